/*
 * Failure with an optional description, parcelled as a single nullable string.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal data class NetworkConnectionFailure(
    val description: String? = null
) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkConnectionFailure> = Creator()
    }

    internal class Creator : Parcelable.Creator<NetworkConnectionFailure> {

        /**
         * readString returns null when null was written, so a missing description is kept as null
         * rather than becoming an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = NetworkConnectionFailure(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<NetworkConnectionFailure?> = arrayOfNulls(size)
    }
}
