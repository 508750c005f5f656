package ralberen.livedata

/**
 * androidx MutableLiveData with the obfuscated members callers use: a(value) posts the value
 * (safe from any thread, as the view models call it from IO coroutines), a() reads it, and
 * a(owner, observer) observes it.
 */
open class MutableLiveData<T> : androidx.lifecycle.MutableLiveData<T>() {
    fun a(value: T?) = postValue(value)

    fun a(): T? = value

    fun a(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) = observe(owner, observer)
}
