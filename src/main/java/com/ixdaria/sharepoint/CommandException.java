/*
 * A checked exception that carries only a message.
 */
package com.ixdaria.sharepoint;

public class CommandException extends Exception {

  public CommandException(String aMsg) {
    super(aMsg);
  }
}
