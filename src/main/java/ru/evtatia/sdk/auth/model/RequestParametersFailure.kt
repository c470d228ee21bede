/*
 * Parcelable failure for a request whose parameters the server refused. writeToParcel and
 * Creator.createFromParcel must handle the same single nullable string in the same order, or
 * reading it back goes wrong.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The server rejected the request's parameters (HTTP 400); description is the raw error body.
 */
internal data class RequestParametersFailure(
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
        val CREATOR: Parcelable.Creator<RequestParametersFailure> = Creator()
    }

    internal class Creator : Parcelable.Creator<RequestParametersFailure> {

        /**
         * readString gives null where null was written, so a missing description survives the
         * round trip.
         */
        override fun createFromParcel(parcel: Parcel) = RequestParametersFailure(parcel.readString())

        override fun newArray(size: Int): Array<RequestParametersFailure?> = arrayOfNulls(size)
    }
}
