package ralberen.reader;

/**
 * The publication a resource filter works for (ralberen.settings.ReadingSettings).
 */
public class ReadingSettings extends ralberen.settings.ReadingSettings {
}
