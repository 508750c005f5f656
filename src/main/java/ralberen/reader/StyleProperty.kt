package ralberen.reader

/**
 * The reader's user style properties (ReadiumCSS user settings), by name.
 */
enum class StyleProperty {
    hyphens,
    fontOverride,
    appearance,
    publisherDefault,
    columnCount,
    pageMargins,
    lineHeight,
    ligatures,
    fontFamily,
    fontSize,
    wordSpacing,
    letterSpacing,
    textAlignment,
    paraIndent,
    scroll;

    companion object {
        /** The property of this name; an unknown name throws IllegalArgumentException. */
        fun from(name: String): StyleProperty = valueOf(name)
    }
}
