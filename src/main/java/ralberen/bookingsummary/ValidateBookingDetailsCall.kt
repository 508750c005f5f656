package ralberen.bookingsummary

/** Re-validates the summary's booking (see validateBookingDetails), under the name the view model calls. */
internal suspend fun ValidateBookingDetails(viewModel: BookingSummaryViewModel) = viewModel.validateBookingDetails()
