/*
 * Represents an error with no data as a singleton that can cross a Parcel. writeToParcel stores
 * one marker int, and the Creator reads that int back and returns this same object, so identity
 * checks still hold after unparceling.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal object ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail : ProcessError() {

    @JvmField
    val CREATOR: Parcelable.Creator<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail> = Creator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    internal class Creator : Parcelable.Creator<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail> {

        override fun createFromParcel(parcel: Parcel): ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail {
            parcel.readInt()
            return ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
        }

        override fun newArray(size: Int): Array<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail?> {
            return arrayOfNulls(size)
        }
    }
}
