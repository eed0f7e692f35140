/*
 * Lays out the icon, text, icon row that every button view puts in its content slot. Each icon
 * adds its spacer only when it is present, so a text-only label gets no extra padding.
 */
package com.alnovo.ui.interoperability

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * The label the button views draw: optional leading and trailing drawables around the text,
 * spaced by the button's inner content padding and tinted with the button's content color.
 */
@Composable
internal fun OasysButtonViewLabel(text: String, leadingIcon: Int?, trailingIcon: Int?) {
    val gap = OasysTheme.dimensions.buttons.innerContentPadding
    leadingIcon?.let {
        // With a null description, accessibility services skip the icon and read only the text.
        Icon(painter = painterResource(it), contentDescription = null)
        Spacer(Modifier.width(gap))
    }
    OasysText(text)
    trailingIcon?.let {
        Spacer(Modifier.width(gap))
        Icon(painter = painterResource(it), contentDescription = null)
    }
}
