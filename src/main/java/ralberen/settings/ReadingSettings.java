package ralberen.settings;

/**
 * An opened publication, as PubBox pairs it with its container.
 */
public class ReadingSettings {
}
