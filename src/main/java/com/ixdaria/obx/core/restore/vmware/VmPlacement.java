/*
 * Carries where a restored VM should go: its name plus managed-object references for the folder,
 * the host or cluster, the resource pool and the datastore, each built from a type string and a
 * value string. toString prints all five values for logging.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.vmware.vim25.ManagedObjectReference;

public class VmPlacement
{
	private String vmName = "";

	private ManagedObjectReference inventoryLocation = new ManagedObjectReference();

	private ManagedObjectReference hostOrCluster = new ManagedObjectReference();

	private ManagedObjectReference resourcePool = new ManagedObjectReference();

	private ManagedObjectReference storage = new ManagedObjectReference();

	public VmPlacement ( String vmName, String folderType, String folder, String hostOrClusterType, String hostOrCluster, String resPoolType, String resPool, String datastoreType, String datastore )
	{
		this.vmName = vmName;

		inventoryLocation.setType( folderType );
		inventoryLocation.setVal( folder );

		this.hostOrCluster.setType( hostOrClusterType );
		this.hostOrCluster.setVal( hostOrCluster );

		resourcePool.setType( resPoolType );
		resourcePool.setVal( resPool );

		storage.setType( datastoreType );
		storage.setVal( datastore );
	}

	public String getVmName()
	{
		return vmName;
	}

	/**
	 * The getters hand out the held references themselves, so a caller that changes one changes
	 * this placement.
	 */
	public ManagedObjectReference getInventoryLocation()
	{
		return inventoryLocation;
	}

	public ManagedObjectReference getHostOrCluster()
	{
		return hostOrCluster;
	}

	public ManagedObjectReference getResourcePool()
	{
		return resourcePool;
	}

	public ManagedObjectReference getStorage()
	{
		return storage;
	}

	@Override
	public String toString()
	{
		// Example: name vm1 with a folder of type Folder and value f1 starts as "VmName (vm1),
		// InventoryLocation ([Folder] f1)", and the other three references follow in the same
		// form.
		String str = "";

		str += "VmName (" + vmName + ")";
		str += ", InventoryLocation ([" + inventoryLocation.getType() + "] " + inventoryLocation.getVal() + ")";
		str += ", HostOrCluster ([" + hostOrCluster.getType() + "] " + hostOrCluster.getVal() + ")";
		str += ", ResourcePool ([" + resourcePool.getType() + "] " + resourcePool.getVal() + ")";
		str += ", Storage ([" + storage.getType() + "] " + storage.getVal() + ")";

		return str;
	}
}
