package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Failure with no detail for the user: an unreadable answer, an empty body or an unexpected
 * exception.
 */
internal data class TechnicalFailure(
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
        val CREATOR: Parcelable.Creator<TechnicalFailure> = Creator()
    }

    internal class Creator : Parcelable.Creator<TechnicalFailure> {

        /**
         * readString gives back null for a null description, so a failure without a description
         * survives the round trip unchanged.
         */
        override fun createFromParcel(parcel: Parcel) = TechnicalFailure(parcel.readString())

        override fun newArray(size: Int): Array<TechnicalFailure?> = arrayOfNulls(size)
    }
}
