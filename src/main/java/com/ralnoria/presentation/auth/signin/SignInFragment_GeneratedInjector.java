/*
 * Declares the hook a component implements to inject a SignInFragment.
 */
package com.ralnoria.presentation.auth.signin;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
