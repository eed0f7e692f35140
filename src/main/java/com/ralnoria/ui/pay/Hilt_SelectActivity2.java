/*
 * Injects SelectActivity2's members a single time, when the activity context first exists, through
 * the component held up the superclass chain.
 */
package com.ralnoria.ui.pay;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SelectActivity2, written as Hilt's processor writes it for a subclass of another Hilt activity:
 * it only injects SelectActivity2's own members; the component manager lives in Hilt_EnvironmentAwareActivity.
 */
public abstract class Hilt_SelectActivity2 extends EnvironmentAwareActivity {
  /**
   * Set by the first inject() call, so repeated calls do nothing.
   */
  private boolean injected = false;

  Hilt_SelectActivity2() {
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

  /**
   * Overrides the superclass method, so superclass calls land here as well and are deduplicated by
   * the flag.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SelectActivity2_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSelectActivity2(((SelectActivity2) UnsafeCasts.unsafeCast(this)));
    }
  }
}
