/*
 * Declares the hook through which Hilt injects BirthdayFinderActivity's dependencies.
 */
package com.ralnoria.ui.occasions;

public interface BirthdayFinderActivity_GeneratedInjector {
  void injectBirthdayFinderActivity(BirthdayFinderActivity birthdayFinderActivity);
}
