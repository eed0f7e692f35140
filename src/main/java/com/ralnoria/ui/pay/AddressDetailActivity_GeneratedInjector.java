/*
 * Declares the hook through which Hilt injects dependencies into AddressDetailActivity.
 */
package com.ralnoria.ui.pay;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface AddressDetailActivity_GeneratedInjector {
  void injectAddressDetailActivity(AddressDetailActivity addressDetailActivity);
}
