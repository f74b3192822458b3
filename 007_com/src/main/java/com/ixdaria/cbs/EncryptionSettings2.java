/*
 * Holds one cipher choice (an algorithm, a block mode and a key size) together with two free-text
 * strings, all readable and replaceable through getters and setters. The public arrays list the
 * accepted choices, but neither the constructors nor the setters check values against them, so
 * callers must do that themselves.
 */
package com.ixdaria.cbs;

public class EncryptionSettings2 {
  public static final String[] ALGORITHMS = {"Twofish", "DESede", "AES"};
  public static final String[] MODES = {"ECB", "CBC"};
  public static final int[] KEY_SIZES = {128, 256};

  private String reserved = "";
  private String algorithm; // "Twofish", "DESede" or "AES"
  private String mode; // "ECB" or "CBC"
  private int keySize; // One of 128 or 256
  private String extra;

  /**
   * Defaults to AES in ECB mode with a 256-bit key, reserved text RESERVED and an empty extra.
   */
  public EncryptionSettings2() {
    this("RESERVED", "AES", "ECB", 256, "");
  }

  public EncryptionSettings2(
      String reserved, String algorithm, String mode, int keySize, String extra) {
    this.reserved = reserved;
    this.algorithm = algorithm;
    this.mode = mode;
    this.keySize = keySize;
    this.extra = extra;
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

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }
}
