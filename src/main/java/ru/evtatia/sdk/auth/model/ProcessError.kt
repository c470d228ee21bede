/*
 * Sealed Parcelable root of process errors; toFailure wraps any of them.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcelable

sealed class ProcessError : Parcelable
