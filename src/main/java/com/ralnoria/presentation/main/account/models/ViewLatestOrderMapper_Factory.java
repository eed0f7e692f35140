/*
 * Builds ViewLatestOrderMapper objects: get asks the stored provider for a DateFormatter and hands
 * it to newInstance, which calls the mapper's constructor.
 */
package com.ralnoria.presentation.main.account.models;

import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewLatestOrderMapper_Factory implements Factory<ViewLatestOrderMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  public ViewLatestOrderMapper_Factory(Provider<DateFormatter> dateFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public ViewLatestOrderMapper get() {
    // Each call builds a new mapper and asks the provider again; no instance is cached here.
    return newInstance(dateFormatterProvider.get());
  }

  public static ViewLatestOrderMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider) {
    return new ViewLatestOrderMapper_Factory(dateFormatterProvider);
  }

  public static ViewLatestOrderMapper newInstance(DateFormatter dateFormatter) {
    return new ViewLatestOrderMapper(dateFormatter);
  }
}
