/*
 * Emails a zipped log file, along with device details, through SMTP with JavaMail. The constructor
 * builds the message text once, adding app version, SDK level, model and time zone from
 * getMessageBody. sendLogs then fills a MailConfig from AppConfig, attaches the zip if it exists,
 * sets the SMTP properties, checks for empty fields and sends. It deletes the zip afterwards. The
 * result is an empty string on success, or a short error text.
 */
package ralberen.mail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

import ralberen.config.AppConfig;
import ralberen.device.DeviceUtils;
import ralberen.logging.Logger;
import ralberen.text.Strings;

public class EmailSender {
    public String subject = "";
    public String body = "";

    public EmailSender(Context activity, String subject, String body) {
        this.subject = subject;
        // If getMessageBody returns null, Java string concatenation appends the literal text null
        // after the three newlines.
        this.body = Strings.concat(body, "\n\n\n") + getMessageBody(activity);
    }

    /**
     * Returns "" after a send, "Invalid credentials." when a required field is empty, and "zip not
     * created." when no zip exists. Messaging exceptions from address parsing or Transport.send
     * propagate, so the zip is then not deleted.
     */
    public String sendLogs(String[] receiver) throws Exception {
        /*sender is a application email id*/
        String response = "";

        // MailConfig is also handed to Session.getInstance as its Authenticator, so the sender
        // email and password given here are what SMTP authentication uses.
        MailConfig mailConfig = new MailConfig(AppConfig.getInstance().senderEmail, AppConfig.getInstance().senderPassword);

        /*all details of email is present into mail;
        data will be the body*/
        mailConfig.recipients = receiver;
        mailConfig.from = AppConfig.getInstance().senderEmail;
        mailConfig.subject = subject;
        mailConfig.body = body;

        File zipFileName = new File(AppConfig.getInstance().getLogZipPath());
        // Nothing is sent without the zip; the text-only body is never mailed on its own.
        if (zipFileName.exists()) {
            String filePath = zipFileName.getAbsolutePath();
            // A MessagingException while attaching is only printed, and the mail still goes out
            // with just the text part.
            try {
                MimeBodyPart messageBodyPart = new MimeBodyPart();
                FileDataSource source = new FileDataSource(filePath);
                messageBodyPart.setDataHandler(new DataHandler(source));
                messageBodyPart.setFileName(new File(filePath).getName());
                mailConfig.multipart.addBodyPart(messageBodyPart);
            } catch (MessagingException e) {
                e.printStackTrace();
            }

            Properties props = new Properties();
            props.put("mail.smtp.host", mailConfig.host);
            if (mailConfig.debuggable) {
                props.put("mail.debug", "true");
            }
            if (mailConfig.auth) {
                props.put("mail.smtp.auth", "true");
            }

            props.put("mail.smtp.port", mailConfig.port);
            String fpt = mailConfig.socketFactoryPort;
            // The SSL socket factory properties are set only when a socket factory port is
            // configured.
            if (fpt != null && fpt != "" && !fpt.isEmpty()) {
                props.put("mail.smtp.socketFactory.port", mailConfig.socketFactoryPort);
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }
            // With fallback false, JavaMail does not retry on a plain socket when the configured
            // socket factory fails.
            props.put("mail.smtp.socketFactory.fallback", "false");
            // Any empty field skips sending, but control still reaches the zip deletion below, so
            // the log zip is removed even though no mail went out.
            if (mailConfig.user.equals("") || mailConfig.password.equals("") || mailConfig.recipients.length <= 0 || mailConfig.from.equals("") || mailConfig.subject.equals("") || mailConfig.body.equals("")) {
                response = "Invalid credentials.";
            } else {
                Session session = Session.getInstance(props, mailConfig);
                MimeMessage msg = new MimeMessage(session);
                msg.setFrom(new InternetAddress(mailConfig.from));
                // Each recipient string is parsed into an InternetAddress; a malformed one throws
                // and aborts the send.
                InternetAddress[] arrayOfInternetAddress = new InternetAddress[mailConfig.recipients.length];
                for (int i = 0; i < mailConfig.recipients.length; i++) {
                    arrayOfInternetAddress[i] = new InternetAddress(mailConfig.recipients[i]);
                }
                msg.setRecipients(Message.RecipientType.TO, arrayOfInternetAddress);
                msg.setSubject(mailConfig.subject);
                msg.setSentDate(new Date());
                // The text part is added after the attachment, so the multipart holds the zip
                // first and then the body.
                MimeBodyPart mimeBodyPart = new MimeBodyPart();
                mimeBodyPart.setText(mailConfig.body);
                mailConfig.multipart.addBodyPart(mimeBodyPart);
                msg.setContent(mailConfig.multipart);
                Transport.send(msg);
            }

            // The zip is deleted whether the send was skipped or done, and both outcomes are
            // logged at Error level.
            if (zipFileName.delete())
                Logger.getInstance().log(Logger.LogLevel.Error, "EmailSenderActivation", "sendLogs", "Zip deleted ");
            else
                Logger.getInstance().log(Logger.LogLevel.Error, "EmailSenderActivation", "sendLogs", "Zip not deleted ");

        } else {
            Logger.getInstance().log(Logger.LogLevel.Error, "EmailSenderActivation", "sendLogs", "No Zip File ");
            response = "zip not created.";
        }
        return response;
    }

    /*
     * This method is being used to prepare device related data for email
     * */
    private String getMessageBody(Context activity) {
        // Stays null, and is returned as null, if anything in the try block throws before the body
        // is assembled.
        String body = null;
        if (MailHolder.instance == null)
            MailHolder.instance = new MailHolder();

        try {
            String versionDetails = "\nDEVICE DETAILS:\n" + AppConfig.getInstance().appName +
                    " Version Name: " + DeviceUtils.getManifestVersion2(activity) +
                    "\n" + AppConfig.getInstance().appName + " Version Code: ";
            int versionCode;
            try {
                versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Logger.getInstance().log(Logger.LogLevel.Error, "DeviceUtils", "getManifestVersion()", e.getMessage(),
                        e.getStackTrace());
                // -1 marks a version code that could not be read because the package was not
                // found.
                versionCode = -1;
            }
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            body = versionDetails + versionCode +
                    "\nAndroid SDK Version : " + Build.VERSION.SDK_INT +
                    "\nModel No : " + (!model.startsWith(manufacturer) ? manufacturer + " " + model : model) +
                    "\nTimeZone : " + TimeZone.getDefault().getDisplayName();
        } catch (Exception ex) {
            Logger.getInstance().log(Logger.LogLevel.Error, activity.getClass().getName(), "getMessageBody", ex.getMessage());
        }
        return body;
    }
}
