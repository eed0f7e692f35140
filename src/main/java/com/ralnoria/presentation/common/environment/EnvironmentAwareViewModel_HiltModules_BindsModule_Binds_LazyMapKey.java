/*
 * Holds the fully qualified name used as the lazy class key for the BindsModule map entry, plus a
 * static field declared with the view model type.
 */
package com.ralnoria.presentation.common.environment;

public final class EnvironmentAwareViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EnvironmentAwareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.common.environment.EnvironmentAwareViewModel";
}
