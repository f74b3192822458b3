/*
 * A LoginException subtype whose no-argument form uses a fixed supported-platforms message.
 */
package com.ixdaria.obx.core.profile;

public class UnsupportedPlatformException extends LoginException
{
	public UnsupportedPlatformException()
	{
		this("IxdariaACB only run on Windows or Mac OS X");
	}
	
	public UnsupportedPlatformException(String msg)
	{
		super(msg);
	}
}
