package com.pp.animatedsequence

/**
 * SEQUENTIAL ANIMATION SCOPE
 * ================================================================================
 * Interface for controlling animations in the sequential animation controller.
 * 
 * Single items are addressed by their integer index in the sequence.
 */
interface SequentialAnimationScope {
    
    /**
     * Trigger enter animation for a specific item by index
     * 
     * @param index Item index to trigger enter animation
     * @return whether the animation was triggered
     */
    suspend fun enter(index: Int): Boolean
    
    /**
     * Trigger enter animation for all items
     */
    suspend fun enter()
    
    /**
     * Trigger exit animation for a specific item by index
     * 
     * @param index Item index to trigger exit animation
     * @return whether the animation was triggered
     */
    suspend fun exit(index: Int): Boolean
    
    /**
     * Trigger exit animation
     * 
     * @param all Whether to exit all items (default false)
     */
    suspend fun exit(all: Boolean = false)
    
    /**
     * Check if any animations are currently running
     * 
     * @return true if one or more animations are in progress, false otherwise
     */
    fun isAnimating(): Boolean
}
