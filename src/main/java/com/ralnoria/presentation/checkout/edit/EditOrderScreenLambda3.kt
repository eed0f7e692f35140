package com.ralnoria.presentation.checkout.edit

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import com.ralnoria.models.DomainAddonType
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder
import com.alnovo.ui.invokeComposable

/**
 * Holds the content arguments so EditOrderContent can be called again with the same values
 * and a new composer.
 */
internal class EditOrderScreenLambda3(
    private val snackbarHostState: SnackbarHostState,
    private val action1: () -> Unit,
    private val action2: (DomainAddonType) -> Unit,
    private val action3: () -> Unit,
    private val action4: () -> Unit,
    private val action5: () -> Unit,
    private val action6: () -> Unit,
    private val action7: () -> Unit,
    private val action8: () -> Unit,
    private val action9: () -> Unit,
    private val order: ViewEditingOrder,
    private val flag: Boolean,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : (Composer, Int) -> Unit {

    /**
     * The captured changed masks are the compiler's bookkeeping and are not needed to run the call
     * again; only the caller's composer and changed are used.
     */
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed) {
        EditOrderContent(
            snackbarHostState,
            action1,
            action2,
            action3,
            action4,
            action5,
            action6,
            action7,
            action8,
            action9,
            order,
            flag,
        )
    }
}
