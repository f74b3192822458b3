/*
 * Thrown by GetProfileCommand when the server reports that no profile exists.
 */
package com.ixdaria.gsuite;

public class ProfileNotFoundException
  extends ServerException
{
  public ProfileNotFoundException(String message)
  {
    super(message);
  }
}
