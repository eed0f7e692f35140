package com.ralnoria.presentation.checkout.edit

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder

/**
 * Holds the content arguments so editOrderScreenContent can be called again with the same values
 * and a new composer.
 */
internal class EditOrderScreenLambda3(
    private val snackbarHostState: SnackbarHostState,
    private val action1: () -> Unit,
    private val action2: (Int) -> Unit,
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
     * The parameter hides the property: this.changed is the stored value and the bare changed is
     * the caller's. Swapping them would mix the two.
     */
    override fun invoke(composer: Composer, changed: Int) {
        editOrderScreenContent(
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
            this.changed,
            changed1,
            changed2,
            composer,
            changed
        )
    }
}
