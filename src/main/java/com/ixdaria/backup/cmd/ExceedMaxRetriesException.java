package com.ixdaria.backup.cmd;

/**
 * Thrown by GetProfileCmd when the server reports the ExceedMaxRetries error type.
 */
public class ExceedMaxRetriesException extends CbfException {

  public ExceedMaxRetriesException(String errorMessage) {
    super(errorMessage);
  }

}
