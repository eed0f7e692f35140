/*
 * Fills the BWFacebook field of a SignInFragment from a provider. injectMembers asks the provider
 * for a value on every call, while the static injectBwFacebook assigns a value the caller already
 * holds.
 */
package com.ralnoria.presentation.auth.signin;

import com.ralnoria.common.BWFacebook;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<BWFacebook> bwFacebookProvider;

  public SignInFragment_MembersInjector(Provider<BWFacebook> bwFacebookProvider) {
    this.bwFacebookProvider = bwFacebookProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<BWFacebook> bwFacebookProvider) {
    return new SignInFragment_MembersInjector(bwFacebookProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectBwFacebook(instance, bwFacebookProvider.get());
  }

  public static void injectBwFacebook(SignInFragment instance, BWFacebook bwFacebook) {
    // Writes the field directly, so the field must stay visible from this package.
    instance.bwFacebook = bwFacebook;
  }
}
