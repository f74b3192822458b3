/*
 * Uses the same localized key as IncorrectCredentialsException but extends LoginException
 * directly, so catching that class does not catch this one.
 */
package com.ixdaria.sharepoint;

public class IncorrectUsernameOrPasswordException
  extends LoginException
{
  public IncorrectUsernameOrPasswordException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("INCORRECT_USERNAME_OR_PASSWORD", cmd.getLocale()));
  }

  public IncorrectUsernameOrPasswordException(String s)
  {
    super(s);
  }
}
