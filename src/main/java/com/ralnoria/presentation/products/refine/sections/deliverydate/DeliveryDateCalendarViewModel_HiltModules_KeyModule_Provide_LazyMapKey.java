/*
 * Holds the string form of KeyModule's lazy class key for DeliveryDateCalendarViewModel, equal to
 * the one BindsModule's key class holds.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate;

/**
 * String form of the map key. keepFieldType keeps the class referenced so shrinking preserves it.
 */
public final class DeliveryDateCalendarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeliveryDateCalendarViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.products.refine.sections.deliverydate.DeliveryDateCalendarViewModel";
}
