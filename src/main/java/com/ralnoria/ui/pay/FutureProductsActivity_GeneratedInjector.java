/*
 * Hilt entry point for FutureProductsActivity, installed in ActivityComponent; its single method
 * receives the activity for member injection.
 */
package com.ralnoria.ui.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FutureProductsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FutureProductsActivity_GeneratedInjector {
  void injectFutureProductsActivity(FutureProductsActivity futureProductsActivity);
}
