/*
 * Draws a vector drawable resource as a Material 3 icon at one fixed size.
 */
package com.ralnoria.presentation.shared

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp

@Deprecated("Use Icons from common module instead", ReplaceWith("SvgIcon", "com.ralnoria.presentation.common"))
@Composable
fun SvgIcon(
	modifier: Modifier = Modifier,
	resId: Int,
	size: Dp,
	contentDescription: String? = null,
	tint: Color = Color.Unspecified
) {
	// resId must name a vector drawable. requiredSize keeps the icon at size even against parent
	// constraints, and the default Color.Unspecified tint keeps the vector's own colours.
	Icon(
		imageVector = ImageVector.vectorResource(resId),
		contentDescription = contentDescription,
		modifier = modifier.requiredSize(size),
		tint = tint
	)
}
