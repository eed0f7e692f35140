/*
 * Base activity that fills MainActivity's injected fields. The constructor registers a listener
 * that calls inject() once a Context is available. inject() casts this activity to a component
 * holder, treats its component as MainActivity_GeneratedInjector, and calls injectMainActivity on
 * this instance.
 */
package com.ralnoria.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends EnvironmentAwareActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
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
    // The flag is set before injecting, so later calls to inject(), whether from the listener or
    // from the parent class, do nothing.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
