package com.ixdaria.afc.cloud;

/**
 * This class represents a task that can be cancelled.
 */
public interface Cancellable
{
  /**
   * Returns whether this <code>Cancellable</code> is available.
   * 
   * @return a boolean whether this <code>Cancellable</code> is available.
   */
  public boolean isAvailable();

}
