package com.ralnoria.presentation.main.whatsnew;

/**
 * Stores the lazily generated key for {@link HomeViewModel} to be used in a @ {@link
 * dagger.multibindings.LazyClassKey}.
 */
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This is never assigned. It keeps HomeViewModel referenced, and the string below must stay
   * equal to that class's fully qualified name.
   */
  static HomeViewModel keepFieldType;

  /**
   * Stores the lazy class key for {@link HomeViewModel} to be used in a @
   * {@link dagger.multibindings.LazyClassKey}.
   */
  public static String lazyClassKeyName = "com.ralnoria.presentation.main.whatsnew.HomeViewModel";
}
