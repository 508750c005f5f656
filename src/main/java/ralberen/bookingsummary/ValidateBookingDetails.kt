package ralberen.bookingsummary

internal suspend fun BookingSummaryViewModel.validateBookingDetails() {
    // Null when there is no booking or no validate model; still overwrites actionResult.
    // Posted: the view model runs this on the IO dispatcher.
    actionResult.postValue(booking?.validateBookingModel?.let {
        // Bookings with a unit are validated by the non-golf repository
        if (booking?.unitId != null)
            nonGolfRepository.validateNonGolfBooking(it)
        else
            golfRepository.validateGolfBooking(it)
    })
}
