// Stand-in for the Microsoft sign-in failure (in no file): the tenant's conditional access refused the refresh token. GraphService.connect falls back to a new token on it; the sign-in stand-in never raises it.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudLoginException;

public class ConditionalAccessException extends CloudLoginException
{
	public ConditionalAccessException(String message)
	{
		super(message);
	}
}
