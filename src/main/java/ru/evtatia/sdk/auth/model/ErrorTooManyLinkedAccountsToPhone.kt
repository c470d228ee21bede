/*
 * Error carrying an int count, which Gson maps from the JSON key count. It is parcelled as that
 * single int, and the Creator reads it back into a new instance.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class ErrorTooManyLinkedAccountsToPhone(
    @SerializedName("count")
    val count: Int
) : ProcessError() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The only thing written is count, so createFromParcel must read exactly one int to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(count)

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorTooManyLinkedAccountsToPhone> = Creator()

    }

    internal class Creator : Parcelable.Creator<ErrorTooManyLinkedAccountsToPhone> {

        override fun createFromParcel(parcel: Parcel) = ErrorTooManyLinkedAccountsToPhone(
            count = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ErrorTooManyLinkedAccountsToPhone?> = arrayOfNulls(size)
    }
}
