/*
 * Lists the padding schemes accepted for the encryption stream by name, with an empty name
 * standing for no encryption padding.
 */
package com.ixdaria.afc.io;

/**
 * Stores the supported encryption padding algorithm for Encryption Stream.
 */
enum EncryptionPadding {
    PKCS7_PADDING("PKCS7Padding"),
    NO_PADDING("NoPadding"),
    NO_ENCRYPTION_PADDING("");

    private final String value;

    public static EncryptionPadding[] getAll() {
        return EncryptionPadding.values().clone();
    }

    EncryptionPadding(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Names must match exactly, so PKCS5Padding or a lowercase name is rejected; null or any
     * unlisted value throws IllegalArgumentException.
     */
    public static EncryptionPadding parse(String value) {
        if (value != null) {
            for (EncryptionPadding encryptionPadding: getAll()) {
                if (value.equals(encryptionPadding.getValue())) {
                    return encryptionPadding;
                }
            }
        }
        throw new IllegalArgumentException("[SupportedEncryptionPadding.parse] Encryption Padding value " + value + " not supported");
    }
}
