/* Stand-in for the YouTube Android Player API's wrapper of a failed remote call (obfuscated name). */
package ralberen.playerimpl

import android.os.RemoteException

class RemoteCallException(cause: RemoteException) : RuntimeException(cause)
