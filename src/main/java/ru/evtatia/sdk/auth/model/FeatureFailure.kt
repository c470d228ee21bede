package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Failure reported by the server as a process error; the error itself is kept as it came.
 */
internal data class FeatureFailure(
    val error: ProcessError
) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(error, flags)
    }

    internal companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when it
         * reads a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureFailure> = Creator()
    }

    internal class Creator : Parcelable.Creator<FeatureFailure> {

        /**
         * Reads back the single ProcessError that writeToParcel wrote. checkNotNull throws
         * IllegalStateException if the parcel held null.
         */
        override fun createFromParcel(parcel: Parcel) = FeatureFailure(
            checkNotNull(parcel.readParcelable(ProcessError::class.java.classLoader))
        )

        override fun newArray(size: Int): Array<FeatureFailure?> = arrayOfNulls(size)
    }
}
