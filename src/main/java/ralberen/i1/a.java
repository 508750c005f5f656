package ralberen.i1;

import ralberen.tags.BindingTags;

/** The data-binding library's id table under its obfuscated name (dataBinding). */
public class a extends BindingTags {
}
