package com.ixdaria.afc.microsoft.pst.ndb;

/**
 * Abstract class for some objects that provide the data size
 */
public abstract class SizeProvider {
  public abstract long getSize();
}
