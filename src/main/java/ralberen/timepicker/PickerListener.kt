package ralberen.timepicker

/** What TimePickerExtended holds as its listener; the screen that sets it implements the details. */
interface PickerListener
