package ralberen.logging

import android.util.Log
import ralberen.config.AppConfig
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger: one instance, reached as getInstance(), get(), instance, instance() or
 * logInstance(). Each entry goes to android.util.Log and, once setConfig has run, is appended to
 * the log file of the configured directory (AppConfig.getLogPath()). setConfig also installs the
 * uncaught-exception handler that mails the crash report (EmailExceptionService).
 */
class Logger private constructor() {

    enum class LogLevel { Info, Error, Critical }

    /** The second spelling of the level names: Logger.Level.Info is Logger.LogLevel.Info. */
    object Level {
        @JvmField val Info = LogLevel.Info
        @JvmField val Error = LogLevel.Error
        @JvmField val Critical = LogLevel.Critical
    }

    private var config: AppConfig? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun setConfig(config: AppConfig) {
        this.config = config
        AppConfig.config = config
        File(config.logDirectory).mkdirs()
        val logFile = File(config.getLogPath())
        if (!logFile.exists() && config.header != null) append(logFile, config.header!!)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous !is CrashHandler) Thread.setDefaultUncaughtExceptionHandler(CrashHandler(previous))
    }

    @JvmOverloads
    fun log(level: LogLevel, tag: String?, method: String?, message: String?, stackTrace: Array<StackTraceElement>? = null) {
        val text = "$method: $message" + (stackTrace?.joinToString("\n\tat ", "\n\tat ") ?: "")
        when (level) {
            LogLevel.Info -> Log.i(tag, text)
            LogLevel.Error -> Log.e(tag, text)
            LogLevel.Critical -> Log.wtf(tag, text)
        }
        val config = config ?: return
        // With tags configured only those tags reach the file.
        if (config.tags.isNotEmpty() && tag !in config.tags) return
        append(File(config.getLogPath()), "${synchronized(dateFormat) { dateFormat.format(Date()) }} ${level.name} $tag $text")
    }

    private fun append(file: File, line: String) {
        try {
            synchronized(this) { FileWriter(file, true).use { it.write(line + "\n") } }
        } catch (e: Exception) {
            Log.e("Logger", "append: ${e.message}")
        }
    }

    /**
     * Logs the crash, then hands it to EmailExceptionService with the "Config" (the logger's current
     * configuration) and "Throwable" extras that service reads, and lets the previous handler end the process.
     */
    private class CrashHandler(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            getInstance().log(LogLevel.Critical, "uncaughtException", thread.name, throwable.message, throwable.stackTrace)
            try {
                // The application context is not handed to the logger, so it is taken from the
                // running ActivityThread.
                val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context?
                app?.startService(android.content.Intent().setClassName(app, "com.calbetra.logger.Business.ReportIssue.EmailExceptionService")
                    .putExtra("Config", getInstance().config).putExtra("Throwable", throwable))
            } catch (e: Exception) {
                Log.e("Logger", "uncaughtException: ${e.message}")
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        private val logger = Logger()

        @JvmStatic fun getInstance(): Logger = logger
        @JvmStatic fun get(): Logger = logger
        @JvmStatic fun instance(): Logger = logger
        @JvmStatic fun logInstance(): Logger = logger
        @get:JvmName("instanceValue") val instance: Logger get() = logger
    }
}
