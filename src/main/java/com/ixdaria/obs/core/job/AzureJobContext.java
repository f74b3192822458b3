/*
 * Bundles the resource manager, the created container group and a name, so the launching thread
 * can poll and delete the group through the account that created it.
 */
package com.ixdaria.obs.core.job;

import com.azure.resourcemanager.AzureResourceManager;
import com.azure.resourcemanager.containerinstance.models.ContainerGroup;

public class AzureJobContext
{
	private final AzureResourceManager resourceManager;
	private final ContainerGroup containerGroup;
	/**
	 * Holds whatever name the constructor receives; AzureContainerJob passes the container name.
	 */
	private final String groupName;

	public AzureJobContext(AzureResourceManager resourceManager, ContainerGroup containerGroup, String groupName)
	{
		this.resourceManager = resourceManager;
		this.containerGroup = containerGroup;
		this.groupName = groupName;
	}

	public AzureResourceManager getResourceManager()
	{
		return resourceManager;
	}

	public ContainerGroup getContainerGroup()
	{
		return containerGroup;
	}

	public String getGroupName()
	{
		return groupName;
	}
}
