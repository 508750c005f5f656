/*
 * Binds a booking screen's views to a NonGolfViewModel, turning five LiveData values (facility,
 * submit-enabled flag, selected date, time slot, resource) into view text, enabled state and
 * visibility. The constructor looks up the view slots, hands them to the superclass and calls
 * invalidateAll, so the first binding pass computes everything. When an observed LiveData changes,
 * onFieldChange routes to a query method that sets that value's dirty bit, and executeBindings
 * later refreshes only the views that depend on dirty bits. setViewModel marks every group dirty
 * so all five LiveData are re-read and re-registered from the new model.
 */
package ralberen.bindings;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Date;

import ralberen.booking9.ResourcesDetails;
import ralberen.booking9.TimeSlot;
import ralberen.bindingcomponent.BindingComponent;
import ralberen.bindingids.BindingTags;
import ralberen.model.FacilityModel;
import ralberen.livedata.x;
import ralberen.ids4.Str;
import ralberen.ids4.ViewIds;
import ralberen.utils.DateUtils2;
import ralberen.nongolf.NonGolfViewModel;

/**
 * Tracks which parts of the screen are stale in the dirtyFlags bit mask, with each LiveData value
 * owning one low bit and sharing bits 0x20 and 0x40 with the others.
 */
public class BookingActivityBinding extends DataBindingBase {

    /**
     * Maps a view id to its slot in the bindings array built in the constructor; slots 11 through
     * 57 are registered here, while slots 0 through 10 are read by the constructor without an
     * entry in this map.
     */
    public static final SparseIntArray viewIndexByIdMap = new SparseIntArray();

    static {
        viewIndexByIdMap.put(ViewIds.toolbar, 11);
        viewIndexByIdMap.put(ViewIds.txtActivityTitle, 12);
        viewIndexByIdMap.put(ViewIds.imgActivity, 13);
        viewIndexByIdMap.put(ViewIds.recyclerActivities, 14);
        viewIndexByIdMap.put(ViewIds.txtScheduleTitle, 15);
        viewIndexByIdMap.put(ViewIds.lytDuration, 16);
        viewIndexByIdMap.put(ViewIds.imgSchedule, 17);
        viewIndexByIdMap.put(ViewIds.progressTimeSlot, 18);
        viewIndexByIdMap.put(ViewIds.calendarDate, 19);
        viewIndexByIdMap.put(ViewIds.viewTimeSlot, 20);
        viewIndexByIdMap.put(ViewIds.txtSelectTimeSlotTitle, 21);
        viewIndexByIdMap.put(ViewIds.recyclerTimeSlot, 22);
        viewIndexByIdMap.put(ViewIds.txtActivityType, 23);
        viewIndexByIdMap.put(ViewIds.lytResource, 24);
        viewIndexByIdMap.put(ViewIds.imgResource, 25);
        viewIndexByIdMap.put(ViewIds.recyclerResources, 26);
        viewIndexByIdMap.put(ViewIds.progressResourcesName, 27);
        viewIndexByIdMap.put(ViewIds.imgGuests, 28);
        viewIndexByIdMap.put(ViewIds.refLytParticipants, 29);
        viewIndexByIdMap.put(ViewIds.progressCount, 30);
        viewIndexByIdMap.put(ViewIds.lytParticipantType, 31);
        viewIndexByIdMap.put(ViewIds.chkSelf, 32);
        viewIndexByIdMap.put(ViewIds.recyclerParticipantTypes, 33);
        viewIndexByIdMap.put(ViewIds.refLytParticipantActions, 34);
        viewIndexByIdMap.put(ViewIds.btnAddMembers, 35);
        viewIndexByIdMap.put(ViewIds.btnAddGuests, 36);
        viewIndexByIdMap.put(ViewIds.progressParticipants, 37);
        viewIndexByIdMap.put(ViewIds.btnAddDependants, 38);
        viewIndexByIdMap.put(ViewIds.txtMaxParticipants, 39);
        viewIndexByIdMap.put(ViewIds.lytCharges, 40);
        viewIndexByIdMap.put(ViewIds.imgCharges, 41);
        viewIndexByIdMap.put(ViewIds.txtCharges, 42);
        viewIndexByIdMap.put(ViewIds.lytPaymentDetails, 43);
        viewIndexByIdMap.put(ViewIds.lytBasePrice, 44);
        viewIndexByIdMap.put(ViewIds.txtBasePrice, 45);
        viewIndexByIdMap.put(ViewIds.lytDiscount, 46);
        viewIndexByIdMap.put(ViewIds.txtDiscount, 47);
        viewIndexByIdMap.put(ViewIds.txtDiscountPrice, 48);
        viewIndexByIdMap.put(ViewIds.lytTax1, 49);
        viewIndexByIdMap.put(ViewIds.txtTax1, 50);
        viewIndexByIdMap.put(ViewIds.txtTax1Price, 51);
        viewIndexByIdMap.put(ViewIds.lytTax2, 52);
        viewIndexByIdMap.put(ViewIds.txtTax2, 53);
        viewIndexByIdMap.put(ViewIds.txtTax2Price, 54);
        viewIndexByIdMap.put(ViewIds.rLayoutTotalTax, 55);
        viewIndexByIdMap.put(ViewIds.txtTotal, 56);
        viewIndexByIdMap.put(ViewIds.progressValidate, 57);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    // dirty flag: 0x1-0x10 view model live data, 0x20 view model, 0x40 invalidate all
    public long dirtyFlags = -1L;

    /**
     * Public entry point: builds the slot array for the root view and delegates to the private
     * constructor that unpacks it.
     */
    public BookingActivityBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // The count 58 covers slots 0 through 57, the highest index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 58, viewIndexByIdMap));
    }

    /**
     * Unpacks the slot array into typed view fields, so each cast's index must match the slot the
     * static map or the layout assigns to that view; a mismatch would fail with a
     * ClassCastException or wire the wrong view.
     */
    private BookingActivityBinding(@Nullable BindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // The 5 equals the number of LiveData slots, 0 through 4, that executeBindings registers
        // and onFieldChange switches on.
        super(bindingComponent, root, 5
                , (MaterialButton) bindings[38]
                , (MaterialButton) bindings[36]
                , (MaterialButton) bindings[35]
                , (MaterialButton) bindings[10]
                , (MaterialCalendarView) bindings[19]
                , (CheckBox) bindings[32]
                , (ImageView) bindings[13]
                , (ImageView) bindings[41]
                , (ImageView) bindings[28]
                , (ImageView) bindings[25]
                , (ImageView) bindings[17]
                , (RelativeLayout) bindings[44]
                , (RelativeLayout) bindings[40]
                , (RelativeLayout) bindings[46]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[43]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[49]
                , (RelativeLayout) bindings[52]
                , (ProgressBar) bindings[30]
                , (ProgressBar) bindings[37]
                , (ProgressBar) bindings[27]
                , (ProgressBar) bindings[18]
                , (ProgressBar) bindings[57]
                , (RelativeLayout) bindings[55]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[33]
                , (RecyclerView) bindings[26]
                , (RecyclerView) bindings[22]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[29]
                , (Toolbar) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[23]
                , (TextView) bindings[45]
                , (TextView) bindings[42]
                , (TextView) bindings[47]
                , (TextView) bindings[48]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[39]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
                , (TextView) bindings[21]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[50]
                , (TextView) bindings[51]
                , (TextView) bindings[53]
                , (TextView) bindings[54]
                , (TextView) bindings[56]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[20]
        );
        // Each view that executeBindings writes to has its tag reset to null here, along with the
        // root at slot 0.
        this.btnSubmit.setTag(null);
        this.lytParticipantsHeader.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.txtFacility.setTag(null);
        this.txtParticipantsLabel.setTag(null);
        this.txtParticipantLimit.setTag(null);
        this.txtResource.setTag(null);
        this.txtDate.setTag(null);
        this.txtShareable.setTag(null);
        this.txtTimeSlot.setTag(null);
        this.lytScheduleSelector.setTag(null);
        // Storing this binding on the root view under the BindingTags.dataBinding key lets the
        // binding be found again from the view.
        root.setTag(BindingTags.dataBinding, this);
        // The field starts at -1L, and invalidateAll replaces that with 0x40 and requests a
        // rebind, so the first pass recomputes all five groups.
        invalidateAll();
    }

    /**
     * Runs one binding pass: reads the needed LiveData, derives display values, then writes only
     * to views whose group is dirty.
     */
    @Override
    public void executeBindings() {
        // This local shadows the field, so the branch bits ORed in below (0x4000, 0x40000,
        // 0x100000 and others) live only for this pass and never leak into the stored mask.
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NonGolfViewModel model = viewModel;
        String emptyText = null;
        String facilityName;
        int facilityNameMissing;
        Date selectedDate;
        boolean dateExists;
        TimeSlot timeSlot;
        boolean timeSlotExists;
        ResourcesDetails resourcesDetails;
        String resourceName;
        int resourceNameMissing;
        boolean facilityExists;
        String shareableText;
        int shareableVisibility;
        boolean submitEnabled;
        boolean resourcesExists;
        // 0x7f covers the five LiveData bits plus 0x20 (new view model) and 0x40 (invalidate all);
        // if none is set, every derived value falls to its default in the else branch.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 is the facility bit 0x1 together with 0x20 and 0x40, so a model swap or full
            // invalidation also refreshes the facility; the other masks follow the same pattern
            // with 0x2, 0x4, 0x8 and 0x10.
            long facilityFlags = dirtyFlags & 0x61L;
            if (facilityFlags != 0L) {
                LiveData<?> facilityData;
                if (model != null) {
                    facilityData = model.getFacility();
                } else {
                    facilityData = null;
                }
                // Registering under slot 0 ties this LiveData to case 0 of onFieldChange, so its
                // later changes set bit 0x1; passing null when there is no model leaves slot 0
                // without a LiveData.
                updateLiveDataRegistration(0, facilityData);
                FacilityModel facility;
                if (facilityData != null) {
                    facility = (FacilityModel) facilityData.getValue();
                } else {
                    facility = null;
                }
                if (facility != null) {
                    facilityName = facility.getName();
                } else {
                    facilityName = null;
                }
                facilityExists = facility != null;
                // Kept as 1 or 0 so the text step after this block can swap a missing name for the
                // select-facility prompt.
                facilityNameMissing = facilityName == null ? 1 : 0;
                if (facilityFlags != 0L) {
                    dirtyFlags |= facilityNameMissing != 0 ? 256L : 128L;
                }
            } else {
                facilityName = null;
                facilityExists = false;
                facilityNameMissing = 0;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData<?> submitData;
                if (model != null) {
                    submitData = model.getSubmitEnabled();
                } else {
                    submitData = null;
                }
                updateLiveDataRegistration(1, submitData);
                // safeUnbox turns a null value or missing LiveData into false, so the submit
                // button stays disabled until the model reports true.
                submitEnabled = ViewDataBinding.safeUnbox(submitData != null ? (Boolean) submitData.getValue() : null);
            } else {
                submitEnabled = false;
            }
            long dateFlags = dirtyFlags & 0x64L;
            if (dateFlags != 0L) {
                LiveData<?> dateData;
                if (model != null) {
                    dateData = model.getSelectedDateState();
                } else {
                    dateData = null;
                }
                updateLiveDataRegistration(2, dateData);
                if (dateData != null) {
                    selectedDate = (Date) dateData.getValue();
                } else {
                    selectedDate = null;
                }
                dateExists = selectedDate != null;
                if (dateFlags != 0L) {
                    // Bit 0x4000 is set only when a date is present and tells the formatting step
                    // below to call DateUtils2.formatDate; with no date the prompt string is used
                    // instead.
                    dirtyFlags |= dateExists ? 0x4000L : 0x2000L;
                }
            } else {
                selectedDate = null;
                dateExists = false;
            }
            long timeSlotFlags = dirtyFlags & 0x68L;
            if (timeSlotFlags != 0L) {
                LiveData<?> timeSlotData;
                if (model != null) {
                    timeSlotData = model.getTimeSlotState();
                } else {
                    timeSlotData = null;
                }
                updateLiveDataRegistration(3, timeSlotData);
                if (timeSlotData != null) {
                    timeSlot = (TimeSlot) timeSlotData.getValue();
                } else {
                    timeSlot = null;
                }
                // A null time slot gives a null shareable flag rather than a NullPointerException.
                Boolean isShareable = timeSlot != null ? timeSlot.getIsShareable() : null;
                timeSlotExists = timeSlot != null;
                if (timeSlotFlags != 0L) {
                    // Bit 0x40000 marks that a slot exists, which later enables formatTimeRange
                    // for the slot text.
                    dirtyFlags |= timeSlotExists ? 0x40000L : 0x20000L;
                }
                // Shareable only when the slot exists and its flag is true; for example, a slot
                // whose getIsShareable returns null unboxes to false and selects the not-shareable
                // string.
                boolean timeSlotAndIsShareable = ViewDataBinding.safeUnbox(isShareable) & timeSlotExists;
                if ((dirtyFlags & 0x68L) != 0L) {
                    dirtyFlags |= timeSlotAndIsShareable ? 1024L : 512L;
                }
                Resources r;
                int shareableTextId;
                if (timeSlotAndIsShareable) {
                    r = txtShareable.getResources();
                    shareableTextId = Str.activity_resource_shareable;
                } else {
                    r = txtShareable.getResources();
                    shareableTextId = Str.activity_resource_not_shareable;
                }
                // Both branches read from txtShareable's resources, so only the string id differs
                // between them.
                shareableText = r.getString(shareableTextId);
            } else {
                timeSlot = null;
                shareableText = null;
                timeSlotExists = false;
            }
            long resourceFlags = dirtyFlags & 0x70L;
            if (resourceFlags != 0L) {
                LiveData<?> resourceData;
                if (model != null) {
                    resourceData = model.getResourceState();
                } else {
                    resourceData = null;
                }
                updateLiveDataRegistration(4, resourceData);
                if (resourceData != null) {
                    resourcesDetails = (ResourcesDetails) resourceData.getValue();
                } else {
                    resourcesDetails = null;
                }
                if (resourcesDetails != null) {
                    resourceName = resourcesDetails.getName();
                } else {
                    resourceName = null;
                }
                resourcesExists = resourcesDetails != null;
                if (resourceFlags != 0L) {
                    if (resourcesExists) {
                        // Bit 0x100000 is the one read later to build the max-participants text;
                        // it is set only when resource details are present, so that text is never
                        // built for a missing resource.
                        dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                    }
                }
                resourceNameMissing = resourceName == null ? 1 : 0;
                // 0 = View.VISIBLE, 8 = View.GONE
                shareableVisibility = resourcesExists ? 0 : 8;
                if ((dirtyFlags & 0x70L) != 0L) {
                    dirtyFlags |= resourceNameMissing != 0 ? 4096L : 2048L;
                }
            } else {
                resourcesDetails = null;
                resourceName = null;
                // These defaults are never written to views, because every view write below is
                // guarded by the same dirty mask that skipped this branch.
                shareableVisibility = 0;
                resourceNameMissing = 0;
                resourcesExists = false;
            }
        } else {
            resourcesDetails = null;
            selectedDate = null;
            facilityName = null;
            timeSlot = null;
            resourceName = null;
            shareableText = null;
            resourcesExists = false;
            shareableVisibility = 0;
            submitEnabled = false;
            dateExists = false;
            timeSlotExists = false;
            facilityNameMissing = 0;
            resourceNameMissing = 0;
            facilityExists = false;
        }
        // Facility text: when the facility group is dirty and the name is missing, the
        // select-facility prompt replaces it; when the group is clean the value is discarded,
        // since txtFacility is not written this pass.
        long facilityDirty = dirtyFlags & 0x61L;
        if (facilityDirty != 0L) {
            if (facilityNameMissing != 0) {
                facilityName = txtFacility.getResources().getString(Str.select_facility);
            }
        } else {
            facilityName = null;
        }
        // Same fallback for the resource name, using the select-resource prompt.
        long resourceDirty = dirtyFlags & 0x70L;
        if (resourceDirty != 0L) {
            if (resourceNameMissing != 0) {
                resourceName = txtResource.getResources().getString(Str.non_golf_activity_select_resource);
            }
        } else {
            resourceName = null;
        }
        String maxParticipantsText;
        // Formats the available booking count into the max-participants string; the count is boxed
        // and may be null if the details return no count.
        if ((dirtyFlags & 0x100000L) != 0L) {
            Integer facilityMaxParticipantCount = resourcesDetails != null ? resourcesDetails.getAvailableBookingCount() : null;
            maxParticipantsText = txtParticipantLimit.getResources().getString(Str.max_general, facilityMaxParticipantCount);
        } else {
            maxParticipantsText = null;
        }
        // The date is formatted only when bit 0x4000 was set this pass, so a stale or missing date
        // never reaches DateUtils2.formatDate.
        String dateText = (dirtyFlags & 0x4000L) != 0L ? DateUtils2.formatDate(selectedDate) : null;
        String timeSlotRange = (dirtyFlags & 0x40000L) != 0L && timeSlot != null ? timeSlot.formatTimeRange() : null;
        long dateDirty = dirtyFlags & 0x64L;
        // With no date selected the text becomes the select-date prompt; for example, after
        // setViewModel with a model whose date LiveData holds null, the mask contains 0x20, this
        // group runs and txtDate shows the prompt.
        if (dateDirty != 0L) {
            if (!dateExists) {
                dateText = txtDate.getResources().getString(Str.select_date);
            }
        } else {
            dateText = null;
        }
        long timeSlotDirty = dirtyFlags & 0x68L;
        // With no time slot the text becomes the start-to-end-time prompt instead of a formatted
        // range.
        if (timeSlotDirty != 0L) {
            if (!timeSlotExists) {
                timeSlotRange = txtTimeSlot.getResources().getString(Str.non_golf_start_to_end_time);
            }
        } else {
            timeSlotRange = null;
        }
        // Participant limit text is "--" when no resource is selected and the formatted maximum
        // otherwise; emptyText is null, so a clean resource group yields null and the view is not
        // written.
        String participantsText = resourceDirty != 0L ? !resourcesExists ? "--" : maxParticipantsText : emptyText;

        // batch finished
        if ((dirtyFlags & 0x62L) != 0L) {
            // Each write below is guarded by the same mask used to compute its value, so a view
            // changes only when its source or a full refresh changed.
            this.btnSubmit.setEnabled(submitEnabled);
        }
        if (resourceDirty != 0L) {
            // The participants header and limit views are enabled only once a resource is chosen,
            // matching the "--" placeholder shown when none is.
            this.lytParticipantsHeader.setEnabled(resourcesExists);
            this.txtParticipantsLabel.setEnabled(resourcesExists);
            this.txtParticipantLimit.setEnabled(resourcesExists);
            ralberen.t.a.a(this.txtParticipantLimit, participantsText);
            ralberen.t.a.a(this.txtResource, resourceName);
            this.txtShareable.setVisibility(shareableVisibility);
        }
        if (facilityDirty != 0L) {
            ralberen.t.a.a(this.txtFacility, facilityName);
            // The schedule selector is enabled only after a facility is present, so scheduling
            // waits on the facility choice.
            this.lytScheduleSelector.setEnabled(facilityExists);
        }
        if (dateDirty != 0L) {
            ralberen.t.a.a(this.txtDate, dateText);
            // The time slot field is enabled only once a date is selected, keeping the facility,
            // date, time slot order the enabled states imply.
            this.txtTimeSlot.setEnabled(dateExists);
        }
        if (timeSlotDirty != 0L) {
            // Shareable text is rewritten on time slot changes, while its visibility (set above)
            // follows the resource group.
            ralberen.t.a.a(this.txtShareable, shareableText);
            ralberen.t.a.a(this.txtTimeSlot, timeSlotRange);
        }
    }

    /**
     * Swaps the view model and forces every group to re-read and re-register its LiveData from the
     * new model on the next pass.
     */
    @Override
    public void setViewModel(@Nullable NonGolfViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in every group mask (0x61 through 0x70), so this single bit refreshes
            // all five groups.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        // Schedules a binding pass rather than running executeBindings directly.
        super.requestRebind();
    }

    /**
     * Dispatches a change on one registered LiveData to the query method for its slot; the slot
     * numbers match the updateLiveDataRegistration calls in executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                x liveData = (x) object;
                return queryFacility(fieldId);
            }
            case 1 : {
                x liveData = (x) object;
                return querySubmitEnabled(fieldId);
            }
            case 2 : {
                x liveData = (x) object;
                return querySelectedDateState(fieldId);
            }
            case 3 : {
                x liveData = (x) object;
                return queryTimeSlotState(fieldId);
            }
            case 4 : {
                x liveData = (x) object;
                return queryResourceState(fieldId);
            }
        }
        // Slot ids outside 0 through 4 report no change, so no rebind is requested for them.
        return false;
    }

    /**
     * Any set bit, including a branch-free 0x20 or 0x40, means a binding pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * For slot 0, only field id 0, meaning the value as a whole, marks the facility dirty and
     * returns true to request a rebind; any other id returns false and leaves the flags untouched.
     */
    public final boolean queryFacility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as queryFacility for slot 1, setting bit 0x2, which only the submit-button
     * group tests.
     */
    public final boolean querySubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x40 instead of ORing it, replacing any pending bits; that is enough because 0x40 is
     * in every group mask, so the next pass recomputes all five groups.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Marks the selected date dirty with bit 0x4, which refreshes txtDate text and the enabled
     * state of txtTimeSlot.
     */
    public final boolean querySelectedDateState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the resource dirty with bit 0x10, which refreshes the resource name, participant
     * limit, enabled states and shareable visibility.
     */
    public final boolean queryResourceState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the time slot dirty with bit 0x8, which refreshes the slot range and the shareable
     * text.
     */
    public final boolean queryTimeSlotState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
