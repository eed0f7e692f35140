/*
 * Builds VideoPlayerFactory instances from an injected Context: get resolves the context provider
 * on each call and newInstance passes it to the constructor, while create returns a new factory
 * per call instead of a shared instance.
 */
package com.ralnoria.presentation.loyalty.onboarding;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerFactory_Factory implements Factory<VideoPlayerFactory> {
  private final Provider<Context> contextProvider;

  public VideoPlayerFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoPlayerFactory get() {
    return newInstance(contextProvider.get());
  }

  public static VideoPlayerFactory_Factory create(Provider<Context> contextProvider) {
    return new VideoPlayerFactory_Factory(contextProvider);
  }

  public static VideoPlayerFactory newInstance(Context context) {
    return new VideoPlayerFactory(context);
  }
}
