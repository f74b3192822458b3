/*
 * Provider whose subclasses expose their value as raw bytes through getBytes.
 */
package com.ixdaria.cbs;

public abstract class ByteArrayValue extends PropertyProvider {
  
  public abstract byte[] getBytes();
}
