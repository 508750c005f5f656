package ralberen.api3

/**
 * This class represents the result from an API call. It is a generic type
 * called <T> that represents the expected return type from the API call.
 *
 * If the API call is in progress, the loading boolean is set to true.
 *
 * If the API call has succeeded, the data property will contain a value for <T>
 * created from the API result.
 *
 * If the API call fails, the error property will contain an object describing the error.
 *
 * Callers name the error `error`, `apiError` or `errorModel` and the flag `loading` or
 * `isLoading`; the secondary constructors take those spellings (their parameter orders differ only
 * so that their JVM signatures differ).
 */
data class ApiResult<out T>(
    @JvmField val data: T? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val error: ApiError? = null
) {
    constructor(data: T? = null, apiError: ApiError?, loading: Boolean = false) : this(data, loading, apiError)
    constructor(data: T? = null, errorModel: ApiError?) : this(data, false, errorModel)
    constructor(isLoading: Boolean) : this(null, isLoading, null)

    val isLoading: Boolean get() = loading
    val value: T? get() = data
    /** The data under the name the OTP screen reads (a plain val, so a null check smart-casts it). */
    val result: T? = data
}
