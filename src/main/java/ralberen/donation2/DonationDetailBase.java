/*
 * Declares the view references a donation detail screen binds to and the contract for supplying
 * its view model. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then keeps the container, progress bar and six text views for a subclass to
 * fill; setting the view model is left to that subclass.
 */
package ralberen.donation2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ralberen.donations.DonationDetailsViewModel;

public abstract class DonationDetailBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtBookingAmount;

    @NonNull
    public final TextView txtBookingDate;

    @NonNull
    public final TextView txtPurpose;

    @NonNull
    public final TextView txtTitleAmount;

    @NonNull
    public final TextView txtTotal;

    @NonNull
    public final TextView txtTransactionId;

    /**
     * Stays null until a subclass's setViewModel stores a model, so code that reads it has to
     * handle null.
     */
    @Nullable
    public DonationDetailsViewModel viewModel;

    public DonationDetailBase(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, ProgressBar progressBar, Toolbar toolbar,
        TextView txtAmount, TextView txtBookingAmount, TextView txtBookingDate,
        TextView txtPurpose, TextView txtTitleAmount, TextView txtTotal,
        TextView txtTransactionId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.txtBookingAmount = txtBookingAmount;
        this.txtBookingDate = txtBookingDate;
        this.txtPurpose = txtPurpose;
        this.txtTitleAmount = txtTitleAmount;
        this.txtTotal = txtTotal;
        this.txtTransactionId = txtTransactionId;
    }

    /**
     * The implementation here stores the model and schedules a rebind so the views pick up its
     * data.
     */
    public abstract void setViewModel(@Nullable DonationDetailsViewModel viewModel);

}
