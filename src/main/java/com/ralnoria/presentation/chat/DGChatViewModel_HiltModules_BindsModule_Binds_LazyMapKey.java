package com.ralnoria.presentation.chat;

/**
 * Holds the fully qualified DGChatViewModel class name, used as the lazy class key for the
 * BindsModule binding.
 */
public final class DGChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DGChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.chat.DGChatViewModel";

}
