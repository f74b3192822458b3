/*
 * Thrown by GetProfileCommand when the server reports a wrong custom encryption key.
 */
package com.ixdaria.gsuite;

public class IncorrectEncryptKeyException
  extends ServerException
{
  public IncorrectEncryptKeyException(String message)
  {
    super(message);
  }
}
