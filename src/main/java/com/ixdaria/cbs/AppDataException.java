/*
 * Checked exception derived from AppException, built with or without a message.
 */
package com.ixdaria.cbs;

public class AppDataException
  extends AppException
{
  public AppDataException() {}
  
  public AppDataException(String message)
  {
    super(message);
  }
}
