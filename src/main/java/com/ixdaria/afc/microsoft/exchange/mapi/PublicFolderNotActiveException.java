/*
 * Signals a public folder that is not active; the default constructor supplies a default message.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class PublicFolderNotActiveException extends MapiException
{
  public PublicFolderNotActiveException()
  {
    this("PublicFolder is not active");
  }

  public PublicFolderNotActiveException(String message)
  {
    super(message);
  }
}
