/*
 * Names the view-model class as the string key for the lazy BindsModule map entry.
 */
package com.ralnoria.presentation.notificationmodal;

public final class NotificationModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.notificationmodal.NotificationModalViewModel";

  static NotificationModalViewModel keepFieldType;
}
