/*
 * Lets the injection component fill a ChangePasswordActivity instance's dependencies.
 */
package com.ralnoria.ui.menu;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
