/*
 * LoginException whose only constructor passes its string straight to the parent.
 */
package com.ixdaria.obx.core.profile;

public class ProfileMessageException2 extends LoginException
{
	public ProfileMessageException2(String sessionId)
	{
		super(sessionId);
	}
}
