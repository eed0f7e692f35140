/*
 * Declares the method through which Hilt's component injects dependencies into a
 * ResetPasswordActivity instance.
 */
package com.ralnoria.ui.signup;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
