/*
 * Package-private checked exception with a no-argument constructor and a message constructor.
 */
package com.ixdaria.gsuite;

class UpdateException extends Exception
{
  public UpdateException() { super(); }
  
  public UpdateException(String message) { super(message); }
}
