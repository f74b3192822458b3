/*
 * A checked `CommandException` subtype, so a catch for `CommandException` also catches it.
 */
package com.ixdaria.sharepoint;

public class CommandAbortException extends CommandException {

  public CommandAbortException(String aMsg) {
    super(aMsg);
  }
}
