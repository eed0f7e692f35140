/*
 * Gives RefineViewModel's map entry a key name that must equal the class's full name, because that
 * name is what @LazyClassKey(RefineViewModel.class) keys by.
 */
package com.ralnoria.presentation.products.refine;

/**
 * String form of the map key. keepFieldType keeps the class referenced so shrinking preserves it.
 */
public final class RefineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RefineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.products.refine.RefineViewModel";
}
