/*
 * Declares the single method that injects dependencies into a DeliveryCountryPickerSheet.
 */
package com.ralnoria.ui.menu.deliverycountry;

public interface DeliveryCountryPickerSheet_GeneratedInjector {
  void injectDeliveryCountryPickerSheet(DeliveryCountryPickerSheet deliveryCountryPickerSheet);
}
