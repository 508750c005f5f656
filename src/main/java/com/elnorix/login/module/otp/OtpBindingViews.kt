package com.elnorix.login.module.otp

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import ralberen.account.AbstractOtpBinding
import ralberen.binding2.ViewIds

/*
 * The OTP screen's views under their layout ids, as the activity names them. The binding keeps the
 * button, the OTP field and the resend link under other names; the rest are looked up in its root.
 */
val AbstractOtpBinding.btnVerifyOtp: Button get() = submitButton
val AbstractOtpBinding.eTxtOtp: TextInputEditText get() = codeInput
val AbstractOtpBinding.txtResendOtp: TextView get() = resendButton
val AbstractOtpBinding.viewPlaceHolder: View get() = root.findViewById(ViewIds.viewPlaceHolder)
val AbstractOtpBinding.lytParent: RelativeLayout get() = root.findViewById(ViewIds.lytParent)
val AbstractOtpBinding.otpTitle: TextView get() = root.findViewById(ViewIds.otpTitle)
val AbstractOtpBinding.txtError: TextView get() = root.findViewById(ViewIds.txtError)
val AbstractOtpBinding.progressBar: ProgressBar get() = root.findViewById(ViewIds.progressBar)
val AbstractOtpBinding.progressResend: ProgressBar get() = root.findViewById(ViewIds.progressResend)
