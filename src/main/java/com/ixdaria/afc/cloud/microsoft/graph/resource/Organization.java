// Written for this build: the Microsoft Graph organization resource (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * The tenant as Graph returns it (organization); its id is the tenant id.
 */
public class Organization extends DirectoryObject
{
	protected String displayName;

	public String getDisplayName()
	{
		return displayName;
	}
}
