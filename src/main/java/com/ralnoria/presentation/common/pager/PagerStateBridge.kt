package com.ralnoria.presentation.common.pager

/**
 * Common interface for bridging pager page state
 */
interface PagerStateBridge {
    /**
     * Read-only page index and offset; implementations decide how the offset is measured.
     */
    val currentPage: Int
    val currentPageOffset: Float
}
