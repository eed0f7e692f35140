/*
 * Builds the account screen's grouped sections from Compose layouts. AccountSection draws a
 * full-width white block with an optional header above a caller-supplied column of content, and
 * AccountRow is one full-width row meant to sit inside that content. The two previews render a
 * section with and without a header, each holding three identical rows.
 */
package com.ralnoria.presentation.main.account.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.main.accountLabeledButtonStyle
import com.ralnoria.presentation.main.getAccountSectionHeaderStyle
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * The content padding defaults to zero, leaving spacing to the caller.
 */
@Composable
fun AccountSection(
    modifier: Modifier = Modifier,
    header: String? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable ColumnScope.() -> Unit,

) {
    // Padding is applied after the background, so the padded margin is white too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.brand_white))
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null header leaves the outer Column with one child, so the 16dp spacedBy gap appears
        // only between a header and the content.
        header?.let {
            OasysText(
                text = it,
                style = getAccountSectionHeaderStyle()
            )
        }
        // The inner Column keeps the caller's rows stacked with no gap between them, since the
        // 16dp spacing applies only to the outer Column's children.
        Column(
            verticalArrangement = Arrangement.Top,
            content = content
        )
    }
}

/**
 * A plain row: the text, then the icon at the end.
 */
@Composable
fun AccountRow(text: String, @DrawableRes icon: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all width left after the icon, which pushes the icon to the
        // row's end.
        OasysText(text = text, modifier = Modifier.weight(1f), style = accountLabeledButtonStyle)
        Icon(painter = painterResource(id = icon), contentDescription = null)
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

/**
 * Same three rows as the previous preview but no header, showing the section without the header
 * gap.
 */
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
