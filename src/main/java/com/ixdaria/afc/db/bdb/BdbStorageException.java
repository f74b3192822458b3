/*
 * Block database exception subtype, built from a message and optionally a cause.
 */
package com.ixdaria.afc.db.bdb;

public class BdbStorageException extends BdbException {
  public BdbStorageException(String msg) {
    super(msg);
  }

  public BdbStorageException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
