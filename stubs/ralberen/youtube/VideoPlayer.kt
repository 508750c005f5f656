/* Stand-in for the YouTube Android Player API's YouTubePlayer (obfuscated name): its provider and init listener. */
package ralberen.youtube

interface VideoPlayer {
    /** What initialises players (the player view). */
    interface PlayerProvider

    interface InitListener {
        fun onInitializationSuccess(provider: PlayerProvider?, player: VideoPlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: PlayerProvider?, error: PlayerInitResult?)
    }
}
