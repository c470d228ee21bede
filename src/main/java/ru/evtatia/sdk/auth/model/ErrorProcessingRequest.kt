/*
 * Error with an optional retryAfter value that Gson fills from the JSON key of that name. It is
 * parcelled as a presence int and then, if present, the value itself.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class ErrorProcessingRequest(
    @SerializedName("retryAfter")
    val retryAfter: Int? = null
) : ProcessError() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag first, then the value if there is one
        if (retryAfter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(retryAfter)
        }
    }

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorProcessingRequest> = Creator()

    }

    internal class Creator : Parcelable.Creator<ErrorProcessingRequest> {

        /**
         * For retryAfter = 30 the parcel holds 1 then 30, and both are read. For null it holds
         * only 0, so the second readInt is skipped and the reads stay aligned with what was
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = ErrorProcessingRequest(
            retryAfter = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<ErrorProcessingRequest?> = arrayOfNulls(size)
    }

}
