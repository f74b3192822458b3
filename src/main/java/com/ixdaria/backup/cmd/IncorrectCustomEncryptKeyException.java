package com.ixdaria.backup.cmd;

/**
 * Thrown by GetProfileCmd when the server rejects the custom encryption key.
 */
public class IncorrectCustomEncryptKeyException extends CbfException {

  public IncorrectCustomEncryptKeyException(String errorMessage) {
    super(errorMessage);
  }

}
