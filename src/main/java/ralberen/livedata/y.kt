package ralberen.livedata

/** Obfuscated androidx Observer: onChanged is a(value). */
fun interface y<T> : androidx.lifecycle.Observer<T> {
    fun a(value: T)

    override fun onChanged(value: T) = a(value)
}
