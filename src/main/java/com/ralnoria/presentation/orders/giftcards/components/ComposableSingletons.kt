/*
 * Holds ready-made composable lambdas as fields of a singleton object. One lambda draws a
 * fixed-size spinner for an async image that is still loading. The other three call GiftCardPicker
 * with a plain Modifier, four callbacks that do nothing, and the string "a". They differ only in
 * the last argument: a long text or null.
 */
package com.ralnoria.presentation.orders.giftcards.components

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner

/**
 * Each field is a val on an object, so its lambda is created once when the object initialises, and
 * every reader gets that same instance.
 */
object ComposableSingletonsGiftCardPickerKt {
    // Spinner shown while the image is loading
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            ProgressSpinner(Modifier.requiredSize(36.dp))
        }

    /**
     * The last argument is a long multi-sentence text that ends in two line breaks. The other two
     * lambdas pass null there instead.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            GiftCardPicker(
                Modifier,
                {

                },
                {
                    // These callbacks only evaluate Unit, so any input the picker reports through
                    // them has no effect.
                    Unit
                },
                {
                    Unit
                },
                {
                    Unit
                },
                "a",


                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer purus lacus, sagittis ut metus et, hendrerit euismod massa. Proin ut porta ipsum. Etiam nec rutrum orci. Integer est leo, cursus nec nunc a, porttitor tempor lorem. Etiam mauris magna, tristique a tristique at, mattis sed augue. Maecenas lobortis metus et vehicula euismod. Morbi leo magna, dictum ut magna in, hendrerit gravida eros. Suspendisse ut nisl a libero ultricies venenatis nec vel augue. Curabitur vulputate ac libero id tempor. Pellentesque dapibus rutrum ornare. Vestibulum ante ipsum primis in faucibus orci luctus et ultrices posuere cubilia curae; Maecenas et dui ut enim sodales maximus.\n\n"
            )
        }

    internal val lambda_3: @Composable () -> Unit =
        {
            GiftCardPicker(
                Modifier,
                {

                },
                {
                    Unit
                },
                {
                    Unit
                },
                {
                    Unit
                },
                "a", null)
        }

    /**
     * Its arguments are the same as lambda_3's, including null as the last one.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            GiftCardPicker(
                Modifier,
                {

                },
                {
                    Unit
                },
                {
                    Unit
                },
                {
                    Unit
                },
                "a", null)
        }
}
