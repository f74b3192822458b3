// Written for this build (in no file): the signed-in user is not the user the settings name.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class UserMismatchException extends CloudException
{
	public UserMismatchException(String message)
	{
		super(message);
	}
}
