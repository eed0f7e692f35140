/*
 * Declares the method that injects dependencies into a PostageUpgradeActivity.
 */
package com.ralnoria.ui.pay;

public interface PostageUpgradeActivity_GeneratedInjector {
  void injectPostageUpgradeActivity(PostageUpgradeActivity postageUpgradeActivity);
}
