/*
 * Declares the single method through which members are injected into a
 * NotificationModalSheetFragment.
 */
package com.ralnoria.presentation.notificationmodal;

public interface NotificationModalSheetFragment_GeneratedInjector {
  void injectNotificationModalSheetFragment(NotificationModalSheetFragment notificationModalSheetFragment);
}
