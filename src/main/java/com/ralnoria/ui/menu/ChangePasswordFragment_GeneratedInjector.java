package com.ralnoria.ui.menu;

/**
 * Hilt entry point through which ChangePasswordFragment receives its injected fields.
 */
public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
