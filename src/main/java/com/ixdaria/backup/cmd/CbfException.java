package com.ixdaria.backup.cmd;

/**
 * Checked exception for an error reply from the server, extended by the more specific command
 * exceptions.
 */
public class CbfException extends Exception {

  public CbfException(String errorMessage) {
    super(errorMessage);
  }

}
