package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.VirtualDiskDataMap;

/**
 * Virtual disk data map for VDDK
 */
public class VddkDataMap extends VirtualDiskDataMap {

  public VddkDataMap() {
    super();
  }

  /**
   * Identifies this map in log output as VddkDataMap.
   */
  @Override
  protected String getLogName() {
    return "VddkDataMap";
  }
}
