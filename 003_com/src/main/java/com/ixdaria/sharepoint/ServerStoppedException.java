/*
 * Login failure with a given message, or SERVER_STOPPED localized for the command's locale.
 */
package com.ixdaria.sharepoint;

public class ServerStoppedException
  extends LoginException
{
  public ServerStoppedException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("SERVER_STOPPED", cmd.getLocale()));
  }

  public ServerStoppedException(String s)
  {
    super(s);
  }
}
