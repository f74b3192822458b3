// Written for this build from its callers (in no file): AzureAciManager.listSubscriptions builds one per Azure
// subscription (id, display name) and adds its resource group names; TestAzure.getSubsAndRG sends id / name /
// resourceGroups to the page.
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.List;

/** One Azure subscription the signed-in account sees, with the names of its resource groups. */
public class AzureSubscription
{
	private final String id;
	private final String name;
	private final List<String> resourceGroups = new ArrayList<String>();

	public AzureSubscription(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	/** The subscription id. */
	public String getId()
	{
		return id;
	}

	/** The subscription's display name. */
	public String getName()
	{
		return name;
	}

	/** The resource group names in the order added. */
	public List<String> getResourceGroups()
	{
		return resourceGroups;
	}

	public void addResourceGroup(String resourceGroupName)
	{
		resourceGroups.add(resourceGroupName);
	}
}
