/*
 * Represents a vApp as a config entry. listChildren turns nested vApps into VAppConfig entries and
 * other child pools into ResPoolConfig entries, then adds the VMs through the host. loadDetails
 * reads the resource pool config, the vApp config and the parent folder, and writeTo writes them
 * after the base entry in that order. defaultStatus derives a status by walking the power states
 * of the pools and VMs.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.DataOutput;
import java.util.ArrayList;

public class VAppConfig extends ConfigEntry
{

	private static final ConfigType objectType = ConfigType.VirtualApp;

	private ResPoolSpecConfig2 resourcePoolConfig;

	private VAppConfigSerializer vAppConfig;

	private MorSpecConfig parentFolderRef;

	private VirtualApp vApp;


	/**
	 * Placeholder values go to the delegated constructor, and vApp is set before initialize(lists)
	 * is called, because that constructor leaves it null.
	 */
	private VAppConfig(VCenterContext context, VirtualApp property, ParallelLists lists)
	{
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.vApp = property;
		initialize(lists);
	}


	protected VAppConfig(VCenterContext context, short sortSequence, int checksum, int subConfigChecksum,
			String fingerprint, byte[] encoding)
	{
		super(context, sortSequence, checksum, subConfigChecksum, fingerprint, encoding);
		this.resourcePoolConfig = null;
		this.vAppConfig = null;
		this.parentFolderRef = null;
		this.vApp = null;
	}


	public static VAppConfig create(VCenterContext context, VirtualApp property, ParallelLists lists)
	{
		if (context == null || property == null)
		{
			return null;
		}
		return new VAppConfig(context, property, lists);
	}


	@Override
	protected String getTypeName()
	{
		return "VAppConfig";
	}


	@Override
	public ConfigType getType2()
	{
		return objectType;
	}


	@Override
	public String getTitle()
	{
		return VmObjectType.VApp.toString();
	}


	public VirtualApp getVApp()
	{
		return this.vApp;
	}


	public VirtualApp getVirtualApp()
	{
		return getVApp();
	}


	@Override
	protected void listChildren(ArrayList items)
	{
		if (this.vApp == null)
		{
			return;
		}
		ParallelLists lists = createDetails(this.vApp);
		ResourcePool[] resourcePools = this.vApp.getResourcePools();
		// Child pools are listed before VMs. The instanceof test must come first because
		// VirtualApp is itself a ResourcePool, so without it a nested vApp would be listed as a
		// plain pool.
		for (int i = 0; resourcePools != null && i < resourcePools.length; i++)
		{
			if (resourcePools[i] instanceof VirtualApp)
			{
				addEntity(items, create(this.context, (VirtualApp) resourcePools[i], lists));
			}
			else
			{
				addEntity(items, ResPoolConfig.create(this.context, resourcePools[i], lists));
			}
		}
		VirtualMachine[] vMs = this.vApp.getVMs();
		for (int i = 0; vMs != null && i < vMs.length; i++)
		{
			addEntity(items, this.context.getHost().createVmConfig(vMs[i], lists));
		}
	}


	@Override
	protected void loadDetails()
		throws VmException
	{
		super.loadDetails();
		// Each of the three reads has its own try block so the VmException says which part failed.
		// A failure stops loading before the later fields are set.
		try
		{
			this.resourcePoolConfig = new ResPoolSpecConfig2(this.context, this.vApp.getConfig());
		}
		catch (Throwable e)
		{
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get res pool config", e);
		}
		try
		{
			this.vAppConfig = new VAppConfigSerializer(this.context, this.vApp.getVAppConfig());
		}
		catch (Throwable e)
		{
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vApp config", e);
		}
		try
		{
			// Any exception from fetching the folder or its name leaves the reference with a null
			// entity instead of failing the load. Only errors outside the inner block, such as
			// building the MorSpecConfig, reach the outer catch.
			this.parentFolderRef = new MorSpecConfig(this.context, (ManagedEntity) null);
			ManagedEntity managedEntity = null;
			// the parent folder is only kept when its name can be looked up
			try
			{
				Folder parent = this.vApp.getParentFolder();
				VCenterContext context = this.context;
				VCenterContext.getEntityName((ManagedEntity) parent);
				managedEntity = parent;
			}
			catch (Exception e)
			{
				managedEntity = null;
			}
			this.parentFolderRef.setEntity(managedEntity);
		}
		catch (Throwable e)
		{
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vApp parent folder", e);
		}
	}


	@Override
	public void writeTo(DataOutput output)
	{
		super.writeTo(output);
		// The three detail objects exist only after loadDetails, and they follow the base entry in
		// the same order they are loaded.
		this.resourcePoolConfig.serialize(output);
		this.vAppConfig.write(output);
		this.parentFolderRef.writeTo(output);
	}


	/**
	 * Maps a VM's runtime power state to a status. A null VM, and any state other than on, off or
	 * suspended, maps to PowerOff.
	 */
	private VmConnectionState toPowerState(VirtualMachine machine)
	{
		if (machine == null)
		{
			return VmConnectionState.PowerOff;
		}
		VirtualMachinePowerState state = machine.getRuntime().getPowerState();
		if (state == VirtualMachinePowerState.poweredOn)
		{
			return VmConnectionState.PowerOn;
		}
		if (state == VirtualMachinePowerState.poweredOff)
		{
			return VmConnectionState.PowerOff;
		}
		if (state == VirtualMachinePowerState.suspended)
		{
			return VmConnectionState.Suspended;
		}
		return VmConnectionState.PowerOff;
	}


	/**
	 * Walks a pool's VMs, then its child pools, depth first. The first powered-on VM anywhere
	 * returns Running at once; otherwise any suspended VM makes the result Suspended, and
	 * otherwise it stays Stopped. For example, VMs that are off and suspended plus a child pool
	 * with a running VM give Running; without that running VM the result is Suspended.
	 */
	private VmConnectionState getAggregateState(ResourcePool pool)
	{
		VmConnectionState state = VmConnectionState.Stopped;
		if (this.vApp == null)
		{
			return state;
		}
		try
		{
			VirtualMachine[] vMs = pool.getVMs();
			for (int i = 0; vMs != null && i < vMs.length; i++)
			{
				VmConnectionState childState = toPowerState(vMs[i]);
				if (childState == VmConnectionState.PowerOn)
				{
					return VmConnectionState.Running;
				}
				if (childState == VmConnectionState.Suspended)
				{
					state = VmConnectionState.Suspended;
				}
			}
			ResourcePool[] resourcePools = pool.getResourcePools();
			for (int i = 0; resourcePools != null && i < resourcePools.length; i++)
			{
				VmConnectionState childState = getAggregateState(resourcePools[i]);
				if (childState == VmConnectionState.Running)
				{
					return childState;
				}
				if (childState == VmConnectionState.Suspended)
				{
					state = childState;
				}
			}
		}
		catch (Exception exception)
		{
			// An exception partway through returns the state gathered so far, so a Suspended
			// already seen is kept.
			return state;
		}
		return state;
	}


	@Override
	protected VmConnectionState defaultStatus()
	{
		return getAggregateState(this.vApp);
	}


	@Override
	public boolean equals(Object object)
	{
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof VAppConfig))
		{
			return false;
		}
		VAppConfig that = (VAppConfig) object;
		return (getChecksum() == that.getChecksum());
	}


	@Override
	public ManagedEntity getEntity()
	{
		return getVirtualApp();
	}


	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return getVApp();
	}


}
