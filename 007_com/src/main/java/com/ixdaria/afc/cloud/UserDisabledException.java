/*
 * Exception for a disabled user; the no-argument form supplies a fixed placeholder message.
 */
package com.ixdaria.afc.cloud;

public class UserDisabledException extends CloudException2
{
	public UserDisabledException()
	{
		this("[UserDisabledExpt] No exception messages defined");
	}
	
	public UserDisabledException(String messages)
	{
		super(messages);
	}
}
