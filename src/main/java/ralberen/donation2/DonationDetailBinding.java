/*
 * Fills the donation detail views from a DonationDetailsViewModel that exposes two LiveData
 * sources: an ApiResult that drives the loading and presence state, and a Donation that supplies
 * the text fields. A long bit mask records what changed. LiveData callbacks, setViewModel and
 * invalidateAll set bits under the object's lock, and executeBindings takes and clears the mask,
 * recomputes only the sections whose bits are set and re-registers the LiveData it read. The
 * constructor has to call invalidateAll so that the first pass binds everything.
 */
package ralberen.donation2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.Date;

import ralberen.api3.ApiResult;
import ralberen.binding.BindingComponent;
import ralberen.bindingres.BindingTags;
import ralberen.donation3.Donation;
import ralberen.donations.DonationDetailsViewModel;
import androidx.lifecycle.MutableLiveData;
import ralberen.donations3.DonationStringResources;
import ralberen.donations3.ResourceIds;
import ralberen.text.Strings;
import ralberen.utils.DateUtils2;

public class DonationDetailBinding extends DonationDetailBase {

    /**
     * These views have no binding expression but are still collected by index: the toolbar at 9
     * and the amount title at 10. Tagged views take indices 0 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 9);
        sViewsWithIds.put(ResourceIds.txtBookingAmountTitle, 10);
    }

    @NonNull
    public final CoordinatorLayout rootLayout;

    // 0x1: donations result changed, 0x2: donation details changed, 0x4: view model set, 0x8: full rebind
    public long dirtyFlags = -1L;

    /**
     * Collects the layout's views into an 11-slot array, then delegates to the private
     * constructor, which casts each slot to its view type.
     */
    public DonationDetailBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    /**
     * The 2 passed up is the number of observed LiveData slots, matching ids 0 and 1 in
     * onFieldChange and updateLiveDataRegistration. Slot 10 fills the base class's txtAmount
     * parameter.
     */
    private DonationDetailBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[1],
            (ProgressBar) bindings[8], (Toolbar) bindings[9],
            (TextView) bindings[10], (TextView) bindings[4],
            (TextView) bindings[2], (TextView) bindings[5],
            (TextView) bindings[3], (TextView) bindings[7],
            (TextView) bindings[6]);
        // Clears the tag on each bound view. Afterwards only the root view carries a tag, set to
        // this binding under BindingTags.dataBinding.
        this.container.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.txtBookingAmount.setTag(null);
        this.txtBookingDate.setTag(null);
        this.txtPurpose.setTag(null);
        this.txtTitleAmount.setTag(null);
        this.txtTotal.setTag(null);
        this.txtTransactionId.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending partial bits are replaced. 0x8 falls inside both
     * section masks, so the next pass rebuilds visibility and every text. In the constructor this
     * also replaces the initial -1, which has every bit set.
     */
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the donations result and slot 1 the donation details; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 : {
                MutableLiveData donationsResult = (MutableLiveData) observable;
                return onStatusChanged(fieldId);
            }
            case 1 : {
                MutableLiveData donationDetails = (MutableLiveData) observable;
                return onDonationChanged(fieldId);
            }
        }
        return false;
    }

    public final boolean onStatusChanged(int fieldId) {
        // Only field id 0 sets the donations-result bit 0x1; other ids leave the mask alone and
        // return false. onDonationChanged follows the same rule for bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDonationChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonationDetailsViewModel viewModel = this.viewModel;
        int containerVisibility = 0;
        int progressBarVisibility = 0;
        Date donationDate = null;
        boolean hasDonationDate = false;
        String transactionIdText = null;
        String purposeText = null;
        String donorNameText = null;
        String locationText = null;
        String amountText = null;
        boolean purposeTextIsNull = false;
        // 0xd is 0x1 | 0x4 | 0x8, the cases that can change loading state; 0xe is 0x2 | 0x4 | 0x8,
        // the cases that can change the text. A new view model or a full rebind runs both
        // sections, while a details-only change (0x2) skips visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<?> donationsResult = null;
                ApiResult donationsResultValue = null;
                Donation resultDonation = null;
                boolean loading = false;
                if (viewModel != null) {
                    donationsResult = viewModel.getDonationsResult();
                }
                updateLiveDataRegistration(0, donationsResult);
                if (donationsResult != null) {
                    donationsResultValue = (ApiResult) donationsResult.getValue();
                }
                if (donationsResultValue != null) {
                    resultDonation = (Donation) donationsResultValue.data;
                    loading = donationsResultValue.loading;
                }
                // The pairs 0x40/0x80, 0x100/0x200, 0x400/0x800 and 0x10/0x20 record which branch
                // was taken, in the local copy only. Of these, only 0x800 is read later, to decide
                // whether the date is formatted.
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= loading ? 0x80L : 0x40L;
                }
                boolean hasDonation = resultDonation != null;
                // 0 shows a view and 8 removes it from layout. Example: loading true with null
                // data gives progress bar 0 and container 8; loading false with a donation gives 8
                // and 0.
                containerVisibility = 8;
                progressBarVisibility = loading ? 0 : 8;
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= hasDonation ? 0x200L : 0x100L;
                }
                if (hasDonation) {
                    containerVisibility = 0;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<?> donationDetailsLiveData = null;
                Donation donation = null;
                String location = null;
                Double amount = null;
                String address = null;
                String transactionId = null;
                String purpose = null;
                String donorName = null;
                if (viewModel != null) {
                    donationDetailsLiveData = viewModel.getDonationDetails();
                }
                updateLiveDataRegistration(1, donationDetailsLiveData);
                if (donationDetailsLiveData != null) {
                    donation = (Donation) donationDetailsLiveData.getValue();
                }
                // With no donation every field stays null and the strings below are still built,
                // with null format arguments and an amount of 0.0.
                if (donation != null) {
                    donationDate = donation.getDate();
                    location = donation.getLocation();
                    amount = donation.getAmount();
                    address = donation.getAddress();
                    transactionId = donation.getTransactionId();
                    purpose = donation.getPurpose();
                    donorName = donation.getDonorName();
                }
                hasDonationDate = donationDate != null;
                String locationPrefix = Strings.join(location, ", ");
                double amountValue = amount == null ? 0.0 : amount.doubleValue();
                transactionIdText = txtTransactionId.getResources().getString(DonationStringResources.donation_details_trans_id, transactionId);
                purposeText = txtBookingDate.getResources().getString(DonationStringResources.donation_for, purpose);
                donorNameText = txtPurpose.getResources().getString(DonationStringResources.donation_details_donor_name, donorName);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= hasDonationDate ? 0x800L : 0x400L;
                }
                locationText = Strings.join(locationPrefix, address);
                amountText = DateUtils2.formatCurrency(amountValue, "\u20b9", "", 2);
                purposeTextIsNull = purposeText == null;
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= purposeTextIsNull ? 0x20L : 0x10L;
                }
            }
        }
        // If the formatted purpose string is null, the loading message is shown in its place.
        if ((dirtyFlags & 0xeL) != 0) {
            if (purposeTextIsNull) {
                purposeText = txtBookingDate.getResources().getString(DonationStringResources.donations_list_loading);
            }
        } else {
            purposeText = null;
        }
        String dateText;
        // Date and time are formatted only when 0x800 was set above, that is, when the donation
        // has a date. A missing date then becomes an empty string instead of null.
        if ((dirtyFlags & 0x800L) != 0) {
            String timeText = DateUtils2.formatTime(donationDate);
            dateText = Strings.join(Strings.join(DateUtils2.formatDate(donationDate), ", "), timeText);
        } else {
            dateText = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (!hasDonationDate) {
                dateText = "";
            }
        } else {
            dateText = null;
        }
        // Each view is written only when a bit that can affect it is set: visibility under 0xd,
        // text under 0xe.
        if ((dirtyFlags & 0xdL) != 0) {
                this.container.setVisibility(containerVisibility);
                this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // txtBookingAmount receives the date, txtBookingDate the purpose, txtPurpose the donor
            // name, txtTitleAmount the location and txtTotal the amount.
            ralberen.t.a.a(txtBookingAmount, dateText);
            ralberen.t.a.a(txtBookingDate, purposeText);
            ralberen.t.a.a(txtPurpose, donorNameText);
            ralberen.t.a.a(txtTitleAmount, locationText);
            ralberen.t.a.a(txtTotal, amountText);
            ralberen.t.a.a(txtTransactionId, transactionIdText);
        }
    }

    @Override
    public void setViewModel(@Nullable DonationDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @NonNull
    private static Object[] mapBindings(BindingComponent bindingComponent, View root) {
        return ViewDataBinding.a(bindingComponent, root, 11, sViewsWithIds);
    }
}
