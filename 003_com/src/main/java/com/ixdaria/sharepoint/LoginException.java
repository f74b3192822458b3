/*
 * Checked exception carrying a raw message, or a generic login error localized for the command's
 * locale.
 */
package com.ixdaria.sharepoint;

public class LoginException extends Exception
{
  public LoginException(AbstractCommandInfo cmd)
  {
	  super(
			ObxResources.resources.getMessage("LOGIN_ERROR_UNSPECIFIED_EXCEPTION", cmd.getLocale()));
  }

  public LoginException(String msg)
  {
    super(msg);
  }
}
