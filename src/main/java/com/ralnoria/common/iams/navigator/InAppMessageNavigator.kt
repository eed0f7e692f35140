package com.ralnoria.common.iams.navigator

import androidx.fragment.app.FragmentActivity
import com.ralnoria.models.InAppMessageData

/**
 * Responsible for the navigation of a particular IAM type.
 * */
interface InAppMessageNavigator {
    suspend fun navigate(activity: FragmentActivity, data: InAppMessageData)

    /**
     * Defaults to every activity; override to limit where this message type may appear.
     */
    fun isEnabledOn(activity: FragmentActivity): Boolean = true
}
