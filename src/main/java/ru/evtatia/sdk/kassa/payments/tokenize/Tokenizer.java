/*
 * Declares an asynchronous tokenization call that resolves a TokenizeRequest to a TokenizeAction
 * through a Kotlin continuation.
 */
package ru.evtatia.sdk.kassa.payments.tokenize;

import kotlin.coroutines.Continuation;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRequest;

public interface Tokenizer {
    Object tokenize(TokenizeRequest request, Continuation<? super TokenizeAction> continuation);
}
