/*
 * Declares the one injection method that fills an AccountDetailsActivity instance.
 */
package com.ralnoria.presentation.main.account.details;

public interface AccountDetailsActivity_GeneratedInjector {
  void injectAccountDetailsActivity(AccountDetailsActivity accountDetailsActivity);
}
