package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMFileInfo;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.cbs.VddkException;
import com.ixdaria.cbs.SessionUtil;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

/**
 * The <code>{@link VddkVirtualMachine}</code> build any vm config entity associate with vcenter
 *
 *
 */
public class VddkVirtualMachine extends VmConfig
{
	private static final IConfigUtils.ClassType vddkVmType = IConfigUtils.ClassType.VirtualMachineVddk;
	private ManagedObjectReference snapshotRef = null;

	protected VddkVirtualMachine(ServiceContext context, VirtualMachine vm, AttribOptions opts)
	{
		super(context, vm, opts);
	}

	VddkVirtualMachine(ServiceContext context, short type_, int major_, int minor_, String name_, byte[] versionMinor_)
	{
		super(context, type_, major_, minor_, name_, versionMinor_);
	}

	public static VddkVirtualMachine create(ServiceContext context, VirtualMachine vm, AttribOptions opts)
	{
		if ((context != null) && (vm != null))
		{
			return new VddkVirtualMachine(context, vm, opts);
		}

		return null;
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return vddkVmType;
	}

	@Override
	public String getResourceName()
	{
		return IConstants.Type.VddkVm.toString();
	}

	@Override
	public boolean isLinkedTo(ManagedEntity mo)
	{
		// Builds a fresh instance from mo using this instance's saved options, then compares the
		// two with equals().
		if (mo instanceof VirtualMachine)
		{
			AttribOptions opts = AttribOptions.create();
			saveToContext(opts);

			return this.equals(VddkVirtualMachine.create(context, (VirtualMachine) mo, opts));
		}
		else return false;
	}

	@Override
	protected boolean skipFile(VMFileInfo destItem)
	{
		// .vmsn and .vmss files are always skipped here, before the base rules are applied.
		if (destItem.getFileName().endsWith(".vmsn") || destItem.getFileName().endsWith(".vmss"))
		{
			return true;
		}

		return super.skipFile(destItem);
	}

	@Override
	protected boolean isDiskIncluded(VMFileInfo destItem)
	{
		// .vmsd files are always included as disk files.
		if (destItem.getFileName().endsWith(".vmsd"))
		{
			return true;
		}
		return super.isDiskIncluded(destItem);
	}

	/**
	 * Checks run in this order, and the first failure throws VddkException. On success, returns
	 * the VM's current CBT enabled flag. Every throwable is rethrown unchanged.
	 */
	/** The host system of that reference on the connection (none without a reference). */
	private static HostSystem findHost(ServerConnection conn, ManagedObjectReference hmor)
	{
		return hmor == null ? null : new HostSystem(conn, hmor);
	}

	protected static boolean checkVddkSupport(VMHostVCenter host, VirtualMachine vm)
	{
		try
		{
			if (!host.isOsSupported())
			{
				throw new VddkException("Operating system is not support to use VDDK");
			}

			if (!host.isVcenterVersionOk())
			{
				throw new VddkException("Server version is not support to use VDDK");
			}

			ServerConnection conn = host.getServiceInstance().getServerConnection();
			ManagedObjectReference hmor = vm.getRuntime().getHost();
			HostSystem hs = findHost(conn, hmor);
			if (!host.isHostLicenseInvalid(hs))
			{
				throw new VddkException("Server license is not support to use VDDK");
			}

			VirtualMachineConfigInfo vmConfig = vm.getConfig();
			if (vmConfig == null)
			{
				throw new VddkException("VM is not in a valid connection status");
			}

			if (vmConfig.isTemplate())
			{
				throw new VddkException("VM template is not support to use VDDK");
			}

			// Throws when the capability is false, and also when it is unknown.
			boolean connected = isConnected(vm);
			if (!connected)
			{
				throw new VddkException("Changed block tracking is not supported for the virtual disks");
			}

			return reopen(vm);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public boolean canBackup()
	{
		// Throws rather than returning false when VDDK cannot be used.
		return checkVddkSupport(((VMHostVCenter) context.getHost()), vm);
	}

	public void checkBackupPrerequisites()
	{
		try
		{
			// The session is validated before any VM state is read.
			SessionUtil.validateSession(((VMHostVCenter) context.getHost()).getSession());

			if (!isOnline())
			{
				throw new VddkException("VM is not in a valid connection status");
			}

			// Flags are refreshed first so that hasRawDisk() and hasIndependentDisk() reflect the
			// current configuration.
			refreshDiskFlags();
			if (hasRawDisk())
			{
				throw new VddkException("VM raw disk is not support to use VDDK");
			}

			if (isSuspended() && hasIndependentDisk())
			{
				throw new VddkException("Suspended VM with independent disks is not support to use VDDK");
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public boolean setChangeTracking(boolean enable)
	{
		try
		{
			Task task = null;
			try
			{
				if (isTemplate())
				{
					throw new VddkException("VM template is not support to use VDDK");
				}

				if (isSuspended())
				{
					throw new VddkException("VM is suspended");
				}

				// Create an instance of
				// VirtualMachineConfigSpec for the changes we want to make. The method
				// setChangeTrackingEnabled
				// is used to toggle the CBT feature.
				VirtualMachineConfigSpec vmConfigSpec = new VirtualMachineConfigSpec();
				// The change version read from the current config is sent with the spec; vSphere
				// rejects the reconfigure if the config has changed since that read.
				vmConfigSpec.setChangeVersion(vm.getConfig().getChangeVersion());
				vmConfigSpec.setChangeTrackingEnabled(enable);

				task = vm.reconfigVM_Task(vmConfigSpec);
				// Blocks until the reconfigure task ends. The CBT flag is then read again, so the
				// return value is the resulting state.
				context.waitForTask(task);

				return reopen(vm);
			}
			catch (Exception e)
			{
				// Every exception is wrapped in this message, including the template and suspended
				// checks above.
				throw new VddkException("Fail to enable Changed Block Tracking (CBT) option", e);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Method to check if the virtual disks of the virtual machine
	 * can be used by the backup utiliy
	 * Changed block tracking is a feature which may be enabled for some VM models.
	 * It allows the VMware engine to keep track of which disk blocks are changed
	 * and to compute a diff table (the difference between two snapshots)
	 * locally using the CBT table.
	 *
	 * @param vm - the VirtualMachine object that represents the VM to check.
	 * @return boolean - whether CBT is supported for the given VM. A VddkException
	 *         is thrown if the capability is unknown.
	 */
	private static boolean isConnected(VirtualMachine vm)
	{
		try
		{
			if (vm == null)
			{
				throw new RuntimeException("vm is NULL");
			}

			// A null capability flag is treated as an error, not as false.
			Boolean support = vm.getCapability().getChangeTrackingSupported();
			if (support != null)
			{
				return support.booleanValue();
			}

			throw new VddkException("Changed block tracking is not supported for the virtual disks");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}

	}

	/**
	 * Method to check if the virtual machine has CBT enabled.
	 *
	 * @param vm - the VirtualMachine object that represents the VM to check.
	 * @return boolean - whether CBT is enabled. A VddkException is thrown
	 *         if the option status is unknown.
	 */
	private static boolean reopen(VirtualMachine vm)
	{
		try
		{
			if (vm == null)
			{
				throw new RuntimeException("vm is NULL");
			}

			// Returns the VM's CBT enabled flag. A null flag throws rather than counting as
			// disabled.
			Boolean enabled = vm.getConfig().getChangeTrackingEnabled();
			if (enabled == null)
			{
				throw new VddkException("Unknown changed block tracking option status");
			}
			else return enabled.booleanValue();
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public void setSnapshotRef(ManagedObjectReference snapshotRef)
	{
		this.snapshotRef = snapshotRef;
	}

	/**
	 * The reference of the snapshot named so (any description when snapshotDesc is null), or null when there is
	 * no VM, no snapshot info or no match. The search is the base class's findSnapshot (depth first, a null or
	 * empty name matches nothing); the 007 base answers the tree node, so this answers its reference.
	 */
	public ManagedObjectReference findSnapshotRef(String snapshotName, String snapshotDesc)
	{
		VirtualMachineSnapshotTree snapshotTree = findSnapshot(snapshotName, snapshotDesc);
		return (snapshotTree != null) ? snapshotTree.getSnapshot() : null;
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The generic cast lets checked throwables pass without being declared. The return type
		// lets callers write "throw rethrow(t)"; the method never returns normally.
		throw (T) thrown;
	}
}
