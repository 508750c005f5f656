package com.calbetra.logger.Business.ReportIssue;

import android.app.Application;
import android.content.Intent;

import com.elnorix.info.ScreenSupport;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception ends in a crash report mailed with the zipped log, over SMTP on this machine. */
public class CrashReportTest extends ScreenSupport {
    private GreenMail mail;
    private Application app;

    @Before
    public void setUp() {
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        System.setProperty("crashmail.host", "127.0.0.1");
        System.setProperty("crashmail.port", String.valueOf(mail.getSmtp().getPort()));
        System.setProperty("crashmail.socketFactoryPort", "");
        // The program's start: the launcher configures the logger, which installs the crash handler.
        app = (Application) launched();
    }

    @After
    public void tearDown() {
        mail.stop();
    }

    /**
     * Throws in a thread of its own, so the runtime hands the exception to the crash handler the launcher
     * installed; that handler starts the mail service, which then runs as Android starts it, until it stops itself.
     */
    private void crash(String message) throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(EmailExceptionService.class.getName(), intent.getComponent().getClassName());
        EmailExceptionService service = Robolectric.buildService(EmailExceptionService.class, intent).create().startCommand(0, 1).get();
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void uncaughtExceptionIsMailedWithTheZippedLog() throws Exception {
        mail.setUser("crash.reports@temple.example", "crash-reports");
        crash("boom at checkout");

        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("support@temple.example", received[0].getAllRecipients()[0].toString());
        assertEquals("Temple App :: Crash Report", received[0].getSubject());
        Multipart parts = (Multipart) received[0].getContent();
        assertEquals("log.zip", parts.getBodyPart(0).getFileName());
        assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).contains("boom at checkout"));
    }

    @Test
    public void refusedSendIsLogged() throws Exception {
        mail.setUser("crash.reports@temple.example", "another-password");
        crash("boom again");

        assertEquals(0, mail.getReceivedMessages().length);
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "log.txt").toPath()));
        assertTrue(log.contains("EmailExceptionService onHandleIntent()"));
    }
}
