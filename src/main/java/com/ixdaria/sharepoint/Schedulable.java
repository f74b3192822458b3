package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Schedulable.
 * 
 * 
 */
public interface Schedulable extends Serializable
{
  /**
   * Is scheduled.
   * 
   * @return Is scheduled.
   */
  public boolean isScheduled();
}
