/*
 * Supplies ApiSettingsFilterMapper objects whose single DateFormatter dependency is read from the
 * held provider on each get() call and handed to newInstance, which calls the mapper's
 * constructor.
 */
package com.ralnoria.data.settings.model.mapper;

import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiSettingsFilterMapper_Factory implements Factory<ApiSettingsFilterMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  public ApiSettingsFilterMapper_Factory(Provider<DateFormatter> dateFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public ApiSettingsFilterMapper get() {
    // Each call builds a new mapper, though the DateFormatter may be shared if the provider
    // returns the same one.
    return newInstance(dateFormatterProvider.get());
  }

  public static ApiSettingsFilterMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider) {
    return new ApiSettingsFilterMapper_Factory(dateFormatterProvider);
  }

  public static ApiSettingsFilterMapper newInstance(DateFormatter dateFormatter) {
    return new ApiSettingsFilterMapper(dateFormatter);
  }
}
