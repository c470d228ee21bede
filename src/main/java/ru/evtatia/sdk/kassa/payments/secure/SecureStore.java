package ru.evtatia.sdk.kassa.payments.secure;

/**
 * Static {@link String} value holder.
 */
public final class SecureStore {
    /**
     * Shared by every caller in the process; null until something assigns it, and the last write
     * wins.
     */
    public static String value;
}
