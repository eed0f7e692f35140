/*
 * Declares one method through which the dependency graph fills the fields of an
 * EnvironmentAwareActivity.
 */
package com.ralnoria.presentation.common.environment;

public interface EnvironmentAwareActivity_GeneratedInjector {
  void injectEnvironmentAwareActivity(EnvironmentAwareActivity environmentAwareActivity);
}
