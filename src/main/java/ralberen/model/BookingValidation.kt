package ralberen.model

/** The answer of a booking validation (the hold's token and its minutes): the TokenObject. */
typealias BookingValidation = TokenObject
