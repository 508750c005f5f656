package ralberen.api3

/** HTTP status codes the app tells apart; value is the code carried in ApiError.code. */
enum class ErrorCode(val value: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500),
    UNKNOWN(-1);

    companion object {
        @JvmStatic fun fromCode(code: Int): ErrorCode = values().firstOrNull { it.value == code } ?: UNKNOWN
    }
}
