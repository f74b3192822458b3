// Written for this build: one account's installer-build entries under the name BrandingManager/GetBuildingStatus/Index use; the 009 TaskRegistry is the class (thin join).
package com.ixdaria.cbs.system.config.accounts;

public class AccountBuildStatus extends TaskRegistry
{
	public AccountBuildStatus()
	{
	}
}
