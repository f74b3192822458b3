package com.ixdaria.backup.cmd;

/**
 * Thrown by any command whose reply carries the incorrect-session-key error type.
 */
public class IncorrectSessionKeyException extends CbfException {

  public IncorrectSessionKeyException(String errorMessage) {
    super(errorMessage);
  }

}
