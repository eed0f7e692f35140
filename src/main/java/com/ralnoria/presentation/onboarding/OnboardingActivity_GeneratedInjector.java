/*
 * Declares the hook that fills injected fields of an OnboardingActivity instance.
 */
package com.ralnoria.presentation.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
