/*
 * Declares the hook a Dagger component implements to inject AccountFragment's dependencies.
 */
package com.ralnoria.presentation.main.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
