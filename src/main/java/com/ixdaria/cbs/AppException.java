/*
 * Base checked exception extending Exception, built with or without a message.
 */
package com.ixdaria.cbs;

public class AppException
  extends Exception
{
  public AppException() {}
  
  public AppException(String message)
  {
    super(message);
  }
}
