/*
 * Sealed marker for campaign content blocks, so its implementers must share this module and
 * package.
 */
package com.ralnoria.presentation.main.whatsnew.model

sealed interface ViewCampaign : ViewContentBlock
