package ralberen.bindingadapters;

/** ralberen.feature.FeatureDataBinderMapper under this package's name. */
public class FeatureDataBinderMapper extends ralberen.feature.FeatureDataBinderMapper {
}
