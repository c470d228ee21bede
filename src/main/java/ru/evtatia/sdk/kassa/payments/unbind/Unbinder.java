package ru.evtatia.sdk.kassa.payments.unbind;

import kotlin.coroutines.Continuation;

/**
 * Unbinds a previously bound item.
 */
public interface Unbinder {

    /**
     * Unbind the item with the specified {@code id}.
     *
     * @param id item identifier.
     * @param continuation continuation
     * @return state after attempt to unbind was made.
     */
    Object unbind(String id, Continuation<? super UnbindState> continuation);
}
