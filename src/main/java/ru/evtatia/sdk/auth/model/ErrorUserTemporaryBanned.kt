/*
 * Error carrying the OffsetDateTime bannedUntil, mapped by Gson from the JSON key of that name.
 * writeToParcel stores it through Java serialization, and the Creator reads it back into a new
 * instance.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

internal data class ErrorUserTemporaryBanned(
    @SerializedName("bannedUntil")
    val bannedUntil: OffsetDateTime
) : ProcessError() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(bannedUntil)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorUserTemporaryBanned> = Creator()

    }

    internal class Creator : Parcelable.Creator<ErrorUserTemporaryBanned> {

        /**
         * The cast turns the untyped readSerializable result back into OffsetDateTime, matching
         * the single writeSerializable call in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ErrorUserTemporaryBanned(
            bannedUntil = parcel.readSerializable() as OffsetDateTime
        )

        override fun newArray(size: Int): Array<ErrorUserTemporaryBanned?> = arrayOfNulls(size)
    }
}
