package ralberen.timepicker

import com.elnorix.ralberen.modules.facilityConsultation.ConsultationBookingActivity

/**
 * The consultation screen's picker listener: the picker reaches the screen through its parent
 * PickerSetup to reset its wheels when the time range changes.
 */
interface TimePickerListener : ConsultationBookingActivity.PickerSetup.TimeRangeListener
