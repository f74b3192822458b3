/*
 * Thrown by GetProfileCommand when the server reports that retries are exhausted.
 */
package com.ixdaria.gsuite;

public class MaxRetriesExceededException extends ServerException
{
  public MaxRetriesExceededException(String message) { super(message); }
}
