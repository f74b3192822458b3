/*
 * Signals a database that is not active; the no-argument constructor supplies a default message.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class DatabaseNotActiveException extends MapiException
{
  public DatabaseNotActiveException()
  {
    this("Database is not active");
  }

  public DatabaseNotActiveException(String message)
  {
    super(message);
  }
}
