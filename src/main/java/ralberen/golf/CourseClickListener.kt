package ralberen.golf

import android.view.View
import ralberen.booking9.GolfCourseObject

/**
 * A tap on a course row: the adapter's callback hears of the course, which then becomes the
 * selected one and the rows are redrawn (as the resource rows' SelectClickListener does).
 */
class CourseClickListener(
    private val course: GolfCourseObject,
    view: View,
    private val adapter: CourseListAdapter,
    position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.courseSelectedCallback(course)
        adapter.selectedCourse = course
        adapter.notifyDataSetChanged()
    }
}
