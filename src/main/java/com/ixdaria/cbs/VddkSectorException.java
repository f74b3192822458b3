/*
 * A VddkException subtype that takes a message only, with no cause.
 */
package com.ixdaria.cbs;

public class VddkSectorException extends VddkException {

  public VddkSectorException(String msg) {
    super(msg);
  }
}
