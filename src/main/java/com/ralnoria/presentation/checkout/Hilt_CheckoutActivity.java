/*
 * Injects CheckoutActivity's members once its context becomes available, reusing the activity
 * component held by the parent class.
 */
package com.ralnoria.presentation.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of CheckoutActivity, written as Hilt's processor writes it for a subclass of another Hilt activity:
 * it only injects CheckoutActivity's own members; the component manager lives in Hilt_EnvironmentAwareActivity.
 */
public abstract class Hilt_CheckoutActivity extends EnvironmentAwareActivity {
  private boolean injected = false;

  Hilt_CheckoutActivity() {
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
    // The parent's context listener also calls inject(), which resolves to this override, so both
    // listeners land here and the flag lets only the first call inject.
    if (!injected) {
      injected = true;
      ((CheckoutActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCheckoutActivity(((CheckoutActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
