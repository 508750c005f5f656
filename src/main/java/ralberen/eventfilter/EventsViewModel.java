package ralberen.eventfilter;

import android.app.Application;

import java.util.Date;

import ralberen.livedata.AndroidViewModel;
import ralberen.livedata.MutableLiveData;
import ralberen.resources3.StringRes;
import ralberen.utils.DateUtils2;

/**
 * Holds the events screen's filter state as observable values: which list is shown and the chosen
 * date range.
 */
public final class EventsViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isPastEvents = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUpcomingEvents = new MutableLiveData<>();

    public MutableLiveData<String> startDateText = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasStartDate = new MutableLiveData<>();

    public MutableLiveData<String> endDateText = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasEndDate = new MutableLiveData<>();

    public MutableLiveData<Boolean> endDateSelected = new MutableLiveData<>();

    public Date startDate;

    public Date endDate;

    /**
     * Null clears the end date and shows empty text; a non-null date also sets endDateSelected,
     * which this method never resets to false.
     */
    public final void setEndDate(Date endDate) {
        String endDateText;
        this.endDate = endDate;
        MutableLiveData<String> data = this.endDateText;
        if (endDate != null) {
            endDateText = DateUtils2.formatDisplayDate(endDate);
        } else {
            endDateText = null;
        }
        if (endDateText == null) {
            endDateText = "";
        }
        data.setValue(endDateText);
        this.hasEndDate.setValue(endDate != null);
        if (endDate != null) {
            this.endDateSelected.setValue(true);
        }
    }

    /**
     * Any start date change, null included, clears the end date first, so an end date has to be
     * picked again after the start.
     */
    public final void setStartDate(Date startDate) {
        String startDateText;
        this.startDate = startDate;
        setEndDate(null);
        MutableLiveData<String> data = this.startDateText;
        if (startDate != null) {
            startDateText = DateUtils2.formatDisplayDate(startDate);
        } else {
            startDateText = null;
        }
        // With no start date the label falls back to the start_date string resource instead of
        // empty text.
        if (startDateText == null) {
            startDateText = getApplication().getString(StringRes.start_date);
        }
        data.setValue(startDateText);
        this.hasStartDate.setValue(startDate != null);
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final MutableLiveData<Boolean> getHasEndDate() {
        return hasEndDate;
    }

    public final MutableLiveData<String> getEndDateText() {
        return endDateText;
    }

    public final MutableLiveData<Boolean> getIsUpcomingEvents() {
        return isUpcomingEvents;
    }

    public final MutableLiveData<Boolean> getEndDateSelected() {
        return endDateSelected;
    }

    public final MutableLiveData<Boolean> getHasStartDate() {
        return hasStartDate;
    }

    public final MutableLiveData<String> getStartDateText() {
        return startDateText;
    }

    public final MutableLiveData<Boolean> getIsPastEvents() {
        return isPastEvents;
    }

    public final Date getStartDate() {
        return startDate;
    }

    /**
     * These two methods always set the flags as an opposite pair; both stay unset until one of
     * them is called.
     */
    public final void showUpcomingEvents() {
        this.isPastEvents.setValue(false);
        this.isUpcomingEvents.setValue(true);
    }

    public final void showPastEvents() {
        this.isPastEvents.setValue(true);
        this.isUpcomingEvents.setValue(false);
    }

    /**
     * @param application {@link Application}
     */
    public EventsViewModel(Application application) {
        super(application);
    }
}
