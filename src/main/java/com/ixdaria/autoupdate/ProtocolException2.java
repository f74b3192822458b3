/*
 * An AgentException subtype that only forwards its two constructors to AgentException.
 */
package com.ixdaria.autoupdate;

public class ProtocolException2 extends AgentException
{
  public ProtocolException2()
  {
    super();
  }
  
  public ProtocolException2(String message)
  {
    super(message);
  }
}
