/*
 * Carries a notification modal's title, three button labels and list of messages as
 * InAppMessageData, and turns it into a Parcel and back. writeToParcel writes the four nullable
 * labels in a fixed order, then a count and each message. Creator reads them back in that same
 * order, so any change to one side must be made on the other as well.
 */
package com.ralnoria.presentation.notificationmodal.model

import android.os.Parcel
import android.os.Parcelable
import com.ralnoria.models.InAppMessageData

data class NotificationModalData(
    val title: String? = null,
    val positiveCtaLabel: String? = null,
    val negativeCtaLabel: String? = null,
    val descriptionCtaLabel: String? = null,
    val messages: List<NotificationModalMessage> = listOf(),
) : InAppMessageData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(positiveCtaLabel)
        parcel.writeString(negativeCtaLabel)
        parcel.writeString(descriptionCtaLabel)
        // The count tells createFromParcel how many messages to read. An empty list writes 0 and
        // is read back as an empty list.
        parcel.writeInt(messages.size)
        messages.forEach { message -> message.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationModalData> {
        override fun createFromParcel(parcel: Parcel): NotificationModalData {
            return NotificationModalData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<NotificationModalMessage>().apply {
                    repeat(parcel.readInt()) {
                        NotificationModalMessage.CREATOR.createFromParcel(parcel).let { message ->
                            add(message)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<NotificationModalData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModalData> = Creator()
    }
}
