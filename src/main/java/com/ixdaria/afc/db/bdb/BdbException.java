package com.ixdaria.afc.db.bdb;

import com.ixdaria.cbs.ServiceException;

/**
 * Base exception of the block database.
 */
public class BdbException extends ServiceException {
  /**
   * Builds the exception with a message only and no cause.
   */
  public BdbException(String msg) {
    super(msg);
  }

  public BdbException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
