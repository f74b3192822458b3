/*
 * Reports unmet permissions; unlike its siblings, the String constructor takes a group name and
 * builds the message around it.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class PermissionDeniedException extends MapiException
{
  public PermissionDeniedException()
  {
    super("The permission requirements are not met");
  }

  public PermissionDeniedException(String groupName)
  {
    super("The permission requirements are not met, user does not belongs to group: " + groupName);
  }
}
