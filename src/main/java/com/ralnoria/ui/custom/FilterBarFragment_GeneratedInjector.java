/*
 * Declares the hook through which Hilt injects FilterBarFragment's dependencies.
 */
package com.ralnoria.ui.custom;

public interface FilterBarFragment_GeneratedInjector {
  void injectFilterBarFragment(FilterBarFragment filterBarFragment);
}
