/*
 * Reports an incompatible LAN Manager authentication level; the default constructor delegates to
 * the message constructor.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class LanManagerAuthException extends MapiException
{
  public LanManagerAuthException()
  {
    this("LAN Manager authentication level is not compatible.");
  }

  public LanManagerAuthException(String message)
  {
    super(message);
  }
}
