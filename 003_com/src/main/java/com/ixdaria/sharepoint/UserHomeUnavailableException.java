/*
 * Login failure with a given message, or USER_HOME_UNAVAILABLE localized for the command.
 */
package com.ixdaria.sharepoint;

public class UserHomeUnavailableException
  extends LoginException
{

  public UserHomeUnavailableException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("USER_HOME_UNAVAILABLE", cmd.getLocale()));
  }

  public UserHomeUnavailableException(String s)
  {
    super(s);
  }
}
