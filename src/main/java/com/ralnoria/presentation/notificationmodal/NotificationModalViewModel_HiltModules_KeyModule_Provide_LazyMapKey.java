/*
 * Names the view-model class as the string key for the lazy KeyModule key-set entry.
 */
package com.ralnoria.presentation.notificationmodal;

public final class NotificationModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.notificationmodal.NotificationModalViewModel";

  static NotificationModalViewModel keepFieldType;
}
