/*
 * Returns its target's name; target must be set before getName is called.
 */
package com.ixdaria.sharepoint;

public class NameHolder
{
  NamedItem target;

  public String getName()
  {
    return target.getName();
  }
}
