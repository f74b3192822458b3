/*
 * Checked base exception for server errors; each subclass here passes only a message.
 */
package com.ixdaria.gsuite;

public class ServerException
  extends Exception
{
  public ServerException(String message)
  {
    super(message);
  }
}
