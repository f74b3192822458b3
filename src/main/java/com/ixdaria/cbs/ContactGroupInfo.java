/*
 * Holds a contact group's display name and whether it is system-defined.
 */
package com.ixdaria.cbs;

class ContactGroupInfo
{
	final String displayName;
	final boolean system;

	ContactGroupInfo(String aDisplayName, boolean aSystem)
	{
		displayName = aDisplayName;
		system = aSystem;
	}
}
