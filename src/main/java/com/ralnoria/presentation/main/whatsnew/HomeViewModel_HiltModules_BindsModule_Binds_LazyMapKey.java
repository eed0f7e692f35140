package com.ralnoria.presentation.main.whatsnew;

/**
 * Stores the lazily generated key for {@link HomeViewModel} to be used in a @ {@link
 * dagger.multibindings.LazyClassKey}.
 */
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This is never assigned. Its declared type keeps HomeViewModel referenced so shrinking keeps
   * the class named by the string key below.
   */
  static HomeViewModel keepFieldType;

  /**
   * Stores the lazy class key for {@link HomeViewModel} to be used in a @
   * {@link dagger.multibindings.LazyClassKey}.
   */
  public static String lazyClassKeyName = "com.ralnoria.presentation.main.whatsnew.HomeViewModel";
}
