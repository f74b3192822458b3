/*
 * Login failure with a given message, or USER_SUSPENDED localized for the command's locale.
 */
package com.ixdaria.sharepoint;

public class UserSuspendedException
  extends LoginException
{
  public UserSuspendedException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("USER_SUSPENDED", cmd.getLocale()));
  }

  public UserSuspendedException(String msg)
  {
    super(msg);
  }
}
