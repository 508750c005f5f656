package ralberen.feature;

import ralberen.binder.DataBinderMapper;

/**
 * Mapper of the feature module the app's modules depend on. That module has no data-binding
 * layouts of its own, so it maps none; it takes part in the mapper chain like the others.
 */
public class FeatureDataBinderMapper extends DataBinderMapper {
}
