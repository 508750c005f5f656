package ralberen.ids4;

import ralberen.databinding.DataBinderMapper;

/**
 * Mapper of the module whose resources ralberen.ids4 holds. No layout of that module is mapped yet,
 * so it maps none; it takes part in the mapper chain like the others.
 */
public class Ids4DataBinderMapper extends DataBinderMapper {
}
