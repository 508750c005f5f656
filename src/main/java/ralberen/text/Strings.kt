package ralberen.text

/** String-building helpers used by the toString/label code. */
object Strings {
    @JvmStatic fun newBuilder(start: String): StringBuilder = StringBuilder(start)
    @JvmStatic fun builder(start: String): StringBuilder = StringBuilder(start)
    @JvmStatic fun startBuilder(start: String): StringBuilder = StringBuilder(start)
    @JvmStatic fun start(start: String): StringBuilder = StringBuilder(start)
    /** Appends value and the closing text, and returns the whole string. */
    @JvmStatic fun appendAndBuild(builder: StringBuilder, value: Any?, end: String): String = builder.append(value).append(end).toString()
    @JvmStatic fun finish(builder: StringBuilder, value: Any?, end: String): String = appendAndBuild(builder, value, end)
    @JvmStatic fun concat(first: Any?, second: Any?): String = first.toString() + second
    @JvmStatic fun join(first: Any?, second: Any?): String = concat(first, second)
    @JvmStatic fun format(prefix: Any?, value: Any?): String = concat(prefix, value)
    /** Capacity for a builder that gets message plus extra characters. */
    @JvmStatic fun sizeHint(message: String?, extra: Int): Int = (message?.length ?: 4) + extra
}
