/*
 * Pairs the lazy class key's name string with a static field that keeps the view model type
 * referenced.
 */
package com.ralnoria.presentation.orders.subscription.resume;

public final class ResumeSubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ResumeSubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.subscription.resume.ResumeSubscriptionViewModel";
}
