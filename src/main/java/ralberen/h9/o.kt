package ralberen.h9

/** Gson's JsonElement under its obfuscated name (any JSON value in a response). */
typealias o = com.google.gson.JsonElement
