/*
 * Binds a consultation booking form to ConsultationBookingViewModel. Four LiveData values (end
 * date, start date, selected option, form validity) and the model's title and description drive
 * label text, view visibility and the save button's enabled state, while clicks and text edits
 * flow back into the model. Observer callbacks and setViewModel only set bits in mDirtyFlags under
 * a lock; the rebind method a() later takes and clears those bits and updates only the views whose
 * inputs changed. Click listeners share one onViewAction handler keyed by an integer id, and the
 * constructor ends with e() so the first pass runs with the initial-bind bit set.
 */
package ralberen.booking8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jainteerthmathura.myprayer.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.calbetra.timepicker.TimePickerExtended;

import java.util.Date;

import ralberen.callback.ViewActionListener;
import ralberen.consultation.ConsultationBookingViewModel;
import ralberen.utils.DateUtils2;

public class BookingFormBindingImpl extends BookingFormBinding implements ViewActionListener.ViewActionHandler {
  public ralberen.g1.g descriptionInputandroidTextAttrChanged;
  
  public final View.OnClickListener mCallback21;
  
  public ralberen.g1.g titleInputandroidTextAttrChanged;
  
  public final CoordinatorLayout mboundView0;
  
  public final View.OnClickListener mCallback22;
  
  /**
   * Starts with every bit set, but the constructor's call to e() replaces it with 0x20 before any
   * rebind. After that this field only receives bits 0x1 to 0x20; the branch bits above 0x20 live
   * in a local copy inside a().
   */
  public long mDirtyFlags = -1L;
  
  public final View.OnClickListener mCallback19;
  
  public final View.OnClickListener mCallback23;
  
  public final View.OnClickListener mCallback20;
  
  /**
   * Maps view ids that carry no binding expression to their slots (11 to 18) in the 19-entry view
   * array read by the constructor; slots 0 to 10 hold the root and the bound views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.txtScheduleTitle, 12);
    sViewsWithIds.put(R.id.lytSchedule, 13);
    sViewsWithIds.put(R.id.imgSchedule, 14);
    sViewsWithIds.put(R.id.lytDateTime, 15);
    sViewsWithIds.put(R.id.tilTitle, 16);
    sViewsWithIds.put(R.id.tilDesc, 17);
    sViewsWithIds.put(R.id.progressBooking, 18);
  }
  
  public BookingFormBindingImpl(ralberen.g1.e paramBindingComponent, View paramView) {
    // Passes the component, root, slot count 19 and the id map to ViewDataBinding.a, then forwards
    // the resulting array to the private constructor, which casts each slot to its view type.
    this(paramBindingComponent, paramView, ViewDataBinding.a(paramBindingComponent, paramView, 19, sViewsWithIds));
  }
  
  private BookingFormBindingImpl(ralberen.g1.e paramBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 4 matches the four LiveData slots (0 to 3) that a() observes and that a(int, Object,
    // int) dispatches on.
    super(paramBindingComponent, paramView, 4, (MaterialButton)paramArrayOfObject[10], (MaterialButton)paramArrayOfObject[7], (MaterialCalendarView)paramArrayOfObject[4], (TextInputEditText)paramArrayOfObject[9], (TextInputEditText)paramArrayOfObject[8], (ImageView)paramArrayOfObject[14], (LinearLayout)paramArrayOfObject[15], (RelativeLayout)paramArrayOfObject[13], (TimePickerExtended)paramArrayOfObject[6], (ProgressBar)paramArrayOfObject[18], (TextInputLayout)paramArrayOfObject[17], (TextInputLayout)paramArrayOfObject[16], (Toolbar)paramArrayOfObject[11], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[12], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[2]);
    // Runs when titleInput's text changes: reads its current text and stores it on the view model
    // through setDescription. With no model set, the edit is dropped.
    this.titleInputandroidTextAttrChanged = new ralberen.g1.g() {
        @Override
        public void a() {
          String str = ralberen.t.a.c(BookingFormBindingImpl.this.titleInput);
          ConsultationBookingViewModel consultationBookingViewModel = BookingFormBindingImpl.this.viewModel;
          if (consultationBookingViewModel != null)
            consultationBookingViewModel.setDescription(str); 
        }
      };
    // Runs when descriptionInput's text changes and stores the text through setTitle. As with the
    // other watcher, it does nothing while the view model is null.
    this.descriptionInputandroidTextAttrChanged = new ralberen.g1.g() {
        @Override
        public void a() {
          String str = ralberen.t.a.c(BookingFormBindingImpl.this.descriptionInput);
          ConsultationBookingViewModel consultationBookingViewModel = BookingFormBindingImpl.this.viewModel;
          if (consultationBookingViewModel != null)
            consultationBookingViewModel.setTitle(str); 
        }
      };
    this.saveButton.setTag(null);
    this.clearDateButton.setTag(null);
    this.calendarView.setTag(null);
    this.titleInput.setTag(null);
    this.descriptionInput.setTag(null);
    this.mboundView0 = (CoordinatorLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    this.timePicker.setTag(null);
    this.dateLabel.setTag(null);
    this.dateHint.setTag(null);
    this.timeHint.setTag(null);
    this.timeLabel.setTag(null);
    paramView.setTag(ralberen.i1.a.dataBinding, this);
    // Each listener carries an id that onViewAction maps to an action. Id 1 on the date label
    // selects option 1, 2 on the time label selects option 2, 3 and 4 on the two text inputs reset
    // the option to 0, and 5 on the save button sends the request.
    this.mCallback23 = new ViewActionListener(this, 2);
    this.mCallback20 = new ViewActionListener(this, 5);
    this.mCallback19 = new ViewActionListener(this, 1);
    this.mCallback21 = new ViewActionListener(this, 4);
    this.mCallback22 = new ViewActionListener(this, 3);
    // Flags the initial bind, so the first rebind pass attaches listeners and evaluates every
    // expression.
    e();
  }
  
  // Dirty bits: 0x1 time, 0x2 date, 0x4 selected option, 0x8 form validity,
  // 0x10 view model, 0x20 initial bind; higher bits pick the branch of each expression.
  @Override
  public void a() {
    long dirtyFlags;
    // The flags are read and cleared under the lock, so a change flagged while this pass runs sets
    // a fresh bit and is handled by a later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ConsultationBookingViewModel consultationBookingViewModel = this.viewModel;
    Date time;
    boolean hasTime;
    String title;
    String description;
    Date date;
    boolean hasDate;
    int timeVisibility;
    int dateVisibility;
    boolean formValid;
    // 0x3F covers the six input bits. If none is set, nothing is read from the model and the
    // defaults in the else branch stand.
    if ((dirtyFlags & 0x3FL) != 0L) {
      // Time is re-read when its LiveData fired (0x1), the view model changed (0x10) or on the
      // initial bind (0x20). The same pattern gives 0x32 for date, 0x34 for option and 0x38 for
      // validity.
      long timeDirty = dirtyFlags & 0x31L;
      if (timeDirty != 0L) {
        LiveData timeLive;
        if (consultationBookingViewModel != null) {
          timeLive = consultationBookingViewModel.getEndDateLive();
        } else {
          timeLive = null;
        } 
        // Slot index 0 here must match the index that a(int, Object, int) routes to onTimeChanged.
        a(0, timeLive);
        if (timeLive != null) {
          time = (Date)timeLive.getValue();
        } else {
          time = null;
        } 
        // Records which branch was taken: 0x2000 means a time exists and is formatted below,
        // 0x1000 means the select_time prompt is used instead.
        hasTime = (time != null);
        if (hasTime) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        } 
      } else {
        time = null;
        hasTime = false;
      } 
      // Title and description come from plain getters, not LiveData, so they refresh only on a new
      // view model or the initial bind, never on typing.
      if ((dirtyFlags & 0x30L) != 0L && consultationBookingViewModel != null) {
        title = consultationBookingViewModel.getTitle();
        description = consultationBookingViewModel.getDescription();
      } else {
        title = null;
        description = null;
      } 
      long dateDirty = dirtyFlags & 0x32L;
      if (dateDirty != 0L) {
        LiveData dateLive;
        if (consultationBookingViewModel != null) {
          dateLive = consultationBookingViewModel.getStartDateLive();
        } else {
          dateLive = null;
        } 
        // Slot 1 matches the index that a(int, Object, int) routes to onDateChanged.
        a(1, dateLive);
        if (dateLive != null) {
          date = (Date)dateLive.getValue();
        } else {
          date = null;
        } 
        // hasDate also gates the time label's enabled state further down.
        hasDate = (date != null);
        if (hasDate) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        } 
      } else {
        hasDate = false;
        date = null;
      } 
      long optionDirty = dirtyFlags & 0x34L;
      if (optionDirty != 0L) {
        LiveData optionLive;
        if (consultationBookingViewModel != null) {
          optionLive = consultationBookingViewModel.getSelectedOption();
        } else {
          optionLive = null;
        } 
        a(2, optionLive);
        Integer option;
        if (optionLive != null) {
          option = (Integer)optionLive.getValue();
        } else {
          option = null;
        } 
        // A null option counts as 0, which hides both panels. For example, option 1 shows the
        // calendar and date hint and hides the time views; option 2 shows the clear button, time
        // picker and time hint and hides the date views.
        int selectedOption = (option == null) ? 0 : option;
        boolean dateOption = (selectedOption == 1);
        boolean timeOption = (selectedOption == 2);
        dirtyFlags |= dateOption ? 0x800L : 0x400L;
        dirtyFlags |= timeOption ? 0x80L : 0x40L;
        dateVisibility = dateOption ? View.VISIBLE : View.GONE;
        timeVisibility = timeOption ? View.VISIBLE : View.GONE;
      } else {
        // These zeros equal View.VISIBLE but are never applied, because the visibility step below
        // uses the same 0x34 test.
        timeVisibility = 0;
        dateVisibility = 0;
      } 
      if ((dirtyFlags & 0x38L) != 0L) {
        LiveData validLive;
        if (consultationBookingViewModel != null) {
          validLive = consultationBookingViewModel.getFormValid();
        } else {
          validLive = null;
        } 
        a(3, validLive);
        formValid = ViewDataBinding.a((validLive != null) ? (Boolean)validLive.getValue() : null);
      } else {
        formValid = false;
      } 
    } else {
      formValid = false;
      title = null;
      description = null;
      hasDate = false;
      time = null;
      timeVisibility = 0;
      dateVisibility = 0;
      date = null;
      hasTime = false;
    } 
    // 0x200 and 0x2000 are set earlier only when the value is non-null, so the formatters here
    // never receive a null date or time.
    String dateText = ((dirtyFlags & 0x200L) != 0L) ? DateUtils2.formatDate(date) : null;
    String timeText = ((dirtyFlags & 0x2000L) != 0L) ? DateUtils2.formatTime(time) : null;
    // When the date group was not recomputed, dateText is discarded and the label is left
    // untouched. With no date, the select_date prompt replaces the formatted text.
    long dateDirty = dirtyFlags & 0x32L;
    if (dateDirty != 0L) {
      if (!hasDate)
        dateText = this.dateLabel.getResources().getString(R.string.select_date); 
    } else {
      dateText = null;
    } 
    long timeDirty = dirtyFlags & 0x31L;
    if (timeDirty != 0L) {
      if (!hasTime)
        timeText = this.timeLabel.getResources().getString(R.string.select_time); 
    } else {
      timeText = null;
    } 
    // Save's enabled state follows only the form validity value, re-applied whenever 0x8, 0x10 or
    // 0x20 is set.
    if ((dirtyFlags & 0x38L) != 0L)
      this.saveButton.setEnabled(formValid); 
    // The listeners are final fields, so they are attached once, on the initial-bind pass, and
    // stay in place across later view model changes.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.saveButton.setOnClickListener(this.mCallback20);
      this.titleInput.setOnClickListener(this.mCallback21);
      ralberen.t.a.a(this.titleInput, null, null, null, this.titleInputandroidTextAttrChanged);
      this.descriptionInput.setOnClickListener(this.mCallback22);
      ralberen.t.a.a(this.descriptionInput, null, null, null, this.descriptionInputandroidTextAttrChanged);
      this.dateLabel.setOnClickListener(this.mCallback19);
      this.timeLabel.setOnClickListener(this.mCallback23);
    } 
    // clearDateButton follows the time visibility rather than the date one, so it appears only
    // with option 2.
    if ((dirtyFlags & 0x34L) != 0L) {
      this.clearDateButton.setVisibility(timeVisibility);
      this.calendarView.setVisibility(dateVisibility);
      this.timePicker.setVisibility(timeVisibility);
      this.dateHint.setVisibility(dateVisibility);
      this.timeHint.setVisibility(timeVisibility);
    } 
    // Each input is loaded from the model field its own text watcher writes back to: titleInput
    // from getDescription, descriptionInput from getTitle.
    if ((dirtyFlags & 0x30L) != 0L) {
      ralberen.t.a.a(this.titleInput, description);
      ralberen.t.a.a(this.descriptionInput, title);
    } 
    if (dateDirty != 0L) {
      ralberen.t.a.a(this.dateLabel, dateText);
      // The time label stays disabled while hasDate is false, so a time can only be picked once a
      // start date exists.
      this.timeLabel.setEnabled(hasDate);
    } 
    if (timeDirty != 0L)
      ralberen.t.a.a(this.timeLabel, timeText); 
  }
  
  /**
   * Only a paramInt of 0 sets 0x2, which makes the next pass re-read the start date; any other
   * value returns false and flags nothing.
   */
  public final boolean onDateChanged(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  /**
   * Same rule for slot 3: 0x8 makes the next pass re-read form validity and re-apply the save
   * button's enabled state.
   */
  public final boolean onEnabledChanged(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  /**
   * Same rule for slot 2: 0x4 makes the next pass recompute the selected option and both
   * visibility groups.
   */
  public final boolean onStateChanged(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  /**
   * Same rule for slot 0: 0x1 makes the next pass re-read the end date and refresh the time label.
   */
  public final boolean onTimeChanged(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  /**
   * Dispatches the listener ids set in the constructor. Ids 3 and 4 share the final
   * selectOption(0) call, and an unknown id or a null view model does nothing.
   */
  public final void onViewAction(int paramInt, View paramView) {
    ConsultationBookingViewModel consultationBookingViewModel;
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt != 4) {
            if (paramInt != 5)
              return; 
            consultationBookingViewModel = this.viewModel;
            if (consultationBookingViewModel != null) {
              consultationBookingViewModel.sendRequest();
              return;
            } 
            return;
          } 
          consultationBookingViewModel = this.viewModel;
          if (consultationBookingViewModel == null)
            return; 
        } else {
          consultationBookingViewModel = this.viewModel;
          if (consultationBookingViewModel == null)
            return; 
        } 
        consultationBookingViewModel.selectOption(0);
        return;
      } 
      consultationBookingViewModel = this.viewModel;
      if (consultationBookingViewModel != null)
        consultationBookingViewModel.selectOption(2); 
      return;
    } 
    consultationBookingViewModel = this.viewModel;
    if (consultationBookingViewModel != null)
      consultationBookingViewModel.selectOption(1); 
  }
  
  /**
   * Reports whether any flagged change is still waiting for a rebind pass.
   */
  @Override
  public boolean c() {
    synchronized (this) {
      long l = this.mDirtyFlags;
      return (l != 0L);
    } 
  }
  
  /**
   * Overwrites rather than ORs the flags with 0x20. No pending change is lost, because every group
   * mask (0x31, 0x32, 0x34, 0x38, 0x30) includes 0x20, so the next pass re-evaluates everything.
   */
  public void e() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    d();
  }
  
  /**
   * Routes a change in LiveData slot paramInt1 to its flagging method: 0 time, 1 date, 2 option, 3
   * validity. Unknown slots return false.
   */
  @Override
  public boolean a(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 != 0) {
      if (paramInt1 != 1) {
        if (paramInt1 != 2) {
          if (paramInt1 != 3)
            return false; 
          return onEnabledChanged(paramInt2);
        } 
        return onStateChanged(paramInt2);
      } 
      return onDateChanged(paramInt2);
    } 
    return onTimeChanged(paramInt2);
  }
  
  @Override
  public void setViewModel(ConsultationBookingViewModel paramConsultationBookingViewModel) {
    this.viewModel = paramConsultationBookingViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    a(2);
    super.d();
  }
}
