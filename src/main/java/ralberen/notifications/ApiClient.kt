package ralberen.notifications

/** The token listener's name for the device-registration holder. */
object ApiClient {
    val NotificationRegistry = ralberen.network.NotificationRegistry
}
