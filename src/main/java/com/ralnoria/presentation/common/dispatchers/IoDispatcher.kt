/*
 * Injection qualifier separating one binding from same-typed alternatives.
 */
package com.ralnoria.presentation.common.dispatchers

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
