package ralberen.profile

/**
 * "No" on the e-mail change confirmation: the e-mail goes back to the cached one (the change to
 * [newEmail] is dropped) through the screen's e-mail handler.
 */
class EmailRevertAction(
    private val cachedEmail: String?,
    private val onEmailChanged: (String) -> Unit,
    private val newEmail: String?
) : () -> Unit {
    override fun invoke() {
        onEmailChanged(cachedEmail ?: "")
    }
}
