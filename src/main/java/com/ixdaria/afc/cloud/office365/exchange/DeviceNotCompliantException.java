// Stand-in for the Microsoft sign-in failure (in no file): the device is not compliant with the tenant's policy. GraphService.connect falls back to a new token on it; the sign-in stand-in never raises it.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudLoginException;

public class DeviceNotCompliantException extends CloudLoginException
{
	public DeviceNotCompliantException(String message)
	{
		super(message);
	}
}
