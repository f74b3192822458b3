/*
 * Key, text and count that fireMessage packs into a single event.
 */
package com.ixdaria.cbs;

public class NamedValue2
{
  public String key;
  public String value;
  public int count;

  public String getValue() {
    return value;
  }

  public int getCount() {
    return count;
  }
}
