package ralberen.config

import java.io.File
import java.io.Serializable

/**
 * The app's configuration, one name in two roles:
 * - the logger / crash-report configuration, built by ralberen.logconfig.AppConfig and carried to
 *   EmailExceptionService as the "Config" extra (log and zip paths, app name, mail sender and
 *   recipients); getInstance() gives the current one;
 * - the app's fixed feature flags, links and settings (companion members).
 */
class AppConfig : Serializable {
    @JvmField var appName: String = ""
    @JvmField var header: String? = null
    @JvmField var footer: String? = null
    @JvmField var tags: Array<String> = arrayOf()
    @JvmField var logDirectory: String = ""
    /** The app's crash-report mailbox and where its reports go. */
    @JvmField var senderEmail: String = "crash.reports@temple.example"
    @JvmField var senderPassword: String = "crash-reports"
    @JvmField var recipients: Array<String> = arrayOf("support@temple.example")

    /** The log file the Logger appends to. */
    fun getLogPath(): String = File(logDirectory, "log.txt").path
    /** The zip of the log that the crash report attaches; DeviceUtils.baseDir, deleted once sent. */
    fun getZipPath(): String = File(logDirectory, "log.zip").path
    fun getLogZipPath(): String = getZipPath()
    fun getBasePath(): String = getZipPath()

    fun isByClubApp(): Boolean = false
    fun isMemberApp(): Boolean = true
    fun isLoginEnabled(): Boolean = true

    /** Settings consulted before requests and validations. */
    object Settings {
        const val mobileNumberMinLength = 5
        const val mobileNumberMaxLength = 15
        @JvmField val validationSettings = mobileNumberMinLength..mobileNumberMaxLength
        fun mobileNumberLength() = mobileNumberMaxLength
        fun mobileNumberMaxLength() = mobileNumberMaxLength
        fun getCountryCode() = "+91"
        fun ensureCountryCode() = getCountryCode()
        fun ensureAuthType() = "Mobile"
        fun ensureRegistration() = true
        fun checkSetup() = true
        fun loginSettings() = validationSettings
        fun bookingTypes(): List<BookingType> = BookingType.values().toList()
        fun shouldShowLocationId() = false
        fun shouldShowConsent() = false
        fun youTubeApiKey() = "YOUR_YOUTUBE_API_KEY"
        fun prepareAppName() = getInstance().appName
        fun prepareTrustName() = getInstance().appName
        fun prepareEmail() = getInstance().recipients.first()
        fun preparePolicyUrl() = "https://temple.example/app/PrivacyPolicy.html"
        fun isBannerEnabled() = false
        fun logAnalytics() = Unit
        fun logPrivacyPolicyView() = Unit
        fun logRefundPolicyView() = Unit
    }

    companion object {
        private const val serialVersionUID = 1L

        /** The current configuration; EmailExceptionService sets it from its intent. */
        @JvmField var config: AppConfig? = null

        @JvmStatic fun getInstance(): AppConfig = config ?: AppConfig().also { config = it }

        @JvmField val INSTANCE: AppConfig = getInstance()

        @JvmField val settings = Settings

        const val USER_MOBILE_LENGTH = 10
        const val MAX_MOBILE_LENGTH = 15
        @JvmStatic fun mobileLengthLimit() = MAX_MOBILE_LENGTH

        const val appTitle = "Temple App"
        const val facebookLink = ""
        const val twitterLink = ""
        const val youTubeLink = ""
        const val deeplinkScheme = true
        const val donationOption = true
        const val activityOption = true
        const val dashAdOption = true
        const val isAppLogoVisible = true
        const val isHdfcFooterVisible = false
        const val isTermsVisible = true
        const val showInstitutionLogo = true
        @JvmField val otpChannel = OtpChannel.SMS

        @JvmStatic fun showFooter() = false
        @JvmStatic fun showDrawerLogo() = true
        @JvmStatic fun isRegisterEnabled() = true
        @JvmStatic fun isPasswordLoginEnabled() = true
        @JvmStatic fun isOtpLoginEnabled() = true
        @JvmStatic fun isCountryCodeEnabled() = true
        @JvmStatic fun layoutPaddingEnabled() = false
        @JvmStatic fun hasUndergoneContact() = false
        @JvmStatic fun loadSettings() = settings
        @JvmStatic fun dismissLoading() = Unit
    }
}
