/*
 * A LoginException subtype that passes a caller-supplied message through unchanged.
 */
package com.ixdaria.obx.core.profile;

public class ProfileMessageException extends LoginException
{
	public ProfileMessageException(String msg)
	{
		super(msg);
	}
}
