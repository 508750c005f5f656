package ralberen.livedata

/** Obfuscated name of MutableLiveData. */
open class x<T> : MutableLiveData<T>()
