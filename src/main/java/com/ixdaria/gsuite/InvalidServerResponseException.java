/*
 * ServerException subtype that carries only a message.
 */
package com.ixdaria.gsuite;

public class InvalidServerResponseException extends ServerException
{
  public InvalidServerResponseException(String message) { super(message); }
}
