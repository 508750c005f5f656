/*
 * Declares the abstract data binding for a consultation booking form: typed final references to
 * its buttons, calendar, text inputs, time picker and labels, plus the view model those views are
 * bound to. A concrete subclass finds the views in the inflated layout, passes them to the
 * constructor in a fixed order, and implements setViewModel to store the model and schedule a
 * rebind. Values and click actions reach a model only after setViewModel has been called.
 */
package ralberen.booking8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.calbetra.timepicker.TimePickerExtended;

import ralberen.consultation.ConsultationBookingViewModel;

public abstract class BookingFormBinding extends ViewDataBinding {
  public final MaterialButton saveButton;
  
  public final MaterialButton clearDateButton;
  
  public final MaterialCalendarView calendarView;
  
  public final TextInputEditText titleInput;
  
  public final TextInputEditText descriptionInput;
  
  public final TimePickerExtended timePicker;
  
  public final TextView dateLabel;
  
  public final TextView dateHint;
  
  public final TextView timeHint;
  
  public final TextView timeLabel;
  
  /**
   * Public and mutable; the subclass's setViewModel assigns it, and click and text handlers read
   * it when an event fires, doing nothing while it is null.
   */
  public ConsultationBookingViewModel viewModel;
  
  /**
   * paramObject and paramInt go straight to ViewDataBinding; the view arguments must arrive in
   * exactly this order, because position alone decides which field each one fills.
   */
  public BookingFormBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton1, MaterialButton paramMaterialButton2, MaterialCalendarView paramMaterialCalendarView, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, ImageView paramImageView, LinearLayout paramLinearLayout, RelativeLayout paramRelativeLayout, TimePickerExtended paramTimePickerExtended, ProgressBar paramProgressBar, TextInputLayout paramTextInputLayout1, TextInputLayout paramTextInputLayout2, Toolbar paramToolbar, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5) {
    super(paramObject, paramView, paramInt);
    this.saveButton = paramMaterialButton1;
    this.clearDateButton = paramMaterialButton2;
    this.calendarView = paramMaterialCalendarView;
    this.titleInput = paramTextInputEditText1;
    this.descriptionInput = paramTextInputEditText2;
    this.timePicker = paramTimePickerExtended;
    this.dateLabel = paramTextView1;
    this.dateHint = paramTextView3;
    this.timeHint = paramTextView4;
    this.timeLabel = paramTextView5;
  }
  
  public abstract void setViewModel(ConsultationBookingViewModel paramConsultationBookingViewModel);
}
