/*
 * Holds one delivery country's display fields; all but id may be null.
 */
package com.ralnoria.ui.menu.deliverycountry.models

data class ViewCountry(
    val id:Int,
    val name:String?,
    val emoji:String?,
    val currency:String?,
    val code:String?,
)
