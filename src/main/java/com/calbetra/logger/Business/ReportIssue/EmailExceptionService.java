/*
 * Runs on the IntentService worker thread to send a crash report. It restores the shared AppConfig
 * from the intent's "Config" extra and zips the log file to the configured zip path. It then logs
 * the "Throwable" extra and emails its message and stack trace to the configured recipients. A
 * failure while zipping or sending is logged and does not stop the service.
 */
package com.calbetra.logger.Business.ReportIssue;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import ralberen.config.AppConfig;
import ralberen.device.DeviceUtils;
import ralberen.logging.Logger;
import ralberen.mail.EmailSender;

public class EmailExceptionService extends IntentService {

    @Override
    public void onHandleIntent(Intent intent) {

        // Must come first, because every AppConfig.getInstance() call below reads the paths, app
        // name and recipients after this assignment.
        AppConfig.config = (AppConfig) intent.getSerializableExtra("Config");

        File logFile = new File(AppConfig.getInstance().getLogPath());
        File zipFile = new File(AppConfig.getInstance().getZipPath());

        try {

            // A failed zip is only logged, so the email is still attempted.
            DeviceUtils.zipFile(this, logFile.getPath(), zipFile.getPath());
        } catch (IOException e) {
            Logger.getInstance().log(Logger.LogLevel.Error, "EmailExceptionService", "onHandleIntent", e.getMessage());
        }

        Throwable throwable = (Throwable) intent.getSerializableExtra("Throwable");


        Logger.getInstance().log(Logger.LogLevel.Error, "uncaughtException", "ExceptionHandler", throwable.getMessage(), throwable.getStackTrace());

        try {
            new EmailSender(this, AppConfig.getInstance().appName + " :: Crash Report", throwable.getMessage() + " -- \n\n" + Arrays.toString(throwable.getStackTrace())).sendLogs(AppConfig.getInstance().recipients);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(Logger.LogLevel.Error, "EmailExceptionService", "onHandleIntent()", e.getMessage(), e.getStackTrace());
        }
    }


    public EmailExceptionService() {
        // The IntentService constructor uses this string as the worker thread's name.
        super("EmailTaskException");
    }

}
