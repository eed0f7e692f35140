/*
 * Declares an injection entry point in the activity component. Through it, EditOccasionActivity
 * receives its injected dependencies when the activity is created.
 */
package com.ralnoria.ui.occasions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditOccasionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditOccasionActivity_GeneratedInjector {
  void injectEditOccasionActivity(EditOccasionActivity editOccasionActivity);
}
