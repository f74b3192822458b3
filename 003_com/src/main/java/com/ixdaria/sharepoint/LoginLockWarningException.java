/*
 * Extends IncorrectCredentialsException, so handlers for that class also catch it; its message key
 * is LOGIN_INCORRECT_LOCK_WARNING.
 */
package com.ixdaria.sharepoint;

public class LoginLockWarningException
  extends IncorrectCredentialsException
{

  public LoginLockWarningException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("LOGIN_INCORRECT_LOCK_WARNING", cmd.getLocale()));
  }

  public LoginLockWarningException(String s)
  {
    super(s);
  }
}
