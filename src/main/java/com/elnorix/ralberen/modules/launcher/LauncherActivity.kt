/*
 * Runs the startup screen. It applies the saved language, then runs five root checks and a
 * debugger check, and any failed check throws and ends onCreate. If no verified flag is stored, it
 * fetches SSL keys first. When the key hashes match, the keys are stored encrypted and
 * fetchFirebaseToken runs. Its TokenCompleteListener then calls registerDevice on the shared
 * viewModel. The registration result stores the device id and either shows an update sheet or
 * calls navigateNext, which opens the dashboard or login and finishes. onCreate also restores
 * stored extra headers, sets up the Logger and fills LaunchConfig.
 */
package com.elnorix.ralberen.modules.launcher

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.iid.FirebaseInstanceId
import com.jainteerthmathura.myprayer.R
import com.elnorix.login.module.login.LoginActivity
import com.elnorix.resources.networking.RetrofitObject
import com.elnorix.ralberen.modules.dashboard.Dashboard
import com.elnorix.ralberen.modules.general.privacyPolicy.PrivacyPolicyActivity
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.random.Random
import kotlinx.android.synthetic.main.launcher_activity.*
import ralberen.api3.ApiResult
import ralberen.config.AppConfig
import ralberen.config.Language
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.extensions.convertFromHex
import ralberen.extensions.encodeToString
import ralberen.launcher.DeviceRegistration
import ralberen.launcher.LauncherViewModel
import ralberen.logging.Logger
import ralberen.model2.SslData
import ralberen.livedata.y
import ralberen.prefs.PreferenceStore
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.utils.getErrorMessage
import ralberen.utils.showError
import ralberen.y.m

class LauncherActivity: m()
{
    /**
     * Characters that plotBytes draws from: 26 + 26 + 10 = 62 letters and digits.
     */
    private val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    /**
     * plotBytes increments this once per call. The five check methods each call plotBytes once, so
     * after all of them run in onCreate the count must be exactly 5.
     */
    private var checkCount = 0
    /**
     * Assigned in onCreate. TokenCompleteListener reaches it through the activity to call
     * registerDevice, so it must be set before fetchFirebaseToken runs.
     */
    lateinit var viewModel : LauncherViewModel
    /**
     * The activity itself. Preference reads and writes here and in TokenCompleteListener go
     * through it.
     */
    lateinit var context : Context

    companion object {
        fun createIntent(context: Context) : Intent
        {
            // Adds no extras, so the screen takes all its state from preferences and the view
            // model.
            return Intent(context,LauncherActivity::class.java)
        }

        /** The update sheet's "later" (LauncherFinishAction): on to login or the dashboard. */
        @JvmStatic
        fun proceedToNextScreen(activity: LauncherActivity) = activity.navigateNext()
    }

    /** A view of the launcher layout, for the update sheet's link opener (LauncherLinkOpener). */
    fun findCachedView(id: Int): View? = findViewById(id)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
        // ViewModelProviders returns the same view model across configuration changes, so the
        // retry count and pending responses outlive a rotation.
        viewModel = ViewModelProviders.of(this).get(LauncherViewModel::class.java)
        context = this

        findViewById<LinearLayout>(R.id.lytHDFCFooter).visibility = if(AppConfig.showFooter()) View.VISIBLE else View.GONE

        if(AppConfig.showDrawerLogo())
        {
            findViewById<ImageView>(R.id.imgLogo).setImageResource(R.drawable.drawer_logo)
        }

        // The version label is a fixed string and is not read from package info.
        findViewById<TextView>(R.id.txtAppVersion).text = String.format("v%s", "1.4.0")

        // Only a positive stored language id changes the locale. Its code becomes the default
        // locale and is applied before any string below is read.
        if (SessionStore.getLanguageId(context) > 0) {
            val lan_code = Language.getCodeForId(SessionStore.getLanguageId(context))
            val locale = Locale(lan_code)
            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
            // The application's resources are updated too, so strings read through the application
            // context use the same locale.
            application.resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        // Each root check returns a random token, or null when the device looks rooted
        if(checkBuildTags() == null)
            // Throwing here stops onCreate before any handler is attached or request sent.
            throw NullPointerException()

        if(checkSuCommand() == null)
            throw NullPointerException()

        if(checkSuInPath() == null)
            throw NullPointerException()

        if(checkWhichSu() == null)
            throw NullPointerException()

        if(checkSuFiles() == null)
            throw NullPointerException()

        // The count is 5 only if each of the five checks ran exactly once. A connected debugger
        // also stops start-up.
        if(checkCount != 5 || Debug.isDebuggerConnected())
            throw NullPointerException()

        // Handles each ApiResult<DeviceRegistration> from the view model, including loading
        // states. The error UI is hidden first and shown again only for an error.
        viewModel.getDeviceResponse().a(this, y {
            val res = it as ApiResult<DeviceRegistration>

            // Runs on every result, loading included: it encrypts the root layout's current height
            // and width and stores them under "dht" and "dwt" in "gpf".
            context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit().putString("dht", DateUtils2.encrypt(lytParent.height.toString())).apply()
            context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit().putString("dwt", DateUtils2.encrypt(lytParent.width.toString())).apply()

            txtError.visibility = View.GONE
            btnRetry.visibility = View.GONE
            progressLaunch.visibility = if(res.loading) View.VISIBLE else View.GONE

            if(res.error != null)
            {
                Logger.getInstance().log(Logger.LogLevel.Info, "LauncherActivity", "obsResponse", "Getting error- ${res.error.code}")
                // Error code 236 shows its message and description in an ErrorBottomSheet. Every
                // other code shows the inline message with the retry button.
                if(res.error.code != 236) {
                    txtError.visibility = View.VISIBLE
                    btnRetry.visibility = View.VISIBLE

                    txtError.text = res.error.getErrorMessage(context)
                }else {
                    ErrorBottomSheet(res.error.getErrorMessage(context), res.error.description ?: "", true).a(supportFragmentManager, "ErrorBSDialog")
                }
                // An SSLPeerUnverifiedException clears the verified flag and fetches keys again.
                // The key handler below then reruns and, on success, fetches the token and
                // registers again.
                if(res.error.exception is SSLPeerUnverifiedException)
                {
                    PreferenceStore.setVerified(context, false)
                    viewModel.fetchSslKeys()
                }
                return@y
            }

            if(res.data != null) {
                // The device id is stored encrypted under "dd" in "gpf" before the version is
                // checked.
                context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit().putString("dd", DateUtils2.encrypt(res.data.getDeviceId())).apply()

                LaunchConfig.setPackageName(res.data.getPackageName())

                res.data.getAppVersion().also {

                    txtError.visibility = View.GONE
                    // A compulsory version above 9 shows a sheet whose negative button finishes
                    // the activity. Otherwise, a latest version above 9 shows the optional sheet,
                    // whose negative button continues through navigateNext. With neither,
                    // navigateNext runs at once. For example, compulsory 9 and latest 12 give the
                    // optional sheet.
                    if(it.getCompulsoryVersion() > 9)
                        ErrorBottomSheet(
                            getString(R.string.app_update_title),
                            getString(R.string.app_update_compulsory),
                            false,
                            false,
                            true,
                            getString(R.string.app_update_positive_btn),
                            getString(R.string.app_update_negative_btn),
                            {
                                llink()
                            },
                            { finish() }
                        ).a(supportFragmentManager, "ErrorBSDialog")
                    else if(it.getLatestVersion() > 9)
                        ErrorBottomSheet(
                            getString(R.string.app_update_title),
                            getString(R.string.app_update_optional),
                            false,
                            false,
                            true,
                            getString(R.string.app_update_positive_btn),
                            getString(R.string.app_update_negative_btn),
                            {
                                llink()
                            },
                            {
                                navigateNext()
                            }
                        ).a(supportFragmentManager, "ErrorBSDialog")
                    else
                        navigateNext()
                }
            }
        })

        // Handles each ApiResult<SslData>. An error is shown through showError and stops handling;
        // any data is checked against its hashes before it is stored.
        viewModel.getSslKeysResponse().a(this, y {
            val res = it as ApiResult<SslData>

            progressLaunch.visibility = if(res.loading) View.VISIBLE else View.GONE

            if(res.error != null)
            {
                res.error.showError(supportFragmentManager, context)
                return@y
            }

            if(res.data != null) {
                // Each key goes through convertFromHex(4) and encodeToString(4), gets a trailing
                // '=', and has '_' replaced by '/'. key2 uses the primary key when no secondary
                // key is sent.
                val key1 = ((res.data.getPrimaryKey()?.convertFromHex(4)?.encodeToString(4)) + "=").replace("_","/")
                val key2 = (((res.data.getSecondaryKey() ?: res.data.getPrimaryKey())?.convertFromHex(4)?.encodeToString(4)) + "=").replace("_","/")

                // Both derived keys must hash to the sent hashes, compared ignoring case. The
                // secondary hash falls back to the primary hash, just as key2 falls back to key1.
                // Any mismatch logs and throws.
                if (DateUtils2.hash(key1).equals(res.data.getPrimaryHash(), true) &&
                    (DateUtils2.hash(key2).equals((res.data.getSecondaryHash() ?: res.data.getPrimaryHash()), true)))
                {
                    // If key1 matches the stored key and the view model's retry count is above 1,
                    // the verified flag is not set. The inline error and retry button are shown
                    // instead, and handling stops.
                    if(key1 == PreferenceStore.getStoredKey(context) && viewModel.getRetryCount() > 1){
                        Logger.getInstance().log(Logger.LogLevel.Critical,"LauncherActivity", "obsSSLKeysResponse", "Redundant details received")
                        txtError.visibility = View.VISIBLE
                        btnRetry.visibility = View.VISIBLE

                        txtError.text =  getString(R.string.launcher_redundant_ssl_details_error)
                        return@y
                    }
                    PreferenceStore.setVerified(context, true)

                    // Keys are stored encrypted under "k1" and "k2" in "spf" only after the hash
                    // and redundancy checks pass.
                    context.getSharedPreferences("spf", Context.MODE_PRIVATE).edit().putString("k1", DateUtils2.encrypt(key1)).apply()
                    context.getSharedPreferences("spf", Context.MODE_PRIVATE).edit().putString("k2", DateUtils2.encrypt(key2)).apply()

                    fetchFirebaseToken()
                } else {
                    Logger.getInstance().log(Logger.LogLevel.Critical,"LauncherActivity", "obsSSLKeysResponse", "Invalid details received")
                    throw Exception("Invalid details received")
                }
            }
        })

        // Both handlers are attached above before either request starts. A stored verified flag
        // skips the key fetch, and both paths lead to fetchFirebaseToken.
        if(PreferenceStore.isVerified(context))
            fetchFirebaseToken()
        else
            viewModel.fetchSslKeys()

        // Rebuilds optional request headers from "spf". Each stored value is decrypted under a
        // fixed header name, and absent keys are skipped. An empty map passes null; otherwise the
        // map is serialized for RetrofitObject.
        val headersToBeUsed = HashMap<String, String>()
        val h = context.getSharedPreferences("spf", Context.MODE_PRIVATE)
        h.getString("i1", null)?.also {
            headersToBeUsed["Id1"] = DateUtils2.decrypt(it)
        }
        h.getString("i2", null)?.also {
            headersToBeUsed["Id2"] = DateUtils2.decrypt(it)
        }
        h.getString("i3", null)?.also {
            headersToBeUsed["Id3"] = DateUtils2.decrypt(it)
        }
        h.getString("srt", null)?.also {
            headersToBeUsed["SRToken"] = DateUtils2.decrypt(it)
        }
        h.getString("ck", null)?.also {
            headersToBeUsed["cookie"] = DateUtils2.decrypt(it)
        }
        RetrofitObject.setExtraHeaders(if(headersToBeUsed.isNotEmpty()) DateUtils2.serialize(headersToBeUsed) else null)

        // The logger gets no header, footer or tags and writes under the app's private files
        // directory. That directory is created if missing before the config is built and applied.
        val logConfig = ralberen.logconfig.AppConfig.getInstance()
        val logDirectory = filesDir.path
        val appName = getString(R.string.app_name)
        logConfig.header = null
        logConfig.footer = null
        logConfig.tags = arrayOf()
        logConfig.logDirectory = logDirectory
        logConfig.appName = appName
        val logDir = File(logDirectory)
        if (!logDir.exists())
            logDir.mkdirs()
        Logger.getInstance().setConfig(logConfig.build())
        Logger.getInstance().log(Logger.LogLevel.Info, "LauncherActivity", "onCreate", "Logger Started")

        // Registers the dashboard, this activity, the privacy policy screen and
        // BookingSuccessFactory in LaunchConfig's activity, receiver, service and intent-factory
        // slots.
        LaunchConfig.setActivityClass(Dashboard::class.java)
        LaunchConfig.setReceiverClass(LauncherActivity::class.java)
        LaunchConfig.setServiceClass(PrivacyPolicyActivity::class.java)
        LaunchConfig.setIntentFactory(BookingSuccessFactory)


        // With a verified flag, retry only repeats the token fetch and registration. Otherwise it
        // resets the retry count to 0 before fetching keys again; the key handler's redundancy
        // check compares that count against 1.
        btnRetry.setOnClickListener {
            if(PreferenceStore.isVerified(context))
                fetchFirebaseToken()
            else {
                viewModel.setRetryCount(0)
                viewModel.fetchSslKeys()
            }
        }
    }

    // Opens this app's page in the store
    private fun llink(){
        try {
            // If no app handles the market: scheme, ActivityNotFoundException falls back to the
            // web store page for the same package name.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anf: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Returns 8 random characters from charPool and counts the call. Each check takes its token
     * before testing, so the count rises even when the check returns null.
     */
    private fun plotBytes() : String
    {
        checkCount++
        return (1..8).map { charPool[Random.nextInt(0, charPool.size)] }.joinToString("")
    }

    private fun checkBuildTags() : String?
    {
        val token = plotBytes()
        val tags = Build.TAGS
        // Null tags pass; tags containing "test-keys" return null.
        return if(tags != null && tags.contains("test-keys")) null else token
    }

    private fun checkSuCommand() : String?
    {
        var token: String? = plotBytes()
        try {
            // If starting "su" succeeds, the process is destroyed at once and the check returns
            // null. Only an IOException keeps the token.
            Runtime.getRuntime().exec("su").destroy()
            token = null
        } catch (e: IOException) {
        }
        return token
    }

    private fun checkSuInPath() : String?
    {
        val token = plotBytes()
        // PATH must be set for the !! to hold. It is split on ':' with trailing empty entries
        // dropped, and each directory is tested for an "su" file.
        val paths = System.getenv("PATH")!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (path in paths) {
            if (File(path, "su").exists())
                return null
        }
        return token
    }

    private fun checkWhichSu() : String?
    {
        var token: String? = plotBytes()
        var process: Process? = null
        try {
            // Any output line from which returns null. Any Throwable keeps the token and destroys
            // the process if one was started.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val reader = BufferedReader(InputStreamReader(process!!.inputStream))
            if (reader.readLine() != null)
                token = null
            process.destroy()
        } catch (t: Throwable) {
            process?.destroy()
        }
        return token
    }

    private fun checkSuFiles() : String?
    {
        val token = plotBytes()
        // Fixed absolute paths; the first one that exists returns null.
        val paths = arrayOf("/system/app/Superuser.apk", "/system/etc/init.d/99SuperSUDaemon",
            "/dev/com.koushikdutta.superuser.daemon", "/system/xbin/daemonsu", "/sbin/su",
            "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su")
        for (path in paths) {
            if (File(path).exists())
                return null
        }
        return token
    }

    private fun navigateNext()
    {
        // A true "iLn" flag in "gpf" opens the dashboard, and a missing flag defaults to false,
        // which opens login. finish() removes this screen from the back stack.
        startActivity(if(context.getSharedPreferences("gpf", Context.MODE_PRIVATE).getBoolean("iLn", false)) Dashboard.createIntent(context) else LoginActivity.createIntent(context))
        finish()
    }

    private fun fetchFirebaseToken() {
        // Passes a TokenCompleteListener for this activity to the FirebaseInstanceId chain. That
        // listener stores the token and then calls registerDevice, whose result reaches the
        // registration handler in onCreate.
        FirebaseInstanceId.getInstance().b().a(TokenCompleteListener(this))
    }
}
