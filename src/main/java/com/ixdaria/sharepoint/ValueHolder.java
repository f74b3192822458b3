/*
 * Serializable wrapper for one string value; getValue returns null when never set.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ValueHolder implements Serializable
{
  private String value;

  public String getValue()
  {
    return value;
  }
}
