package ralberen.model2

import ralberen.i9.c

/** One entry of the notification list. */
class NotificationItem(
    @c("title") val title: String?,
    @c("description") val description: String?
)
