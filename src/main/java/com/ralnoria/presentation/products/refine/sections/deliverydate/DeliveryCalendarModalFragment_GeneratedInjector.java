/*
 * Hilt_DeliveryCalendarModalFragment.inject casts its generated component to this interface and
 * calls the method at most once per fragment instance.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate;

/**
 * The Hilt component implements this to set the fragment's injected members.
 */
public interface DeliveryCalendarModalFragment_GeneratedInjector {
  void injectDeliveryCalendarModalFragment(DeliveryCalendarModalFragment deliveryCalendarModalFragment);
}
