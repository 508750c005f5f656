/* Stand-in for the YouTube Android Player API's YouTubeBaseActivity (obfuscated name): the plain activity that hosts a player view. */
package ralberen.youtube

import android.app.Activity

open class PlayerBaseActivity : Activity()
