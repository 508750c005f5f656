/*
 * A single-method hook that turns an input stream into a stream, given reading settings, resource
 * options and a string.
 */
package ralberen.typography;

import java.io.InputStream;

import ralberen.options.ResourceOptions;
import ralberen.reader.ReadingSettings;

public interface ResourceStreamFilter {
    InputStream filter(InputStream inputStream, ReadingSettings readingSettings, ResourceOptions resourceOption, String value);
}
