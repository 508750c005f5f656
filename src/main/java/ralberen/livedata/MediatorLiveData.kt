package ralberen.livedata

/** androidx MediatorLiveData; b(value) sets the value, b() tells whether it has active observers. */
open class MediatorLiveData<T> : androidx.lifecycle.MediatorLiveData<T>() {
    fun b(value: T) {
        setValue(value)
    }

    fun b(): Boolean = hasActiveObservers()
}
