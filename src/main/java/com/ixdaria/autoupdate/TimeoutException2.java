/*
 * An AgentException subtype that only forwards its two constructors to AgentException.
 */
package com.ixdaria.autoupdate;

public class TimeoutException2 extends AgentException
{
  public TimeoutException2()
  {
    super();
  }
  
  public TimeoutException2(String message)
  {
    super(message);
  }
}
