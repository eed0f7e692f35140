/*
 * Draws the danger variant through the general OasysButton, passing the danger palette's border,
 * background and text colours itself. The click handler, enabled flag, size, text and icons come
 * from the OasysButtonView base.
 */
package com.alnovo.ui.interoperability

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnovo.ui.OasysButton
import com.alnovo.ui.OasysTheme

/**
 * A button in the danger colors (destructive actions such as delete) for XML layouts and Java
 * screens.
 */
class OasysDangerButtonView @JvmOverloads constructor(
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
    // The palette and border width are read inside this theme block, so the button takes the
    // theme's values even inside a View host.
    OasysTheme {
      val colors = OasysTheme.colors.buttonColors.dangerButton
      OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isButtonEnabled,
        border = BorderStroke(OasysTheme.dimensions.buttons.borderWidth, colors.border),
        containerColor = colors.background,
        contentColor = colors.text,
        isSmall = isSmallButton,
      ) {
        OasysButtonViewLabel(text, leadingIcon, trailingIcon)
      }
    }
  }
}
