package ralberen.logconfig

/**
 * Builder of the logger configuration: the launcher fills it and hands build() to
 * Logger.setConfig. build() gives the app-wide ralberen.config.AppConfig with these values.
 */
class AppConfig private constructor() {
    var header: String? = null
    var footer: String? = null
    var tags: Array<String> = arrayOf()
    var logDirectory: String = ""
    var appName: String = ""

    fun build(): ralberen.config.AppConfig = ralberen.config.AppConfig.getInstance().also {
        it.header = header
        it.footer = footer
        it.tags = tags
        it.logDirectory = logDirectory
        it.appName = appName
    }

    companion object {
        private val builder = AppConfig()
        @JvmStatic fun getInstance(): AppConfig = builder
    }
}
