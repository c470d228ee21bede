/*
 * Declares an asynchronous authentication by phone number, delivering a UserAuthResult through a
 * continuation.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import kotlin.coroutines.Continuation;

public interface UserAuthRepository {
    Object authenticate(String phoneNumber, Continuation<? super UserAuthResult> continuation);
}
