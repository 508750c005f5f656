package ralberen.params

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A request body built field by field: add/put a name with a value made by toElement/wrap.
 * It is sent (Gson) as the plain JSON object of those fields, e.g. {"LocationId":3}.
 */
@JsonAdapter(RequestParams.Adapter::class)
class RequestParams {
    val body = JsonObject()

    fun add(name: String, value: JsonElement?) = body.add(name, value)
    fun put(name: String, value: JsonElement?) = add(name, value)

    /** The value as JSON: numbers, strings, booleans, lists and objects; null gives JSON null. */
    fun toElement(value: Any?): JsonElement = gson.toJsonTree(value)
    fun wrap(value: Any?): JsonElement = toElement(value)

    class Adapter : TypeAdapter<RequestParams>() {
        override fun write(out: JsonWriter, value: RequestParams?) = TypeAdapters.JSON_ELEMENT.write(out, value?.body)
        override fun read(reader: JsonReader): RequestParams = RequestParams().apply {
            TypeAdapters.JSON_ELEMENT.read(reader)?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { body.add(it.key, it.value) }
        }
    }

    private companion object {
        val gson = Gson()
    }
}
