package ralberen.viewids;

import ralberen.binder.DataBinderMapper;

/**
 * Mapper of the core module the app's modules depend on. No binding class of the core module is
 * in the tree, so it maps no layouts; it takes part in the mapper chain like the others.
 */
public class CoreDataBinderMapper extends DataBinderMapper {
}
