package ralberen.contact

import ralberen.logging.Logger

/**
 * Marks that a blocking request is under way (the event details' validate). The screens show their
 * own progress views; this keeps the count of requests started so that a later dismiss can match.
 */
object LoadingDialogManager {
    @Volatile
    var pending: Int = 0
        private set

    @JvmStatic
    fun show() {
        pending++
        Logger.getInstance().log(Logger.LogLevel.Info, "LoadingDialogManager", "show", "loading $pending")
    }
}
