/*
 * Failure holding an optional list of parameter names. It round-trips through a Parcel as a single
 * string list.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal data class IllegalParametersFailure(
    val parameterNames: List<String>? = null
) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(parameterNames)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IllegalParametersFailure> = Creator()
    }

    internal class Creator : Parcelable.Creator<IllegalParametersFailure> {

        /**
         * Android writes a null list as length -1, and createStringArrayList returns null for it,
         * so null survives the trip. An empty list comes back as an empty ArrayList.
         */
        override fun createFromParcel(parcel: Parcel) = IllegalParametersFailure(
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<IllegalParametersFailure?> = arrayOfNulls(size)
    }
}
