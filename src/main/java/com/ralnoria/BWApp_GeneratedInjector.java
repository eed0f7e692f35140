/*
 * Interface with one method that takes a BWApp application to inject into.
 */
package com.ralnoria;

public interface BWApp_GeneratedInjector {
  void injectBWApp(BWApp application);
}
