/*
 * Converts a Braze in-app message into app data, or returns null.
 */
package com.ralnoria.common.iams

import com.ralnoria.models.InAppMessageData
import com.braze.models.inappmessage.IInAppMessage

interface InAppMessageParser {
    fun parse(inAppMessage: IInAppMessage): InAppMessageData?
}
