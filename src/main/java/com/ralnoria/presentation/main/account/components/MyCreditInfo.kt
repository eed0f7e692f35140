/*
 * Shows a credit amount for an account screen, with a string-resource label above the value drawn
 * by BodyPrice. The preview supplies a sample amount inside OasysTheme.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ralnoria.R
import com.ralnoria.presentation.common.BodyPrice
import com.ralnoria.presentation.main.accountMyCreditLabelStyle
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun MyCreditInfo(
    credit: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OasysText(
            stringResource(R.string.account_details_my_credit),
            style = accountMyCreditLabelStyle
        )
        // BodyPrice gets its own OasysTheme wrapper here. The credit is passed through
        // unformatted, so callers must supply a ready display string such as "£10.00".
        OasysTheme {
            BodyPrice(formattedPrice = credit)
        }
    }
}

@Preview
@Composable
fun MyCreditInfoPreview() {
    OasysTheme {
        MyCreditInfo(credit = "£10.00")
    }
}
