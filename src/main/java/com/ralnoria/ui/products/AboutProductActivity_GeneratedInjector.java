/*
 * Injection hook through which Hilt fills AboutProductActivity's dependencies.
 */
package com.ralnoria.ui.products;

public interface AboutProductActivity_GeneratedInjector {
  void injectAboutProductActivity(AboutProductActivity aboutProductActivity);
}
