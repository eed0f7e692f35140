/*
 * Sets OrderSuccessActivity2's fields as soon as the activity has a context. The constructor adds
 * a listener that calls inject(). inject() casts this object to GeneratedComponentManagerHolder to
 * reach the component, then passes it OrderSuccessActivity2.
 */
package com.ralnoria.presentation.orders.success;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of OrderSuccessActivity2, written as Hilt's processor writes it for a subclass of another Hilt activity:
 * it only injects OrderSuccessActivity2's own members; the component manager lives in Hilt_EnvironmentAwareActivity.
 */
public abstract class Hilt_OrderSuccessActivity2 extends EnvironmentAwareActivity {
  /**
   * This flag turns every inject() call after the first into a no-op.
   */
  private boolean injected = false;

  Hilt_OrderSuccessActivity2() {
    _initHiltInternal();
  }

  /**
   * The listener runs when the context becomes available during super.onCreate(), so a subclass's
   * onCreate code after that call already sees its fields.
   */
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
    // The flag is set first, so a call that re-enters while injection runs is skipped.
    if (!injected) {
      injected = true;
      ((OrderSuccessActivity2_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOrderSuccessActivity2(((OrderSuccessActivity2) UnsafeCasts.unsafeCast(this)));
    }
  }
}
