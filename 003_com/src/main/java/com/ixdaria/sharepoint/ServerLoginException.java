/*
 * Login failure that only passes its message to LoginException.
 */
package com.ixdaria.sharepoint;

public class ServerLoginException
  extends LoginException
{
  public ServerLoginException(String paramString)
  {
    super(paramString);
  }
}
