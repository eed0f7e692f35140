package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.main.getAccountSectionHeaderStyle
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * Values default to zero padding, leaving spacing to the caller.
 */
@Composable
fun AccountSection(
    modifier: Modifier = Modifier,
    header: String? = null,
    values: PaddingValues = PaddingValues(0.dp),
    content: @Composable ColumnScope.() -> Unit,

) {
    // Background is applied before padding, so the padded area is also filled white.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.brand_white))
            .padding(values),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // With no header, the content Column is the only child, so spacedBy adds no gap above it.
        header?.let {
            OasysText(
                text = it,
                style = getAccountSectionHeaderStyle()
            )
        }
        // Content gets its own Column so its rows stay packed together instead of taking the outer
        // 16dp gap between each child.
        Column(
            verticalArrangement = Arrangement.Top,
            content = content
        )
    }
}

@Preview
@Composable
fun AccountSectionWithHeaderPreview() {
    OasysTheme {
        AccountSection(header = "Account Section",
            content = {
                repeat(3) {
                    AccountRow(text = "Connected Shop", icon = R.drawable.chevron_icon)
                }
            })
    }
}

@Preview
@Composable
fun AccountSectionWithoutHeaderPreview() {
    OasysTheme {
        AccountSection(
            content = {
                repeat(3) {
                    AccountRow(text = "Connected Shop", icon = R.drawable.chevron_icon)
                }
            })
    }
}
