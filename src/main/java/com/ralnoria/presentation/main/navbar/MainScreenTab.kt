/*
 * Lists the main screen's navigation tabs, each pairing an active and an inactive drawable with a
 * label string resource. Declaration order fixes the order of entries, from Shop to Help.
 */
package com.ralnoria.presentation.main.navbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralnoria.R

enum class MainScreenTab(
    @DrawableRes val activeIconId: Int,
    @DrawableRes val inactiveIconId: Int,
    @StringRes val labelId: Int
) {
    Shop(
        activeIconId = R.drawable.bottom_nav_shop,
        inactiveIconId = R.drawable.bottom_nav_shop_inactive,
        labelId = R.string.main_shop
    ),
    Saved(
        activeIconId = R.drawable.bottom_nav_saved,
        inactiveIconId = R.drawable.bottom_nav_saved_inactive,
        labelId = R.string.main_saved
    ),
    WhatsNew(
        activeIconId = R.drawable.bottom_nav_whatsnew,
        inactiveIconId = R.drawable.bottom_nav_whatsnew_inactive,
        labelId = R.string.main_whatsnew
    ),
    Occasions(
        activeIconId = R.drawable.bottom_nav_occasions,
        inactiveIconId = R.drawable.bottom_nav_occasions_inactive,
        labelId = R.string.main_occasions
    ),
    Account(
        activeIconId = R.drawable.bottom_nav_account,
        inactiveIconId = R.drawable.bottom_nav_account_inactive,
        labelId = R.string.main_account
    ),
    Help(
        activeIconId = R.drawable.bottom_nav_help,
        inactiveIconId = R.drawable.bottom_nav_help_inactive,
        labelId = R.string.main_help
    ),
    /**
     * The semicolon ends the constant list, which Kotlin requires before the testTag member below.
     */
    ;

    /**
     * The tag equals the constant's name, for example "WhatsNew" for WhatsNew, so renaming a
     * constant also changes the tag that any test matches on.
     */
    val testTag: String
        get() = name
}
