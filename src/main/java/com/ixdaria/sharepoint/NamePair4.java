/*
 * Serializable key and value strings with getters only; unset fields read null.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Name Pair 4.
 * 
 * 
 */
public class NamePair4 implements Serializable
{
  private String key;

  private String value;

  public String getKey()
  {
    return key;
  }

  public String getValue()
  {
    return value;
  }
}
