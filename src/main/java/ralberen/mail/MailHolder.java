/*
 * Holds one static instance field, which getMessageBody in EmailSender fills lazily when it is
 * null.
 */
package ralberen.mail;

public class MailHolder {
    public static MailHolder instance;
}
