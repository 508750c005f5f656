/*
 * Fetches the course list for the view model's selected course and date and posts it to
 * coursesResult. A missing user id becomes 0, and a missing date or time becomes the current
 * moment.
 */
package ralberen.golf

import java.util.Date
import ralberen.prefs.SessionStore

class GolfCourseListCoroutine(private val viewModel: GolfBookingViewModel) {
    suspend operator fun invoke() {
        viewModel.coursesResult.postValue(
            viewModel.priceCalculator.getGolfCourseList(
                viewModel.selectedCourse?.feeStructureId,
                SessionStore.getUserId(viewModel.appContext) ?: 0,
                viewModel.selectedDate ?: Date(),
                viewModel.selectedCourse?.startTime ?: Date(),
                viewModel.selectedCourse?.endTime ?: Date()
            )
        )
    }
}
