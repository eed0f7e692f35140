/*
 * Fades a view in: alpha starts at zero, then follows progress.
 */
package com.ixvotec.chatwidgetsdk.interactions

class DGChatDefaultFadeAnimator(
    animDuration: Long = 2000
) : DGChatDefaultAnimator(
    animDuration,
    { panel -> panel.alpha = 0f },
    { panel, progress -> panel.alpha = progress },
)
