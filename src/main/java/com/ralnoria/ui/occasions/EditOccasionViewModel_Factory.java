package com.ralnoria.ui.occasions;

import com.ralnoria.preferences.usecase.GetOptInEmailPreference;
import com.ralnoria.preferences.usecase.UpdateEmailPreference;
import com.ralnoria.tracking.usecase.TrackEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditOccasionViewModel_Factory implements Factory<EditOccasionViewModel> {
  private final Provider<UpdateEmailPreference> updateEmailPreferenceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider;

  private final Provider<TrackEvent> trackEventProvider;

  public EditOccasionViewModel_Factory(
      Provider<UpdateEmailPreference> updateEmailPreferenceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.updateEmailPreferenceProvider = updateEmailPreferenceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getOptInEmailPreferenceProvider = getOptInEmailPreferenceProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public EditOccasionViewModel get() {
    return newInstance(updateEmailPreferenceProvider.get(), ioDispatcherProvider.get(), getOptInEmailPreferenceProvider.get(), trackEventProvider.get());
  }

  public static EditOccasionViewModel_Factory create(
      Provider<UpdateEmailPreference> updateEmailPreferenceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EditOccasionViewModel_Factory(updateEmailPreferenceProvider, ioDispatcherProvider, getOptInEmailPreferenceProvider, trackEventProvider);
  }

  public static EditOccasionViewModel newInstance(UpdateEmailPreference updateEmailPreference,
      CoroutineDispatcher ioDispatcher, GetOptInEmailPreference getOptInEmailPreference,
      TrackEvent trackEvent) {
    return new EditOccasionViewModel(updateEmailPreference, ioDispatcher, getOptInEmailPreference, trackEvent);
  }
}
