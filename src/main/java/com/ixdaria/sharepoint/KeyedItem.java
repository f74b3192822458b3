/*
 * Abstract serializable base holding a label and an integer count, with getters and no setters.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class KeyedItem implements Serializable
{
  private String label;
  private int count;

  public String getLabel()
  {
    return label;
  }

  public int getCount()
  {
    return count;
  }
}
