/*
 * Login failure whose command form looks up INCORRECT_USERNAME_OR_PASSWORD in the command's
 * locale.
 */
package com.ixdaria.sharepoint;

public class IncorrectCredentialsException
  extends LoginException
{
  public IncorrectCredentialsException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("INCORRECT_USERNAME_OR_PASSWORD", cmd.getLocale()));
  }

  public IncorrectCredentialsException(String s)
  {
    super(s);
  }
}
