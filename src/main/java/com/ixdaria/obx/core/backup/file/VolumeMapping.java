/*
 * Holds a volume, its shadow path, the native handle stamped by ShadowCopyManager, and an order
 * that breaks ties in volumeComparator.
 */
package com.ixdaria.obx.core.backup.file;

public class VolumeMapping {
  private String volume;
  private String shadowPath;
  private long classPointer;
  private long order;

  public String getVolume() {
    return volume;
  }

  public String getShadowPath() {
    return shadowPath;
  }
  
  public long getOrder() {
    return order;
  }
  
  public long getClassPointer() {
    return classPointer;
  }
  
  public void setClassPointer(long classPointer) {
    this.classPointer = classPointer;
  }
}
