package ralberen.livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The source observer of Transformations.switchMap: each new value is mapped to a LiveData,
 * which replaces the previous one as the mediator's source.
 */
class SwitchObserver<X, Y>(
    private val transform: Function<X, LiveData<Y>>,
    private val mediator: androidx.lifecycle.MediatorLiveData<Y>
) : Observer<X> {
    private var source: LiveData<Y>? = null

    override fun onChanged(value: X) {
        val newSource = transform.apply(value)
        if (source === newSource) {
            return
        }
        source?.let { mediator.removeSource(it) }
        source = newSource
        source?.let { mediator.addSource(it) { y -> mediator.value = y } }
    }
}
