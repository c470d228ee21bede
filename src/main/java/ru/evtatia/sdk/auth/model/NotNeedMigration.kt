/*
 * Singleton error with no data; a marker int written on parcelling is read and discarded on the
 * way back.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal object NotNeedMigration : ProcessError() {

    @JvmField
    val CREATOR: Parcelable.Creator<NotNeedMigration> = Creator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    internal class Creator : Parcelable.Creator<NotNeedMigration> {

        // Consuming the marker keeps the parcel position in step with writeToParcel before the
        // same object is returned.
        override fun createFromParcel(parcel: Parcel): NotNeedMigration {
            parcel.readInt()
            return NotNeedMigration
        }

        override fun newArray(size: Int): Array<NotNeedMigration?> {
            return arrayOfNulls(size)
        }
    }
}
