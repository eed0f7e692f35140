package com.ralnoria.presentation.chat;

/**
 * Holds the fully qualified DGChatViewModel class name, used as the lazy class key for the
 * KeyModule provide binding.
 */
public final class DGChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DGChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.chat.DGChatViewModel";

}
