/*
 * Binds the AuthRepository interface to AuthRepositoryImpl, with one shared instance per singleton
 * component.
 */
package com.ralnoria.data.repository.auth

import com.ralnoria.repository.AuthRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface AuthModule {

    @Binds
    @Singleton
    fun bindAuthRepository(authRepositoryImpl: AuthRepositoryImpl): AuthRepository
}
