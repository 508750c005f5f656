package ralberen.t

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as scopeOfViewModel

/** androidx viewModelScope: cancelled when the view model is cleared. */
val ViewModel.viewModelScope: CoroutineScope
    get() = scopeOfViewModel
