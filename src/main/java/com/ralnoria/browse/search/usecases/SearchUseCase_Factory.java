/*
 * Dagger factory for the dependency-free SearchUseCase: create() returns one shared factory, and
 * every get() constructs a fresh SearchUseCase.
 */
package com.ralnoria.browse.search.usecases;

import dagger.internal.Factory;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  @Override
  public SearchUseCase get() {
    return newInstance();
  }

  public static SearchUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchUseCase newInstance() {
    return new SearchUseCase();
  }

  /**
   * The nested holder delays creating the shared instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final SearchUseCase_Factory INSTANCE = new SearchUseCase_Factory();
  }
}
