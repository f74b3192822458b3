/*
 * Base of the MAPI error types here, itself an UnspecifiedExchangeException, so callers catching
 * that type also catch every subclass.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class MapiException extends UnspecifiedExchangeException
{
  private static final MapiResources resources = new MapiResources();

  public MapiException()
  {
    super("Unspecified Exchange Message exception");
  }

  public MapiException(String message)
  {
    super(message);
  }
}
