/*
 * Declares an empty class with only a no-argument constructor and no state.
 */
package com.ixdaria.sharepoint;

public class Placeholder4
{
  public Placeholder4()
  {
  }
}
