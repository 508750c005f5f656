/*
 * Provides fixed tables of boolean style defaults, one per writing mode, and an outer map that
 * picks the table for a mode. All keys come from name lookups through StyleProperty.Companion.from
 * and WritingMode.Companion.from, done once at class initialization. The tables list different
 * properties, and a property missing from a table has no default for that mode. For example, ltr
 * sets only hyphens and ligatures, both false, while rtl sets ligatures to true. The outer map
 * holds four modes, so any other mode gets null from get.
 */
package ralberen.typography;

import java.util.Map;

import ralberen.reader.StyleProperty;
import ralberen.reader.WritingMode;
import kotlin.Pair;
import ralberen.utils.DateUtils2;

/** Typography defaults. */
public final class TypographyDefaults {

    /** Defaults which are applied to writing mode 'ltr'. */
    public static final Map<StyleProperty, Boolean> ltrDefaults = DateUtils2.mapOf(new Pair(StyleProperty.Companion.from("hyphens"), false), new Pair(StyleProperty.Companion.from("ligatures"), false));
    /** Defaults which are applied to writing mode 'rtl'. */
    public static final Map<StyleProperty, Boolean> rtlDefaults = DateUtils2.mapOf(new Pair(StyleProperty.Companion.from("hyphens"), false), new Pair(StyleProperty.Companion.from("wordSpacing"), false), new Pair(StyleProperty.Companion.from("letterSpacing"), false), new Pair(StyleProperty.Companion.from("ligatures"), true));
    /** Defaults which are applied to writing mode 'cjkh'. */
    public static final Map<StyleProperty, Boolean> cjkHorizontalDefaults = DateUtils2.mapOf(new Pair(StyleProperty.Companion.from("textAlignment"), false), new Pair(StyleProperty.Companion.from("hyphens"), false), new Pair(StyleProperty.Companion.from("paraIndent"), false), new Pair(StyleProperty.Companion.from("wordSpacing"), false), new Pair(StyleProperty.Companion.from("letterSpacing"), false));
    /** Defaults which are applied to writing mode 'cjkv'. */
    public static final Map<StyleProperty, Boolean> cjkVerticalDefaults = DateUtils2.mapOf(new Pair(StyleProperty.Companion.from("scroll"), true), new Pair(StyleProperty.Companion.from("columnCount"), false), new Pair(StyleProperty.Companion.from("textAlignment"), false), new Pair(StyleProperty.Companion.from("hyphens"), false), new Pair(StyleProperty.Companion.from("paraIndent"), false), new Pair(StyleProperty.Companion.from("wordSpacing"), false), new Pair(StyleProperty.Companion.from("letterSpacing"), false));
    /**
     * Holds only scroll set to true and is not entered in writingModeDefaults, so a lookup by mode
     * never returns it; it is reached only through this field.
     */
    public static final Map<StyleProperty, Boolean> scrollDefaults = DateUtils2.mapOf(new Pair(StyleProperty.Companion.from("scroll"), true));

    /** Map of writing mode identifiers to typographical defaults. */
    public static final Map<WritingMode, Map<StyleProperty, Boolean>> writingModeDefaults = DateUtils2.mapOf(new Pair(WritingMode.Companion.from("ltr"), ltrDefaults), new Pair(WritingMode.Companion.from("rtl"), rtlDefaults), new Pair(WritingMode.Companion.from("cjkv"), cjkVerticalDefaults), new Pair(WritingMode.Companion.from("cjkh"), cjkHorizontalDefaults));
}
