/*
 * Holds up to four JSON arrays taken from a contents response; isEmpty reports true only when none
 * of the four was set.
 */
package com.ralnoria.api

import org.json.JSONArray

class ContentsAPIModel {
    var jMobileFilters: JSONArray? = null
    var jMobileSubFilters: JSONArray? = null
    var jExternalLinks: JSONArray? = null
    var jSettings: JSONArray? = null
    fun isEmpty(): Boolean {
        return this.jMobileFilters == null
                && this.jMobileSubFilters == null
                && this.jExternalLinks == null
                && this.jSettings == null

    }
}
