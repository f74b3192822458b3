/*
 * Login failure whose no-argument form uses a fixed quota-exceeded message.
 */
package com.ixdaria.sharepoint;

public class UserQuotaExceededException
  extends LoginException
{
  public UserQuotaExceededException()
  {
    this("User quota exceeded.");
  }

  public UserQuotaExceededException(String msg)
  {
    super(msg);
  }
}
