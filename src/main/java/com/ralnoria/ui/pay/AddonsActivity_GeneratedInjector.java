/*
 * Declares the hook through which Hilt injects dependencies into AddonsActivity.
 */
package com.ralnoria.ui.pay;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface AddonsActivity_GeneratedInjector {
  void injectAddonsActivity(AddonsActivity addonsActivity);
}
