/*
 * Shows an account holder's name above their email as two lines of text stacked in a column, each
 * with its own account style. The preview renders it inside OasysTheme with sample values.
 */
package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.main.accountUserInfoEmailStyle
import com.ralnoria.presentation.main.accountUserInfoNameStyle
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
fun UserInfo(
    name: String,
    email: String,
) {
    // The column and both texts fill the available width, so the caller's modifier-free layout
    // decides only the height, and the two lines sit directly on top of each other.
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        OasysText(
            text = name,
            modifier = Modifier.fillMaxWidth(),
            style = accountUserInfoNameStyle
        )
        OasysText(
            text = email,
            modifier = Modifier.fillMaxWidth(),
            style = accountUserInfoEmailStyle
        )
    }
}

@BaseStylePreview
@Composable
fun UserInfoPreview(){
    OasysTheme {
        UserInfo(
            name = "Jane Sample",
            email = "jane.sample@mail.example"
        )
    }
}
