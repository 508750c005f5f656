package ralberen.params

/** The data of a call answered with any JSON value (the invalidate call's true/{}). */
typealias ResponseData = com.google.gson.JsonElement
