/*
 * Lets Dagger supply LegacyBrowseNavigationImpl, built through its @Inject constructor, wherever
 * LegacyBrowseNavigation is requested.
 */
package com.ralnoria.presentation.browse.navigation

import com.ralnoria.presentation.navigation.browse.LegacyBrowseNavigation
import dagger.Binds
import dagger.Module

@Module
interface LegacyBrowseNavigationModule {
    @Binds
    fun bindLegacyBrowseNavigation(impl: LegacyBrowseNavigationImpl): LegacyBrowseNavigation
}
