/*
 * Declares the hook through which Hilt injects a HelpFragment's dependencies.
 */
package com.ralnoria.ui.menu.help;

public interface HelpFragment_GeneratedInjector {
  void injectHelpFragment(HelpFragment helpFragment);
}
