/*
 * Lists golf courses and highlights the selected one. Outside code sets courses and
 * selectedCourse, and a null courses list shows zero rows. Each bind fills in the name and a
 * holes/par description. It then compares the row's course id with selectedCourse's id and picks
 * either a filled background with white text or a plain background with text_color. Finally it
 * attaches a CourseClickListener that gets the course, cell, adapter and position.
 */
package ralberen.golf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.GolfCourseObject
import ralberen.content.StorageUtils
import ralberen.ids4.ColorResources
import ralberen.ids4.DrawableResources
import ralberen.ids4.Layout
import ralberen.ids4.Str
import ralberen.ids4.ViewIds

class CourseListAdapter(
    val courseSelectedCallback: (GolfCourseObject) -> Unit
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Changing this does not redraw anything by itself. Rows change their highlight only when
     * RecyclerView rebinds them.
     */
    var selectedCourse: GolfCourseObject? = null
    /**
     * Replacing the list needs a notify call on the adapter, or the item count and rows stay
     * stale.
     */
    var courses: List<GolfCourseObject>? = null

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val itemView = holder.itemView
        // Rows whose position has no course, or whose entry is null, are left unbound.
        courses?.get(position)?.let { course ->
            val coursePricing = course.golfCourseDetail
            itemView.findViewById<TextView>(ViewIds.txtResourcesName).text = coursePricing.name
            itemView.findViewById<TextView>(ViewIds.txtResourcesType).apply {
                visibility = View.VISIBLE
                text = itemView.context.getString(
                    Str.activity_golf_course_description,
                    coursePricing.holes,
                    coursePricing.par
                )
            }

            // With selectedCourse null, the right side is null, so a course with id 7 is drawn
            // plain. If selectedCourse also has id 7, that row is highlighted.
            if (coursePricing.id == selectedCourse?.golfCourseDetail?.id) {
                itemView.findViewById<RelativeLayout>(ViewIds.viewBackground)
                    .background = StorageUtils.getDrawable(itemView.context, DrawableResources.rounded_rectangle_with_bg)
                itemView.findViewById<TextView>(ViewIds.txtResourcesName)
                    .setTextColor(StorageUtils.getColor(itemView.context, ColorResources.white))
                itemView.findViewById<TextView>(ViewIds.txtResourcesType)
                    .setTextColor(StorageUtils.getColor(itemView.context, ColorResources.white))
            } else {
                // Each branch sets the background and both text colors, so a recycled cell never
                // keeps the other state's look.
                itemView.findViewById<RelativeLayout>(ViewIds.viewBackground)
                    .background = StorageUtils.getDrawable(itemView.context, DrawableResources.rounded_rectangle_without_bg)
                itemView.findViewById<TextView>(ViewIds.txtResourcesName)
                    .setTextColor(StorageUtils.getColor(itemView.context, ColorResources.text_color))
                itemView.findViewById<TextView>(ViewIds.txtResourcesType)
                    .setTextColor(StorageUtils.getColor(itemView.context, ColorResources.text_color))
            }
            // The listener gets the position as it was at bind time.
            itemView.setOnClickListener(CourseClickListener(course, itemView, this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(Layout.activity_resources_cell, parent, false)
        return CourseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return courses?.size ?: 0
    }
}
