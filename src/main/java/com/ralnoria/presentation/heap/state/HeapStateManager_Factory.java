/*
 * Builds HeapStateManager instances whose single dependency is the GetRemoteUserIdentity use case.
 */
package com.ralnoria.presentation.heap.state;

import com.ralnoria.usecases.remote_configuration.GetRemoteUserIdentity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeapStateManager_Factory implements Factory<HeapStateManager> {
  private final Provider<GetRemoteUserIdentity> getRemoteUserIdentityProvider;

  public HeapStateManager_Factory(
      Provider<GetRemoteUserIdentity> getRemoteUserIdentityProvider) {
    this.getRemoteUserIdentityProvider = getRemoteUserIdentityProvider;
  }

  @Override
  public HeapStateManager get() {
    // The use case is fetched from its provider on every get(), and each call constructs a new
    // HeapStateManager. The factory itself holds no manager instance.
    return newInstance(getRemoteUserIdentityProvider.get());
  }

  public static HeapStateManager_Factory create(
      Provider<GetRemoteUserIdentity> getRemoteUserIdentityProvider) {
    return new HeapStateManager_Factory(getRemoteUserIdentityProvider);
  }

  public static HeapStateManager newInstance(GetRemoteUserIdentity getRemoteUserIdentity) {
    return new HeapStateManager(getRemoteUserIdentity);
  }
}
