/*
 * Logs reCAPTCHA task failures at error level under the LoginActivity tag and takes no other
 * action.
 */
package com.elnorix.login.module.login

import com.google.android.gms.tasks.OnFailureListener
import ralberen.logging.Logger

object ReCaptchaErrorListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.getInstance().log(
            Logger.Level.Error,
            "LoginActivity",
            "reCaptchaVerification",
            "API Error: $e"
        )

    }
}
