/*
 * Login failure that passes its given message straight to LoginException.
 */
package com.ixdaria.sharepoint;

public class ApplicationLoginException
  extends LoginException
{
  public ApplicationLoginException(String s)
  {
    super(s);
  }
}
