/*
 * Block database exception subtype, built from a message and optionally a cause.
 */
package com.ixdaria.afc.db.bdb;

public class BdbIndexException extends BdbException {
  public BdbIndexException(String msg) {
    super(msg);
  }

  public BdbIndexException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
