/*
 * Declares the method that injects dependencies into a RecipientActivity.
 */
package com.ralnoria.ui.pay;

public interface RecipientActivity_GeneratedInjector {
  void injectRecipientActivity(RecipientActivity recipientActivity);
}
