package com.ralnoria.data.contentful

import com.ralnoria.content.repository.ContentBlocksRepository
import com.ralnoria.data.contentful.mapper.ContentfulBlocksMapper
import com.ralnoria.repository.EnvironmentRepository
import com.contentful.java.cda.CDAClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ContentfulModule {

    private const val CONTENTFUL_DEV_BRANCH = "apps-development"

    /**
     * Singleton, so every caller shares one repository and, through it, one client.
     */
    @Provides
    @Singleton
    fun providesContentfulRepository(
        contentfulClient: CDAClient,
        contentfulBlocksMapper: ContentfulBlocksMapper
    ) : ContentBlocksRepository {
        return ContentfulRepository(
            contentfulClient = contentfulClient,
            contentfulBlocksMapper = contentfulBlocksMapper
        )
    }

    @Provides
    @Singleton
    fun provideContentfulClient(environmentRepository: EnvironmentRepository) : CDAClient {
        val clientBuilder = CDAClient.builder()
        // Only non-production builds set an environment, reading from the dev branch; production
        // keeps the builder's default environment. Endpoint, space and token come from the same repository
        // in both cases.
        if (!environmentRepository.isProduction()) {
            clientBuilder.setEnvironment(CONTENTFUL_DEV_BRANCH)
        }
        return clientBuilder
            .setEndpoint(environmentRepository.getContentfulUrl())
            .setSpace(environmentRepository.getContentfulSpace())
            .setToken(environmentRepository.getContentfulKey())
            .build()
    }
}
