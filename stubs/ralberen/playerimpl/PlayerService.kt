/* Stand-in for the YouTube Android Player API's embedded-player service interface (obfuscated name) and its local proxy. */
package ralberen.playerimpl

interface PlayerService {
    fun loadVideo(videoId: String, startMillis: Int)

    abstract class Stub : PlayerService {
        /** Hands each call to the given receiver in place of the remote service. */
        class Proxy(private val receiver: (String, Int) -> Unit) : Stub() {
            override fun loadVideo(videoId: String, startMillis: Int) = receiver(videoId, startMillis)
        }
    }
}
