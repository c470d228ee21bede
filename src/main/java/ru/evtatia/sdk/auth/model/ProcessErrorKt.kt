/*
 * Wraps a ProcessError in a FeatureFailure; @file:JvmName keeps the Java class named
 * ProcessErrorKt rather than ProcessErrorKtKt.
 */
@file:JvmName("ProcessErrorKt")

package ru.evtatia.sdk.auth.model

internal fun ProcessError.toFailure(): FeatureFailure = FeatureFailure(this)
