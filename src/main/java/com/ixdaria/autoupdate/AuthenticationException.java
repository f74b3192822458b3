/*
 * An AgentException subtype that only forwards its two constructors to AgentException.
 */
package com.ixdaria.autoupdate;

public class AuthenticationException extends AgentException
{
  public AuthenticationException()
  {
    super();
  }
  
  public AuthenticationException(String message)
  {
    super(message);
  }
}
