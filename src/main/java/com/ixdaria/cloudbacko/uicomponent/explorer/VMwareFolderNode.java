package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.vmware.vim25.mo.ManagedEntity;

/**
 * The user object of a container in the VMware source tree (a vSphere folder or datacenter of the
 * host's inventory, listed by VMwareRootNode): the inventory entity whose children it holds.
 */
public class VMwareFolderNode
{
	protected final ManagedEntity entity;

	public VMwareFolderNode(ManagedEntity entity)
	{
		this.entity = entity;
	}

	public ManagedEntity getEntity()
	{
		return entity;
	}

	@Override
	public String toString()
	{
		return entity.getName();
	}
}
