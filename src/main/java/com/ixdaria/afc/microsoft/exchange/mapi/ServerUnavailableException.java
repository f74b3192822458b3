/*
 * Signals an unavailable server; the no-argument constructor chains to the message constructor
 * with a default text.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class ServerUnavailableException extends MapiException
{
  public ServerUnavailableException()
  {
    this("Server Not Available");
  }

  public ServerUnavailableException(String message)
  {
    super(message);
  }
}
