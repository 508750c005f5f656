/*
 * Runs when LauncherActivity's Firebase token request finishes. A failure is logged, and a token,
 * if present, is stored encrypted under "pntkn" in "gpf". After that it starts authenticated
 * Retrofit, the notification registry and device registration, whether or not a token was read,
 * since exceptions around the read are caught and logged.
 */
package com.elnorix.ralberen.modules.launcher

import android.content.Context
import com.elnorix.resources.networking.RetrofitObject
import ralberen.b9.a
import ralberen.b9.v0
import ralberen.logging.Logger
import ralberen.notifications.ApiClient
import ralberen.s7.c
import ralberen.s7.g
import ralberen.utils.DateUtils2

class TokenCompleteListener(val activity: LauncherActivity) :  c<a>
{
    override fun a(task: g<a>) {

        if (!task.d()) {
            Logger.getInstance().log(Logger.LogLevel.Error,"LauncherActivity", "onComplete", "Token returned Error - ${task.a()?.message}", task.a()?.stackTrace)
        }

        try {
            Logger.getInstance().log(Logger.LogLevel.Info,"LauncherActivity", "onComplete", "Got token successfully.")

            // A null result is skipped. A failed cast to v0 or any other exception is caught and
            // logged, and the success message above is logged before this runs either way.
            task.b()?.run {
                try {
                    (this as v0).a?.also {
                        activity.context.getSharedPreferences("gpf", Context.MODE_PRIVATE).edit().putString("pntkn", DateUtils2.encrypt(it)).apply()
                    }
                } catch (e: java.lang.Exception) {
                    Logger.getInstance().log(Logger.LogLevel.Error,"LauncherActivity", "onComplete", "Exception while getting the token- ${e.message}", e.stackTrace)
                }
            }
        } catch (e: java.lang.Exception){
            Logger.getInstance().log(Logger.LogLevel.Error,"LauncherActivity", "onComplete", "Exception while getting the token- ${e.message}", e.stackTrace)
        }

        // Runs after both try blocks. It needs activity.context and activity.viewModel, which
        // LauncherActivity assigns in onCreate.
        RetrofitObject.initAuthRetrofit(activity.context)
        ApiClient.NotificationRegistry.initialize()
        activity.viewModel.registerDevice()
    }
}
