/*
 * Holds the class name string used as KeyModule's lazy map key.
 */
package com.ralnoria.ui.mentionme;

public final class MentionMeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MentionMeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.mentionme.MentionMeViewModel";
}
