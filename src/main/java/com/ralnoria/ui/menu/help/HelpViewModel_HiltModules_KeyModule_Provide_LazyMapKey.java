/*
 * Holds the class-name string that serves as the lazy map key for HelpViewModel's key-set entry.
 */
package com.ralnoria.ui.menu.help;

public final class HelpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.help.HelpViewModel";

  /**
   * @see HelpViewModel_HiltModules.KeyModule#provide()
   */
  static HelpViewModel keepFieldType;
}
