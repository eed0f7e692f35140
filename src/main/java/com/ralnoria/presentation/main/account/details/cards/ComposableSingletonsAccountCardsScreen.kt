/*
 * Two shared composable lambdas that embed the cards fragment, with the second wrapping the first
 * inside an AccountSection.
 */
package com.ralnoria.presentation.main.account.details.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.utils.FragmentContainer
import com.ralnoria.ui.menu.CardsFragment

internal val lambda1: @Composable ColumnScope.() -> Unit = {
    FragmentContainer(fragmentProvider = { CardsFragment() })
}
/**
 * Modifier.weight needs the ColumnScope receiver, so the section fills the height left over in the
 * parent column.
 */
internal val lambda2: @Composable ColumnScope.() -> Unit = {
    AccountSection(modifier = Modifier.weight(1f), content = lambda1)
}
