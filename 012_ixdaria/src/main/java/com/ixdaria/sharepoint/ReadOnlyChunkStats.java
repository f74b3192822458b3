/*
 * Stats object that always reports isFlagA and hasAnyResult as false, whatever its counters hold.
 */
package com.ixdaria.sharepoint;

public class ReadOnlyChunkStats extends IntegrityStats {
  public ReadOnlyChunkStats(String name, String path) {
    super(name, path);
  }
  
  @Override
  public boolean isFlagA() {
    return false;
  }
  
  @Override
  public boolean hasAnyResult() {
    return false;
  }
}
