/*
 * Serializable name with a long size. The size reads 0 when never set.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Named size.
 * 
 * 
 */
public class NamedSize implements Serializable
{
  private String name;

  private long size;

  public String getName()
  {
    return name;
  }

  public long getSize()
  {
    return size;
  }
}
