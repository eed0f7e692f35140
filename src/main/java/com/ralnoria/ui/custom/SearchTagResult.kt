/*
 * Search match with main filter, optional sub-filter and position; found requires main filter and
 * position.
 */
package com.ralnoria.ui.custom

import com.ralnoria.model.SkuFilter

data class SearchTagResult(val mainFilter: SkuFilter? = null, val subFilter: SkuFilter? = null, val position: Int? = null){
    fun hasTagBeenFound() = mainFilter != null && position != null
}
