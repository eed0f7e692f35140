/*
 * Fills CardDetailsActivity's injected members once, when its context becomes available, by
 * passing this instance to the injector that the inherited component provides.
 */
package com.ralnoria.ui.pay.subscription.card.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of CardDetailsActivity, written as Hilt's processor writes it for a subclass of another Hilt activity:
 * it only injects CardDetailsActivity's own members; the component manager lives in Hilt_EnvironmentAwareActivity.
 */
public abstract class Hilt_CardDetailsActivity extends EnvironmentAwareActivity {
  /**
   * Set by the first inject() call, so the members are never injected twice.
   */
  private boolean injected = false;

  Hilt_CardDetailsActivity() {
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
   * Overrides the superclass method, so a call made there is routed here and caught by the flag.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CardDetailsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCardDetailsActivity(((CardDetailsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
