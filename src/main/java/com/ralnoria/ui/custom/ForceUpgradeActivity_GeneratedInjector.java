/*
 * Declares the method through which Hilt injects a ForceUpgradeActivity.
 */
package com.ralnoria.ui.custom;

/**
 * Generated entry point for Hilt
 */
public interface ForceUpgradeActivity_GeneratedInjector {
  void injectForceUpgradeActivity(ForceUpgradeActivity forceUpgradeActivity);
}
