/*
 * Holds four composable lambdas for the search screen, each taken from its own holder object, so
 * callers reuse one instance instead of creating a new lambda each time.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ComposableSingletonsSearchScreenKt {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = ComposableSingletonsSearchScreenKt1.lambda

    /**
     * The Loading-state parameter lets this lambda serve as a Coil SubcomposeAsyncImage loading
     * slot.
     */
    internal val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = ComposableSingletonsSearchScreenKt2.lambda

    internal val lambda3: @Composable BoxScope.() -> Unit = ComposableSingletonsSearchScreenKt3.lambda

    internal val lambda4: @Composable () -> Unit = ComposableSingletonsSearchScreenKt4.lambda
}
