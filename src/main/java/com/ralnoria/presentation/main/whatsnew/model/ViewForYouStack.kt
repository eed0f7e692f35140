/*
 * A content block that groups a list of campaign blocks under one id.
 */
package com.ralnoria.presentation.main.whatsnew.model

data class ViewForYouStack(
    override val id: String,
    val campaigns: List<ViewCampaign>,
) : ViewContentBlock
