/*
 * Holds eleven composable lambdas that are built once and reused to preview order detail rows.
 * Each is made by composableLambdaInstance with a fixed integer key and a false tracking flag,
 * then cast to a plain composable function type, which is why UNCHECKED_CAST is suppressed.
 * lambda_1 is a loading slot for an async image. The rest come in pairs: an even-numbered lambda
 * draws one field, and the next odd-numbered lambda wraps it in a Surface with the theme's primary
 * background. Each wrapper reads its partner property when it composes, not when the object is
 * built.
 */
package com.ralnoria.presentation.orders

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.alnovo.ui.OasysTheme

// Preview content for the order details screen, held as composable lambdas registered under fixed keys.
@OptIn(ComposeCompilerApi::class)
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object ComposableSingletonsOrderDetailsScreenKt {
    /**
     * Fits the loading-state slot of a subcompose async image. Both parameters are ignored, and
     * requiredSize forces a 16dp spinner whatever size the parent offers.
     */
    internal val lambda_1:
        @Composable
        (scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Loading) -> Unit =
        composableLambdaInstance(
            349659596,
            false,
            @Composable { scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Loading ->
                ProgressSpinner(Modifier.requiredSize(16.dp))
            },
        ) as @Composable (scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Loading) -> Unit

    /**
     * Shows a field with title, value and a two-line description split by a newline, and no edit
     * handler.
     */
    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-621265252, false, @Composable {
            OrderDetailField(
                title = "You're sending",
                value = "The Jessie",
                description = "with Prestat chocolates\nwith occasion gift card",
            )
        }) as @Composable () -> Unit

    /**
     * Draws lambda_2 on the primary background so the field previews against the screen's color.
     * lambda_5, lambda_7, lambda_9 and lambda_11 do the same for the lambda just before each.
     */
    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(523403905, false, @Composable {
            Surface(
                color = OasysTheme.colors.backgroundColors.primary,
                content = lambda_2,
            )
        }) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(
            -811624756,
            false,
            @Composable {
                // Passes an empty onEditClicked, so the row gets a handler that does nothing when
                // clicked; lambda_6 and lambda_8 do the same.
                OrderDetailField(title = "Delivery date", value = "24th March 2022", onEditClicked = {})
            },
        ) as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(
            -2013098809,
            false,
            @Composable {
                Surface(
                    color = OasysTheme.colors.backgroundColors.primary,
                    content = lambda_4,
                )
            },
        ) as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit =
        composableLambdaInstance(1039588240, false, @Composable {
            // Gives value, a single-line description and the empty edit handler together, so all
            // four arguments are set.
            OrderDetailField(
                title = "Recipient",
                value = "Sam Taylor",
                description = "12 Example Court, 3 Sample Road, Sampletown, AB1 2CD",
                onEditClicked = {},
            )
        }) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(
            1657137845,
            false,
            @Composable {
                Surface(
                    color = OasysTheme.colors.backgroundColors.primary,
                    content = lambda_6,
                )
            },
        ) as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit =
        composableLambdaInstance(1164076920, false, @Composable {
            // Leaves out value, and its description breaks with the Unicode line separator instead
            // of the newline used in lambda_2.
            OrderDetailField(
                title = "Gift card message",
                description = "Happy Birthday Sam! \u2028Lots of love, Jo xx",
                onEditClicked = {},
            )
        }) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit =
        composableLambdaInstance(
            -1986958435,
            false,
            @Composable {
                Surface(
                    color = OasysTheme.colors.backgroundColors.primary,
                    content = lambda_8,
                )
            },
        ) as @Composable () -> Unit

    internal val lambda_10: @Composable () -> Unit =
        composableLambdaInstance(
            -1719528038,
            false,
            @Composable {
                // Both prices arrive as ready-formatted strings, so nothing here formats currency;
                // the second, discounted amount is the lower one.
                OrderPriceField(formattedPrice = "\u00A329.80", formattedDiscountedPrice = "\u00A324.25")
            },
        ) as @Composable () -> Unit

    /**
     * Wraps the price row on the primary background, ending the same field-plus-Surface pattern
     * used by every earlier pair.
     */
    internal val lambda_11: @Composable () -> Unit =
        composableLambdaInstance(
            -1742575297,
            false,
            @Composable {
                Surface(
                    color = OasysTheme.colors.backgroundColors.primary,
                    content = lambda_10,
                )
            },
        ) as @Composable () -> Unit
}
