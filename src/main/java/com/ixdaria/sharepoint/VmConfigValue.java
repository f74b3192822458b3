package com.ixdaria.sharepoint;

public abstract class VmConfigValue 
{
  /**
   * The type of the values in VmConfigFile.getEntries().
   */
  public abstract String getValue();
}
