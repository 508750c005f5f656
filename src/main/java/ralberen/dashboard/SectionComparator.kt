package ralberen.dashboard

import ralberen.model.FacilityModel

/** Orders the services of the grid by their id, which is also the cell's sort order. */
class SectionComparator : Comparator<FacilityModel> {
    override fun compare(first: FacilityModel, second: FacilityModel): Int = first.id.compareTo(second.id)
}
