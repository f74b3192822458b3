package com.ixdaria.cbs;

/**
 * Interface that add function on top of com.ixdaria.afc.delta.DeltaUnit.
 */
public interface DeltaUnit {

  /**
   * Get the full delta unit size which include serialized size + data append to delta file
   * after header
   *
   * @return the full delta unit size in bytes
   */
  public long getTotalSize();

}
