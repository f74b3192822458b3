// Written for this build: the usage counted for a v6 backup set since it was loaded (in no file);
// BackupSetConfig adds these counts to its stored totals. Plain counters; members taken from that caller.
package com.ixdaria.cbs;

public class UsageCounter {
  private long baseSize = 0, baseCount = 0, fullSize = 0, fullCount = 0, deltaSize = 0, deltaCount = 0;
  private long selectedSize = 0, selectedCount = 0, extraSize = 0, extraCount = 0;

  public long getBaseSize() { return baseSize; }
  public long getBaseCount() { return baseCount; }
  public long getFullSize() { return fullSize; }
  public long getFullCount() { return fullCount; }
  public long getDeltaSize() { return deltaSize; }
  public long getDeltaCount() { return deltaCount; }
  public long getSelectedSize() { return selectedSize; }
  public long getSelectedCount() { return selectedCount; }
  public long getExtraSize() { return extraSize; }
  public long getExtraCount() { return extraCount; }
}
