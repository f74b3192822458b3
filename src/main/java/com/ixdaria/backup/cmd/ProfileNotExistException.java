package com.ixdaria.backup.cmd;

/**
 * Thrown by GetProfileCmd when the server reports that no profile exists.
 */
public class ProfileNotExistException extends CbfException {

  public ProfileNotExistException(String errorMessage) {
    super(errorMessage);
  }

}
