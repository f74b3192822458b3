/*
 * An AgentException subtype that only forwards its two constructors to AgentException.
 */
package com.ixdaria.autoupdate;

public class ConnectionException2 extends AgentException
{
  public ConnectionException2()
  {
    super();
  }
  
  public ConnectionException2(String message)
  {
    super(message);
  }
}
