/*
 * Declares the method through which Hilt injects a WebActivity.
 */
package com.ralnoria.ui.custom;

/**
 * Generated entry point for Hilt
 */
public interface WebActivity_GeneratedInjector {
  void injectWebActivity(WebActivity webActivity);
}
