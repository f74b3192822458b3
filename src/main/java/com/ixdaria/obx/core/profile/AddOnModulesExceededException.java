/*
 * A LoginException whose no-argument form carries a fixed add-on-modules message.
 */
package com.ixdaria.obx.core.profile;

public class AddOnModulesExceededException extends LoginException
{
	public AddOnModulesExceededException()
	{
		this("Add on modules exceeded.");
	}

	public AddOnModulesExceededException(String msg)
	{
		super(msg);
	}
}
