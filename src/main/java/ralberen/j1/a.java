package ralberen.j1;

import ralberen.databinding.DataBinderMapper;

/**
 * The data-binding library's own mapper (androidx.databinding.library.baseAdapters
 * DataBinderMapperImpl) under its obfuscated name. The library has no layouts, so it maps none.
 */
public class a extends DataBinderMapper {
}
