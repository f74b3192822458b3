/*
 * Login failure with a given message, or the PASSWORD_CHANGE_FORBIDDEN text localized for the
 * command.
 */
package com.ixdaria.sharepoint;

public class PasswordChangeForbiddenException
  extends LoginException
{

  public PasswordChangeForbiddenException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("PASSWORD_CHANGE_FORBIDDEN", cmd.getLocale()));
  }

  public PasswordChangeForbiddenException(String msg)
  {
    super(msg);
  }
}
