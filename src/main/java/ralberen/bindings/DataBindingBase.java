/*
 * Holds the 57 views of the non-golf booking screen as public final fields, together with the
 * NonGolfViewModel they display, on top of ViewDataBinding. A concrete subclass finds the views in
 * the inflated layout and calls the protected constructor once. That constructor passes the
 * component, root and local field count up to ViewDataBinding and then stores each view. Screens
 * read the views straight from the fields and hand over state through setViewModel, whose storing
 * and refreshing the subclass supplies; getViewModel reads back the shared protected field. No
 * code here looks up views or reacts to a change of model.
 */
package ralberen.bindings;

import android.view.View;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ralberen.nongolf.NonGolfViewModel;

/**
 * The binding of the non-golf booking screen (layout non_golf_booking_activity, also known as
 * NonGolfBookingActivityBinding): its views, in the order the generated implementation passes them,
 * and the view model it is bound to. BookingActivityBinding fills and updates it.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnAddDependants;
    @NonNull
    public final MaterialButton btnAddGuests;
    @NonNull
    public final MaterialButton btnAddMembers;
    @NonNull
    public final MaterialButton btnSubmit;
    /**
     * The date picker is MaterialCalendarView from a third-party library, not a platform widget;
     * changing the widget changes this field's type and its constructor parameter together.
     */
    @NonNull
    public final MaterialCalendarView calendarDate;
    @NonNull
    public final CheckBox chkSelf;
    @NonNull
    public final ImageView imgActivity;
    @NonNull
    public final ImageView imgCharges;
    @NonNull
    public final ImageView imgGuests;
    @NonNull
    public final ImageView imgResource;
    @NonNull
    public final ImageView imgSchedule;
    @NonNull
    public final RelativeLayout lytBasePrice;
    @NonNull
    public final RelativeLayout lytCharges;
    @NonNull
    public final RelativeLayout lytDiscount;
    @NonNull
    public final RelativeLayout lytDuration;
    @NonNull
    public final RelativeLayout lytParticipantsHeader;
    @NonNull
    public final LinearLayout lytParticipantType;
    @NonNull
    public final LinearLayout lytPaymentDetails;
    @NonNull
    public final RelativeLayout lytResource;
    @NonNull
    public final RelativeLayout lytTax1;
    @NonNull
    public final RelativeLayout lytTax2;
    /**
     * Five separate progress bars; this class neither shows nor hides any of them.
     */
    @NonNull
    public final ProgressBar progressCount;
    @NonNull
    public final ProgressBar progressParticipants;
    @NonNull
    public final ProgressBar progressResourcesName;
    @NonNull
    public final ProgressBar progressTimeSlot;
    @NonNull
    public final ProgressBar progressValidate;
    @NonNull
    public final RelativeLayout rLayoutTotalTax;
    /**
     * This class sets no adapter or layout manager on these RecyclerViews.
     */
    @NonNull
    public final RecyclerView recyclerActivities;
    @NonNull
    public final RecyclerView recyclerParticipantTypes;
    @NonNull
    public final RecyclerView recyclerResources;
    @NonNull
    public final RecyclerView recyclerTimeSlot;
    @NonNull
    public final LinearLayout refLytParticipantActions;
    @NonNull
    public final LinearLayout refLytParticipants;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The 21 TextViews are not in name order, since txtFacility leads. Field order has no runtime
     * effect, but it mirrors the constructor's parameters, which keeps the two easy to check
     * against each other.
     */
    @NonNull
    public final TextView txtFacility;
    @NonNull
    public final TextView txtActivityTitle;
    @NonNull
    public final TextView txtActivityType;
    @NonNull
    public final TextView txtBasePrice;
    @NonNull
    public final TextView txtCharges;
    @NonNull
    public final TextView txtDiscount;
    @NonNull
    public final TextView txtDiscountPrice;
    @NonNull
    public final TextView txtParticipantsLabel;
    @NonNull
    public final TextView txtParticipantLimit;
    @NonNull
    public final TextView txtMaxParticipants;
    @NonNull
    public final TextView txtResource;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtScheduleTitle;
    @NonNull
    public final TextView txtSelectTimeSlotTitle;
    @NonNull
    public final TextView txtShareable;
    @NonNull
    public final TextView txtTimeSlot;
    @NonNull
    public final TextView txtTax1;
    @NonNull
    public final TextView txtTax1Price;
    @NonNull
    public final TextView txtTax2;
    @NonNull
    public final TextView txtTax2Price;
    @NonNull
    public final TextView txtTotal;
    /**
     * lytScheduleSelector and viewTimeSlot sit after txtTotal rather than with the other layouts,
     * matching their place as the last two constructor parameters.
     */
    @NonNull
    public final RelativeLayout lytScheduleSelector;
    @NonNull
    public final LinearLayout viewTimeSlot;

    /**
     * Protected so the subclass can store the model it is given; it stays null until then, and
     * getViewModel returns it as it stands.
     */
    @Nullable
    protected NonGolfViewModel viewModel;

    /**
     * Takes the binding component, the inflated root and the local field count, then 57 views.
     * With 21 TextViews and 10 RelativeLayouts among them, two same-typed arguments swapped in a
     * caller still compile and wire each field to the other view. Any change here must therefore
     * be made in the same order in the subclass's call.
     */
    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton btnAddDependants,
            MaterialButton btnAddGuests,
            MaterialButton btnAddMembers,
            MaterialButton btnSubmit,
            MaterialCalendarView calendarDate,
            CheckBox chkSelf,
            ImageView imgActivity,
            ImageView imgCharges,
            ImageView imgGuests,
            ImageView imgResource,
            ImageView imgSchedule,
            RelativeLayout lytBasePrice,
            RelativeLayout lytCharges,
            RelativeLayout lytDiscount,
            RelativeLayout lytDuration,
            RelativeLayout lytParticipantsHeader,
            LinearLayout lytParticipantType,
            LinearLayout lytPaymentDetails,
            RelativeLayout lytResource,
            RelativeLayout lytTax1,
            RelativeLayout lytTax2,
            ProgressBar progressCount,
            ProgressBar progressParticipants,
            ProgressBar progressResourcesName,
            ProgressBar progressTimeSlot,
            ProgressBar progressValidate,
            RelativeLayout rLayoutTotalTax,
            RecyclerView recyclerActivities,
            RecyclerView recyclerParticipantTypes,
            RecyclerView recyclerResources,
            RecyclerView recyclerTimeSlot,
            LinearLayout refLytParticipantActions,
            LinearLayout refLytParticipants,
            Toolbar toolbar,
            TextView txtFacility,
            TextView txtActivityTitle,
            TextView txtActivityType,
            TextView txtBasePrice,
            TextView txtCharges,
            TextView txtDiscount,
            TextView txtDiscountPrice,
            TextView txtParticipantsLabel,
            TextView txtParticipantLimit,
            TextView txtMaxParticipants,
            TextView txtResource,
            TextView txtDate,
            TextView txtScheduleTitle,
            TextView txtSelectTimeSlotTitle,
            TextView txtShareable,
            TextView txtTimeSlot,
            TextView txtTax1,
            TextView txtTax1Price,
            TextView txtTax2,
            TextView txtTax2Price,
            TextView txtTotal,
            RelativeLayout lytScheduleSelector,
            LinearLayout viewTimeSlot) {
        // Java requires the super call first; ViewDataBinding keeps the component and root and
        // takes localFieldCount as the number of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        // Every blank final field must be assigned exactly once in the constructor. A new view
        // field therefore needs both a parameter and an assignment here, or the class does not
        // compile.
        this.btnAddDependants = btnAddDependants;
        this.btnAddGuests = btnAddGuests;
        this.btnAddMembers = btnAddMembers;
        this.btnSubmit = btnSubmit;
        this.calendarDate = calendarDate;
        this.chkSelf = chkSelf;
        this.imgActivity = imgActivity;
        this.imgCharges = imgCharges;
        this.imgGuests = imgGuests;
        this.imgResource = imgResource;
        this.imgSchedule = imgSchedule;
        this.lytBasePrice = lytBasePrice;
        this.lytCharges = lytCharges;
        this.lytDiscount = lytDiscount;
        this.lytDuration = lytDuration;
        this.lytParticipantsHeader = lytParticipantsHeader;
        this.lytParticipantType = lytParticipantType;
        this.lytPaymentDetails = lytPaymentDetails;
        this.lytResource = lytResource;
        this.lytTax1 = lytTax1;
        this.lytTax2 = lytTax2;
        this.progressCount = progressCount;
        this.progressParticipants = progressParticipants;
        this.progressResourcesName = progressResourcesName;
        this.progressTimeSlot = progressTimeSlot;
        this.progressValidate = progressValidate;
        this.rLayoutTotalTax = rLayoutTotalTax;
        this.recyclerActivities = recyclerActivities;
        this.recyclerParticipantTypes = recyclerParticipantTypes;
        this.recyclerResources = recyclerResources;
        this.recyclerTimeSlot = recyclerTimeSlot;
        this.refLytParticipantActions = refLytParticipantActions;
        this.refLytParticipants = refLytParticipants;
        this.toolbar = toolbar;
        this.txtFacility = txtFacility;
        this.txtActivityTitle = txtActivityTitle;
        this.txtActivityType = txtActivityType;
        this.txtBasePrice = txtBasePrice;
        this.txtCharges = txtCharges;
        this.txtDiscount = txtDiscount;
        this.txtDiscountPrice = txtDiscountPrice;
        this.txtParticipantsLabel = txtParticipantsLabel;
        this.txtParticipantLimit = txtParticipantLimit;
        this.txtMaxParticipants = txtMaxParticipants;
        this.txtResource = txtResource;
        this.txtDate = txtDate;
        this.txtScheduleTitle = txtScheduleTitle;
        this.txtSelectTimeSlotTitle = txtSelectTimeSlotTitle;
        this.txtShareable = txtShareable;
        this.txtTimeSlot = txtTimeSlot;
        this.txtTax1 = txtTax1;
        this.txtTax1Price = txtTax1Price;
        this.txtTax2 = txtTax2;
        this.txtTax2Price = txtTax2Price;
        this.txtTotal = txtTotal;
        this.lytScheduleSelector = lytScheduleSelector;
        this.viewTimeSlot = viewTimeSlot;
    }

    public abstract void setViewModel(@Nullable NonGolfViewModel viewModel);

    /**
     * Callers must handle null, since nothing here guarantees a model has been set.
     */
    @Nullable
    public NonGolfViewModel getViewModel() {
        return viewModel;
    }
}
