package ralberen.livedata

/** Receiver of a liveData { } block (lifecycle-livedata-ktx LiveDataScope): emit sets the value. */
interface LiveDataScope<T> {
    suspend fun emit(value: T)
}
