package com.ralnoria.presentation.main.whatsnew.model.mapper

import android.content.Context

import com.ralnoria.R
import com.ralnoria.content.model.CategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * The application context is used only to read the deep link scheme string.
 */
class ViewCategoryCarouselCardMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun mapFromDomain(
        parentId: String,
        input: CategoryCarousel.CategoryCard
    ): ViewCategoryCarousel.ViewCategoryCard {
        // The link opens a tag-only deep link, e.g. tag "roses" gives "<scheme>://tagonly/roses".
        return ViewCategoryCarousel.ViewCategoryCard(
            id = input.id,
            parentId = parentId,
            title = input.title,
            deeplink = context.getString(R.string.deep_link_scheme) + "://tagonly/" + input.tag,
            imageUrl = input.imageUrl,
        )
    }
}
