/*
 * Holds the fully qualified class name used as the lazy class key for the KeyModule key-set entry,
 * together with a static field declared with the view model type.
 */
package com.ralnoria.presentation.common.environment;

public final class EnvironmentAwareViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EnvironmentAwareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.common.environment.EnvironmentAwareViewModel";
}
