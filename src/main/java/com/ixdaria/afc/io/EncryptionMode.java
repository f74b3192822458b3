/*
 * Lists the block cipher modes accepted for the encryption stream by their standard Java
 * cryptography names, with an empty name meaning no mode.
 */
package com.ixdaria.afc.io;

/**
 * Stores the supported encryption mode for Encryption Stream.
 */
enum EncryptionMode {
    ECB_MODE("ECB"),
    CBC_MODE("CBC"),
    NO_ENCRYPTION_MODE("");

    private final String value;


    public static EncryptionMode[] getAll() {
        return EncryptionMode.values().clone();
    }

    EncryptionMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive; null or other names, such as cbc, throw
     * IllegalArgumentException.
     */
    public static EncryptionMode parse(String value) {
        if (value != null) {
            for (EncryptionMode encryptionMode: getAll()) {
                if (value.equals(encryptionMode.getValue())) {
                    return encryptionMode;
                }
            }
        }
        throw new IllegalArgumentException("[SupportedEncryptionMode.parse] Encryption Mode value " + value + " not supported");
    }
}
