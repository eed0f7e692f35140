/*
 * Hilt entry point for BundleActivity, installed in ActivityComponent; its single method takes the
 * activity so that its @Inject field priceFormatter gets filled.
 */
package com.ralnoria.ui.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BundleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BundleActivity_GeneratedInjector {
  void injectBundleActivity(BundleActivity bundleActivity);
}
