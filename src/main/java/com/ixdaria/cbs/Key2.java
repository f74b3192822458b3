/*
 * Contract for a comparable, cloneable key whose value is text that can be read, set and matched
 * against another key.
 */
package com.ixdaria.cbs;

public abstract interface Key2
  extends Cloneable, Comparable<Object>
{
  public abstract boolean isSameKey(Key2 pOther);
  
  public abstract String getKey();
  
  public abstract void setKey(String pKey);
}
