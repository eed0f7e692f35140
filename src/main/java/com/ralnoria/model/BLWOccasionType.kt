/*
 * Builds an occasion type from its server resource, choosing weight, icon, name and kind by
 * occasion id. Ids 1, 2, 3, 4, 5 and 9 get fixed weights and icons, and any other id gets weight
 * 0.0 and the stars icon. For some ids, name or kind comes from localized app strings instead of
 * the server's fields. The date is parsed from suggested_date, and bgColor is the same colour for
 * all ids.
 */
package com.ralnoria.model

import com.ralnoria.BWApp
import com.ralnoria.R
import com.ralnoria.common.Utils
import com.ralnoria.model.resourcemodels.BLWOccasionTypeResource

import java.util.Date

class BLWOccasionType(res: BLWOccasionTypeResource) : DataObject() {

    val name: String?
    val kind: String?
    val relation: String?
    val date: Date?
    val icon: Int
    val bgColor: Int
    val weight: Double

    init {
        mId = res.id
        relation = res.relation
        date = Utils.dateFromShortString(res.suggested_date)
        bgColor = R.color.quick_occasion_background

        // Each branch must assign both weight and icon because they are vals set only here; for
        // example id "4" gives weight 1.0 and the balloon icon.
        when (mId) {
            "1" -> {
                weight = 5.0
                icon = R.drawable.occasions_flowers
            }
            "2" -> {
                weight = 2.0
                icon = R.drawable.occasions_cupcake
            }
            "3" -> {
                weight = 4.0
                icon = R.drawable.occasions_heart
            }
            "4" -> {
                weight = 1.0
                icon = R.drawable.occasions_balloon
            }
            "5" -> {
                weight = 3.0
                icon = R.drawable.occasions_presents
            }
            "9" -> {
                weight = 6.0
                icon = R.drawable.occasions_stars
            }
            else -> {
                weight = 0.0
                icon = R.drawable.occasions_stars
            }
        }

        // Some occasion ids use localized texts instead of the server's names
        when (mId) {
            "1" -> {
                name = res.display_name
                kind = res.display_name
            }
            "2" -> {
                name = res.display_name
                // Ids 2 and 4 keep the server display_name but take the localized birthday text as
                // kind, read through BWApp.appContext, which must be available before
                // construction.
                kind = BWApp.appContext.resources.getString(R.string.edit_occasion_birthday)
            }
            "3" -> {
                name = res.display_name
                kind = res.display_name
            }
            "4" -> {
                name = res.display_name
                kind = BWApp.appContext.resources.getString(R.string.edit_occasion_birthday)
            }
            "5" -> {
                // Id 5 replaces both name and kind with localized anniversary strings.
                name = BWApp.appContext.resources.getString(R.string.occasions_special_anniversary)
                kind = BWApp.appContext.resources.getString(R.string.occasions_fragment_anniversary)
            }
            "9" -> {
                // Id 9 uses a localized add-your-own name but keeps the server kind, and shares
                // the stars icon with unknown ids.
                name = BWApp.appContext.resources.getString(R.string.occasions_add_your_own)
                kind = res.kind
            }
            else -> {
                // Unknown ids keep the server's display_name and kind unchanged.
                name = res.display_name
                kind = res.kind
            }
        }
    }
}
