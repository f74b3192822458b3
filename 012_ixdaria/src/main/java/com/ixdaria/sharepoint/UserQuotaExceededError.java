package com.ixdaria.sharepoint;

/**
 * User quota exceeded error
 */
public class UserQuotaExceededError extends LoginError
{
	public UserQuotaExceededError()
	{
		// Default message, not localized.
		this("User quota exceeded.");
	}
	
	/**
	 * Constructor for specified user quota exceeded error
	 * 
	 * @param message Error message
	 */
	public UserQuotaExceededError(String message)
	{
		super(message);
	}
}
