/*
 * Declares the hook a component implements to inject a SignUpFragment.
 */
package com.ralnoria.presentation.auth.signup;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
