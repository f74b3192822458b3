/*
 * Extension implementation with an empty constructor and no members of its own.
 */
package com.ixdaria.sharepoint;

public class NoOpExtension
  implements Extension
{
  public NoOpExtension()
  {
    // do nothing
  }
}
