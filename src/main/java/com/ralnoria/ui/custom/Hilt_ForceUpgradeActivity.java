/*
 * Injects ForceUpgradeActivity's fields as soon as the activity has a context, using the component
 * the parent activity provides.
 */
package com.ralnoria.ui.custom;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ForceUpgradeActivity, written as Hilt's processor writes it for a subclass of another Hilt activity:
 * it only injects ForceUpgradeActivity's own members; the component manager lives in Hilt_EnvironmentAwareActivity.
 */
public abstract class Hilt_ForceUpgradeActivity extends EnvironmentAwareActivity {
  private boolean injected = false;

  Hilt_ForceUpgradeActivity() {
    // The constructor adds the listener before onCreate, where ComponentActivity announces the
    // context, so injected fields are ready when subclass onCreate code runs.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Once set, the flag turns every later call into a no-op, so this activity is injected at
      // most once.
      injected = true;
      ((ForceUpgradeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectForceUpgradeActivity(((ForceUpgradeActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
