/*
 * Login failure with three forms: a raw message, USER_LOCKED localized for the command, or
 * USER_LOCKED_WITH_TIME with the lock-until text filled in as its argument.
 */
package com.ixdaria.sharepoint;

public class UserLockedException
  extends LoginException
{
  public UserLockedException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("USER_LOCKED", cmd.getLocale()));
  }

  public UserLockedException(AbstractCommandInfo cmd, String lockUntil)
  {
    this(ObxResources.resources.getMessage("USER_LOCKED_WITH_TIME", cmd.getLocale(), new Object[] {lockUntil}));
  }

  public UserLockedException(String msg)
  {
    super(msg);
  }
}
