package com.pp.animatedsequence

/**
 * ANIMATION DEFAULTS
 * ================================================================================
 * Default timing values for animations.
 */
internal object AnimationDefaults {
    /** Default delay (milliseconds) */
    const val DEFAULT_DELAY = 400L
    
    /** Default animation duration (milliseconds) */
    const val DEFAULT_DURATION = 300L
}
