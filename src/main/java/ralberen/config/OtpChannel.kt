package ralberen.config

/** Where the backend sends the one-time password: the OTP screen's title and resend text follow it. */
enum class OtpChannel {
    EMAIL, SMS, BOTH
}
