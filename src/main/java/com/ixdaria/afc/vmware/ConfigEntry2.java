package com.ixdaria.afc.vmware;

public abstract class ConfigEntry2 
{
  /**
   * The type of the values in ConfigFileBase.getEntries().
   */
  public abstract String getValue();

  /** Replaces the entry's value. */
  public abstract void setValue(String value);

  /** The entry as a line of its configuration file. */
  public abstract String getLine();
}
