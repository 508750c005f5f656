package ralberen.config

/** Where the OTP is sent. */
enum class OtpChannel { EMAIL, SMS, BOTH }
