package com.ralnoria.presentation.auth;

/** Generated injector class from Hilt compilation. INTERNAL USE ONLY. */
public interface SignActivity_GeneratedInjector {
  /**
   * Members injection entry point called with the SignActivity instance.
   */
  void injectSignActivity(SignActivity signActivity);
}
