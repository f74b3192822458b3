/*
 * Login failure whose no-argument form carries a fixed add-on limit message.
 */
package com.ixdaria.sharepoint;

public class AddOnLimitException
  extends LoginException
{
  public AddOnLimitException()
  {
    this("Add on modules exceeded.");
  }

  public AddOnLimitException(String msg)
  {
    super(msg);
  }
}
