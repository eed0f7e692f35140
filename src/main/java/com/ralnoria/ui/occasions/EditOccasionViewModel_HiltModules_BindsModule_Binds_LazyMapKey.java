/*
 * Holds the class name used as the lazy map key for the EditOccasionViewModel binding entry, plus
 * a field typed to that class.
 */
package com.ralnoria.ui.occasions;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditOccasionViewModel.class
)
public final class EditOccasionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EditOccasionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.occasions.EditOccasionViewModel";
}
