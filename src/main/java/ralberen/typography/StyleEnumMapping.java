/*
 * Maps each StyleProperty ordinal to a case number from 1 to 15 for switch statements over the
 * enum. Keying by ordinal at class load keeps the case numbers fixed even if the constants are
 * reordered. Constants not listed keep 0, which matches no case.
 */
package ralberen.typography;

import ralberen.reader.StyleProperty;

/** Switch-table indices for the style property constants. */
public final class StyleEnumMapping {
    /**
     * Sized from values().length at class load, so every constant has a slot.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[StyleProperty.values().length];

    static {
        // For example, hyphens gets 1, so a switch on StyleProperty.hyphens jumps to case 1
        // whatever its ordinal is.
        $EnumSwitchMapping$0[StyleProperty.hyphens.ordinal()] = 1;
        $EnumSwitchMapping$0[StyleProperty.fontOverride.ordinal()] = 2;
        $EnumSwitchMapping$0[StyleProperty.appearance.ordinal()] = 3;
        $EnumSwitchMapping$0[StyleProperty.publisherDefault.ordinal()] = 4;
        $EnumSwitchMapping$0[StyleProperty.columnCount.ordinal()] = 5;
        $EnumSwitchMapping$0[StyleProperty.pageMargins.ordinal()] = 6;
        $EnumSwitchMapping$0[StyleProperty.lineHeight.ordinal()] = 7;
        $EnumSwitchMapping$0[StyleProperty.ligatures.ordinal()] = 8;
        $EnumSwitchMapping$0[StyleProperty.fontFamily.ordinal()] = 9;
        $EnumSwitchMapping$0[StyleProperty.fontSize.ordinal()] = 10;
        $EnumSwitchMapping$0[StyleProperty.wordSpacing.ordinal()] = 11;
        $EnumSwitchMapping$0[StyleProperty.letterSpacing.ordinal()] = 12;
        $EnumSwitchMapping$0[StyleProperty.textAlignment.ordinal()] = 13;
        $EnumSwitchMapping$0[StyleProperty.paraIndent.ordinal()] = 14;
        $EnumSwitchMapping$0[StyleProperty.scroll.ordinal()] = 15;
    }
}
