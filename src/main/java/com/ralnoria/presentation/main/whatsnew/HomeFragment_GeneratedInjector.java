/*
 * Declares one method through which a HomeFragment receives its dependencies.
 */
package com.ralnoria.presentation.main.whatsnew;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
