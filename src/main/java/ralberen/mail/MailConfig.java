package ralberen.mail;

import javax.mail.Authenticator;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.internet.MimeMultipart;

/**
 * The crash report's mail: the SMTP server (host, port and SSL port from the settings
 * "crashmail.host", "crashmail.port" and "crashmail.socketFactoryPort", the app's mail server by
 * default), the sender's credentials (it is the session's Authenticator) and the message parts.
 */
public class MailConfig extends Authenticator {
    public String host = System.getProperty("crashmail.host", "smtp.temple.example");
    public String port = System.getProperty("crashmail.port", "465");
    public String socketFactoryPort = System.getProperty("crashmail.socketFactoryPort", "465");
    public boolean auth = true;
    public boolean debuggable = false;
    public String user;
    public String password;
    public String[] recipients = new String[0];
    public String from = "";
    public String subject = "";
    public String body = "";
    public Multipart multipart = new MimeMultipart();

    public MailConfig(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }
}
