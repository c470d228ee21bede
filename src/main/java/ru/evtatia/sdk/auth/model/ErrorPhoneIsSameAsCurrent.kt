/*
 * Parcelable singleton error with no payload: a marker int is written on the way out and consumed
 * on the way in.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal object ErrorPhoneIsSameAsCurrent : ProcessError() {

    @JvmField
    val CREATOR: Parcelable.Creator<ErrorPhoneIsSameAsCurrent> = Creator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    internal class Creator : Parcelable.Creator<ErrorPhoneIsSameAsCurrent> {

        override fun createFromParcel(parcel: Parcel): ErrorPhoneIsSameAsCurrent {
            // The marker is read only to keep the parcel position in step with writeToParcel; the
            // singleton is returned, not a new instance.
            parcel.readInt()
            return ErrorPhoneIsSameAsCurrent
        }

        override fun newArray(size: Int): Array<ErrorPhoneIsSameAsCurrent?> {
            return arrayOfNulls(size)
        }
    }
}
