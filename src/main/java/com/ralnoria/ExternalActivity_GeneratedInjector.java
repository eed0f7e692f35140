/*
 * Interface with one method that takes an ExternalActivity instance to inject into.
 */
package com.ralnoria;

public interface ExternalActivity_GeneratedInjector {
  void injectExternalActivity(ExternalActivity externalActivity);
}
