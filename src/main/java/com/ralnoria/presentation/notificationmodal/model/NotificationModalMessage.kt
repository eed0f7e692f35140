/*
 * Holds one icon URL and message text for a notification modal, and writes both strings to a
 * Parcel that Creator reads back in the same order.
 */
package com.ralnoria.presentation.notificationmodal.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationModalMessage(
    val iconUrl: String,
    val message: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationModalMessage> {
        override fun createFromParcel(parcel: Parcel): NotificationModalMessage {
            return NotificationModalMessage(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NotificationModalMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModalMessage> = Creator()
    }
}
