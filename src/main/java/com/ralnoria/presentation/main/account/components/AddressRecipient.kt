/*
 * Shows a recipient as two full-width text lines, the name above the address, each with its own
 * account text style. Both lines are left-aligned and packed at the top of the column.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.main.accountRecipientAddressStyle
import com.ralnoria.presentation.main.accountRecipientNameStyle
import com.alnovo.ui.OasysText

@Composable
fun AddressRecipient(
    recipientName: String,
    recipientAddress: String,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Each text fills the width so that long names or addresses wrap inside the column.
        OasysText(
            recipientName,
            modifier = Modifier.fillMaxWidth(),
            style = accountRecipientNameStyle,
        )

        OasysText(
            recipientAddress,
            modifier = Modifier.fillMaxWidth(),
            style = accountRecipientAddressStyle,
        )
    }
}
