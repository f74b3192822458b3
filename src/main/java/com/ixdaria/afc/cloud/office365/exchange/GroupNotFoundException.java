// Written for this build (in no file): a group named in a mailbox path that the tenant does not have.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class GroupNotFoundException extends CloudException
{
	public GroupNotFoundException(String group)
	{
		super("Group '" + group + "' not found");
	}
}
