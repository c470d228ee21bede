/*
 * Public sealed Parcelable root for failures, so each subclass supplies its own parcelling.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcelable

sealed class Failure : Parcelable
