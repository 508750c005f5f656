package ralberen.bindingids;

/** ralberen.tags.BindingTags under this package's name. */
public class BindingTags extends ralberen.tags.BindingTags {
}
