/*
 * Declares the single call that fills a MainActivity's injected fields.
 */
package com.ralnoria.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
