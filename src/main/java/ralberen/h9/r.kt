package ralberen.h9

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson's JsonObject under its obfuscated name, with the obfuscated members the request builders
 * call: a(key, element or l) = add, a(value) = the value as a JSON element. Gson (and so Retrofit's
 * converter) writes and reads it as the plain JSON object it holds.
 */
@JsonAdapter(r.Adapter::class)
class r {
    val json = JsonObject()

    fun a(key: String, value: JsonElement?) = json.add(key, value)

    fun a(key: String, value: l) = json.add(key, value.json)

    fun a(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }

    override fun toString(): String = json.toString()

    class Adapter : TypeAdapter<r>() {
        private val gson = Gson()

        override fun write(out: JsonWriter, value: r?) {
            if (value == null) out.nullValue() else gson.toJson(value.json, out)
        }

        override fun read(reader: JsonReader): r = r().also { result ->
            gson.fromJson<JsonObject>(reader, JsonObject::class.java)?.entrySet()?.forEach { (k, v) -> result.json.add(k, v) }
        }
    }
}
