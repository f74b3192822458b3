/*
 * Block database exception subtype, built from a message and optionally a cause.
 */
package com.ixdaria.afc.db.bdb;

public class BdbStateException extends BdbException {
  public BdbStateException(String msg) {
    super(msg);
  }

  public BdbStateException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
