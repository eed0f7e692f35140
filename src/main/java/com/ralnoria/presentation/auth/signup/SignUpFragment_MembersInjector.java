/*
 * Fills the BWFacebook field of a SignUpFragment from a provider. injectMembers asks the provider
 * for a value on every call, while the static injectBwFacebook assigns a value the caller already
 * holds.
 */
package com.ralnoria.presentation.auth.signup;

import com.ralnoria.common.BWFacebook;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<BWFacebook> bwFacebookProvider;

  public SignUpFragment_MembersInjector(Provider<BWFacebook> bwFacebookProvider) {
    this.bwFacebookProvider = bwFacebookProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<BWFacebook> bwFacebookProvider) {
    return new SignUpFragment_MembersInjector(bwFacebookProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectBwFacebook(instance, bwFacebookProvider.get());
  }

  public static void injectBwFacebook(SignUpFragment instance, BWFacebook bwFacebook) {
    // Writes the field directly, so the field must stay visible from this package.
    instance.bwFacebook = bwFacebook;
  }
}
