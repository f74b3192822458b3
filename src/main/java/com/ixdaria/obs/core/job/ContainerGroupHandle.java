/*
 * Immutable holder returned by launchContainer, pairing the resource manager that created a
 * container group with that group and a name. groupName receives the container name, and execute
 * passes it on as the container to look up while polling.
 */
package com.ixdaria.obs.core.job;

import com.azure.resourcemanager.AzureResourceManager;
import com.azure.resourcemanager.containerinstance.models.ContainerGroup;

public class ContainerGroupHandle
{
	private final AzureResourceManager resourceManager;
	private final ContainerGroup containerGroup;
	private final String groupName;

	public ContainerGroupHandle(AzureResourceManager resourceManager, ContainerGroup containerGroup, String groupName) {
		this.resourceManager = resourceManager;
		this.containerGroup = containerGroup;
		this.groupName = groupName;
	}

	public AzureResourceManager getResourceManager() {
		return resourceManager;
	}

	public ContainerGroup getContainerGroup() {
		return containerGroup;
	}

	public String getGroupName() {
		return groupName;
	}
}
