package ralberen.h9

import com.google.gson.JsonArray

/**
 * Gson's JsonArray under its obfuscated name, with the member the request builders call:
 * a(value) = add. r.a(key, l) puts the array it holds into a request object.
 */
class l {
    val json = JsonArray()

    fun a(value: Int?) = json.add(value)

    override fun toString(): String = json.toString()
}
