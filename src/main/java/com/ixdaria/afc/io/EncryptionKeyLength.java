/*
 * Lists the key lengths in bits accepted for the encryption stream and converts a plain int back
 * to its constant.
 */
package com.ixdaria.afc.io;

/**
 * Stores the supported encryption key length for Encryption Stream.
 */
enum EncryptionKeyLength {
    KEY_LENGTH_128(128),
    KEY_LENGTH_256(256),
    KEY_LENGTH_512(512);


    private final int keyLength;

    public static EncryptionKeyLength[] getAll() {
        return EncryptionKeyLength.values().clone();
    }

    EncryptionKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    public int getKeyLength() {
        return this.keyLength;
    }

    /**
     * Only 128, 256 and 512 match; any other value, such as 192, throws IllegalArgumentException.
     */
    public static EncryptionKeyLength parse(int value) {
        for (EncryptionKeyLength keyLength: getAll()) {
            if (value == keyLength.getKeyLength()) {
                return keyLength;
            }
        }
        throw new IllegalArgumentException("[SupportedEncryptionKeyLength.parse] Encryption Key Length value " + value + " not supported");
    }
}
