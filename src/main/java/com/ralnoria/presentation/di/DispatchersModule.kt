/*
 * Dagger module that hands out the coroutine dispatchers, with one binding per qualifier plus an
 * unqualified one.
 */
package com.ralnoria.presentation.di

import com.ralnoria.presentation.common.dispatchers.DefaultDispatcher
import com.ralnoria.presentation.common.dispatchers.IoDispatcher
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DispatchersModule {

  /**
   * The view models take a CoroutineDispatcher with no qualifier; they get the IO dispatcher.
   */
  @Provides
  fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

  @Provides
  @IoDispatcher
  fun provideQualifiedIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

  /**
   * Dispatchers.Main needs a main dispatcher on the classpath, such as the Android one.
   */
  @Provides
  @MainDispatcher
  fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

  @Provides
  @DefaultDispatcher
  fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
