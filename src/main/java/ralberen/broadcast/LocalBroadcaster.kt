/*
 * Names AndroidX's LocalBroadcastManager here; its broadcasts stay within the app's process.
 */
package ralberen.broadcast

typealias LocalBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager
