/* Stand-in for the YouTube Android Player API's player implementation (obfuscated name), which talks to the player service. */
package ralberen.playerimpl

import ralberen.youtube.VideoPlayer

class PlayerImpl(@JvmField val service: PlayerService) : VideoPlayer
