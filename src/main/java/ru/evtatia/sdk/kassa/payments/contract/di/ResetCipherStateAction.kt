/*
 * Clears cipher state in four places: the IV preference, the key store entry, the key storage's
 * own state and the lazies of both ciphers.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import androidx.core.content.edit
import ru.evtatia.sdk.kassa.payments.secure.CipherDecrypter
import ru.evtatia.sdk.kassa.payments.secure.CipherEncrypter
import ru.evtatia.sdk.kassa.payments.secure.CipherIvStorage
import ru.evtatia.sdk.kassa.payments.secure.CipherKeyStorage
import ru.evtatia.sdk.kassa.payments.secure.CipherLazyInitializer

/**
 * Drops the stored cipher IV and key and lets both ciphers be created again on next use.
 */
internal class ResetCipherStateAction(
    private val ivStorage: CipherIvStorage,
    private val keyStorage: CipherKeyStorage,
    private val encrypt: CipherEncrypter,
    private val decrypt: CipherDecrypter,
) : () -> Unit {

    override fun invoke() {
        // edit without commit = true uses apply, so the removal is visible in memory at once and
        // written to disk later.
        ivStorage.preferences.edit {
            remove("cipherIv")
        }
        keyStorage.keyStore.deleteEntry("cipherKey")
        keyStorage.reset()
        // A fresh Lazy makes the next cipherLazy read run CipherLazyInitializer again instead of
        // returning the cipher built before.
        encrypt.cipherLazy = lazy(CipherLazyInitializer(encrypt))
        decrypt.cipherLazy = lazy(CipherLazyInitializer(decrypt))
    }
}
