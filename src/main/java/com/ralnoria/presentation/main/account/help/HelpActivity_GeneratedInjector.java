/*
 * Declares one method that injects dependencies into a given HelpActivity instance.
 */
package com.ralnoria.presentation.main.account.help;

public interface HelpActivity_GeneratedInjector {
  void injectHelpActivity(HelpActivity helpActivity);
}
