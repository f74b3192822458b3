/*
 * Signals an unavailable database; both constructors end in the MapiException message constructor.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class DatabaseUnavailableException extends MapiException
{
  public DatabaseUnavailableException()
  {
    this("Database is not Available");
  }

  public DatabaseUnavailableException(String message)
  {
    super(message);
  }
}
