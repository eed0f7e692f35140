/*
 * Renders the tertiary button in the Compose content of the OasysButtonView base. The base hands
 * over the click handler, enabled state, size flag, text and icons; only the chosen component
 * differs from the other button views.
 */
package com.alnovo.ui.interoperability

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme

/**
 * An OasysTertiaryButton for XML layouts and Java screens.
 */
class OasysTertiaryButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : OasysButtonView(context, attrs, defStyleAttr) {

  @Composable
  override fun ComposableContent(
    modifier: Modifier,
    text: String,
    isSmallButton: Boolean,
    leadingIcon: Int?,
    trailingIcon: Int?,
  ) {
    // The theme wrap supplies the palette and dimensions inside the View host.
    OasysTheme {
      OasysTertiaryButton(onClick = onClick, modifier = modifier, enabled = isButtonEnabled, isSmall = isSmallButton) {
        OasysButtonViewLabel(text, leadingIcon, trailingIcon)
      }
    }
  }
}
