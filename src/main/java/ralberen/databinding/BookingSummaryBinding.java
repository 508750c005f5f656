/*
 * Binds five views of the summary layout to BookingSummaryViewModel's LiveData. Construction,
 * setViewModel and any change in an observed LiveData mark the binding dirty and ask for a rebind.
 * executeBindings then reads every LiveData again and re-registers each slot, so that later
 * changes reach onFieldChange. It sets all five views in one pass, and the dirty flag is only
 * touched inside synchronized(this).
 */
package ralberen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import ralberen.bookingsummary.BookingSummaryViewModel;
import ralberen.ids4.ViewIds;

/**
 * The binding of the activity booking summary (layout booking_summary_activity): the title, date
 * range and time range lines, the confirm button's text (price) and the no-participants note are
 * read from BookingSummaryViewModel's LiveData (tags binding_1..5).
 */
public class BookingSummaryBinding extends ViewDataBinding {
    private static final SparseIntArray viewIndexByIdMap = new SparseIntArray();
    static {
        // Maps the confirm button's view id to index 4 of the bindings array, where the
        // constructor reads it.
        viewIndexByIdMap.put(ViewIds.btnConfirmBooking, 4);
    }

    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtDateRange;
    @NonNull
    public final TextView txtTimeRange;
    @NonNull
    public final MaterialButton btnConfirmBooking;
    @NonNull
    public final TextView txtNoParticipants;

    @Nullable
    public BookingSummaryViewModel viewModel;

    // LiveData slots: 0 title, 1 dateRange, 2 timeRange, 3 price, 4 noParticipants
    private boolean dirty = true;

    public BookingSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, viewIndexByIdMap));
    }

    private BookingSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed fields, matching the LiveData slots 0 to 4 that value()
        // registers.
        super(bindingComponent, root, 5);
        this.txtTitle = (TextView) bindings[1];
        this.txtDateRange = (TextView) bindings[2];
        this.txtTimeRange = (TextView) bindings[3];
        this.btnConfirmBooking = (MaterialButton) bindings[4];
        this.txtNoParticipants = (TextView) bindings[5];
        root.setTag(null);
        // Starting dirty makes the first pass fill every view even before a view model is set.
        // With no view model, the texts become null and the note shows.
        invalidateAll();
    }

    public void setViewModel(@Nullable BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the reads, so a change that arrives during this pass
            // marks the binding dirty again and is not lost.
            dirty = false;
        }
        BookingSummaryViewModel model = viewModel;
        String title = (String) value(0, model != null ? model.getTitle() : null);
        String dateRange = (String) value(1, model != null ? model.getDateRange() : null);
        String timeRange = (String) value(2, model != null ? model.getTimeRange() : null);
        String price = (String) value(3, model != null ? model.getPrice() : null);
        // noParticipants holds true while some participant is listed; the note shows otherwise.
        boolean anyParticipant = ViewDataBinding.safeUnbox((Boolean) value(4, model != null ? model.getNoParticipants() : null));
        txtTitle.setText(title);
        txtDateRange.setText(dateRange);
        txtTimeRange.setText(timeRange);
        btnConfirmBooking.setText(price);
        // For example, noParticipants true hides the note (GONE), while false or null shows it.
        txtNoParticipants.setVisibility(anyParticipant ? View.GONE : View.VISIBLE);
    }

    private Object value(int slot, LiveData<?> data) {
        // Registering null drops the slot's old LiveData, so a removed view model no longer
        // triggers rebinds.
        updateLiveDataRegistration(slot, data);
        return data != null ? data.getValue() : null;
    }
}
