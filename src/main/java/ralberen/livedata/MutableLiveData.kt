package ralberen.livedata

/**
 * androidx MutableLiveData with the obfuscated members callers use: a(value) posts the value
 * (safe from any thread, as the view models call it from IO coroutines), a() reads it.
 */
open class MutableLiveData<T> : androidx.lifecycle.MutableLiveData<T>() {
    fun a(value: T?) = postValue(value)

    fun a(): T? = value
}
