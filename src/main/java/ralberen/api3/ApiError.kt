package ralberen.api3

import ralberen.model.ErrorViewModel

/**
 * An API error: the server's code and message, or the exception that stopped the call.
 * Defaults: code -1, message "Unknown Error", no exception. Callers name the exception
 * `exception` or `throwable`, and the message `message` or `errorMessage`; the secondary
 * constructors take those spellings.
 */
data class ApiError @JvmOverloads constructor(
    @JvmField val code: Int = -1,
    @JvmField val message: String? = "Unknown Error",
    @JvmField val exception: Throwable? = null
) {
    // An error built from a view model never carries an exception.
    constructor(errorViewModel: ErrorViewModel) : this(errorViewModel.getCode(), errorViewModel.getMessage(), null)
    constructor(message: String?, throwable: Throwable?) : this(-1, message, throwable)
    constructor(exception: Throwable?, errorMessage: String?) : this(-1, errorMessage, exception)

    val errorCode: Int get() = code
    val description: String? get() = message
}
