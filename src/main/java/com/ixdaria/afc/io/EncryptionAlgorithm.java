/*
 * Lists the cipher algorithms accepted for the encryption stream under their standard Java
 * cryptography names, such as DESede for Triple DES. An empty name stands for no encryption.
 */
package com.ixdaria.afc.io;

/**
 * Stores the supported encryption algorithm for Encryption Stream.
 */
enum EncryptionAlgorithm {
    AES("AES"),
    TRIPLE_DES("DESede"),
    IDEA("IDEA"),
    BLOWFISH("Blowfish"),
    TWOFISH("Twofish"),
    NO_ENCRYPTION("");

    private final String value;


    public static EncryptionAlgorithm[] getAll() {
        return EncryptionAlgorithm.values().clone();
    }

    EncryptionAlgorithm(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive, so aes is rejected; null or any unlisted name throws
     * IllegalArgumentException.
     */
    public static EncryptionAlgorithm parse(String value) {
        if (value != null) {
            for (EncryptionAlgorithm encryptionAlgorithm: getAll()) {
                if (value.equals(encryptionAlgorithm.getValue())) {
                    return encryptionAlgorithm;
                }
            }
        }
        throw new IllegalArgumentException("[SupportedEncryptionAlgorithm.parse] Encryption Algorithm value " + value + " not supported");
    }
}
