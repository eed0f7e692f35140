package com.ralnoria.presentation.browse.search;

/**
 * Holds the fully qualified SearchViewModel class name, used as the lazy class key for the
 * BindsModule binding.
 */
public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.browse.search.SearchViewModel";

}
