/*
 * Holds an encryption choice: algorithm, mode, key size, key, and a leading string value that
 * getKeyType and setKeyType also expose. The static arrays list the offered algorithms, modes and
 * key sizes, but no setter checks a value against them.
 */
package com.ixdaria.cbs;

/**
 * Encryption configuration
 *
 */
public class EncryptionSettings2 {
    public static final String[] algorithms = {"Twofish","DESede","AES"};
    public static final String[] modes = {"ECB","CBC"};
    public static final int[] keySizes = {128,256};

    private String reserved = "";

    private String algorithm;
    private String mode;
    private int keySize;

    /**
     * Stored and returned as given; this class does not use it in any computation.
     */
    private String key;

    public EncryptionSettings2() {
        // Default: RESERVED as the leading value, AES in ECB mode, key size 256.
        this("RESERVED","AES","ECB",256,"");
    }

    public EncryptionSettings2(String reserved, String algorithm,String mode,int keySize,String key) {
        this.reserved = reserved;
        this.algorithm = algorithm;
        this.mode = mode;
        this.keySize = keySize;
        this.key = key;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getKeySize() {
        return keySize;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    // The v6 profile names (obs.obc6.XmlProfile6 KEY_TYPE / LENGTH): the key type is the first
    // constructor value (UserConverter2.convertEncryption passes the encryption type there), the
    // length the key size.
    public String getKeyType() {
        return reserved;
    }

    /**
     * Writes the same field as setReserved, so the two pairs are interchangeable.
     */
    public void setKeyType(String keyType) {
        this.reserved = keyType;
    }

    public int getLength() {
        return keySize;
    }

    /**
     * Aliases keySize: setLength(128) makes getKeySize return 128 as well.
     */
    public void setLength(int length) {
        this.keySize = length;
    }
}
