package ralberen.h9

/** The JSON body an invalidate-booking call answers with (read as a Gson JsonElement). */
typealias Booking = o
