/*
 * Holds the class-name string that serves as the lazy map key for HelpViewModel's ViewModel
 * binding.
 */
package com.ralnoria.ui.menu.help;

public final class HelpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.help.HelpViewModel";

  /**
   * @see HelpViewModel_HiltModules.BindsModule#binds(HelpViewModel)
   */
  static HelpViewModel keepFieldType;
}
