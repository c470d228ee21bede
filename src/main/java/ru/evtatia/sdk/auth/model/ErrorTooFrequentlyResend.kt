/*
 * Error carrying the OffsetDateTime nextResendFrom, mapped by Gson from the JSON key of that name.
 * It crosses a Parcel through Java serialization: writeToParcel stores the single value, and the
 * Creator reads it back.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

internal data class ErrorTooFrequentlyResend(
    @SerializedName("nextResendFrom")
    val nextResendFrom: OffsetDateTime
) : ProcessError() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(nextResendFrom)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorTooFrequentlyResend> = Creator()

    }

    internal class Creator : Parcelable.Creator<ErrorTooFrequentlyResend> {

        override fun createFromParcel(parcel: Parcel) = ErrorTooFrequentlyResend(
            nextResendFrom = parcel.readSerializable() as OffsetDateTime
        )

        override fun newArray(size: Int): Array<ErrorTooFrequentlyResend?> = arrayOfNulls(size)
    }
}
