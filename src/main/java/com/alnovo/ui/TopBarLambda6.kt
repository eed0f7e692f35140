/*
 * Renders an OasysHomeTopBar titled "Title" with no actions, using the caller's composer.
 */
package com.alnovo.ui

import androidx.compose.runtime.Composer

internal object TopBarLambda6 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) = invokeComposable(composer, changed) {
        OasysHomeTopBar(title = "Title")
    }
}
