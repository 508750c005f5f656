package ralberen.theme

/** The reader's settings sheet (ralberen.themeconfig.ThemeConfigDialog). */
typealias ThemeConfigDialog = ralberen.themeconfig.ThemeConfigDialog
