package com.ixdaria.sharepoint;

import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualFloppy;
import com.vmware.vim25.VirtualMachineFileLayoutEx;
import com.vmware.vim25.VirtualMachineFileLayoutExDiskLayout;
import com.vmware.vim25.VirtualMachineFileLayoutExDiskUnit;
import com.vmware.vim25.VirtualMachineFileLayoutExFileInfo;
import com.vmware.vim25.VirtualMachineFileLayoutExFileType;
import com.vmware.vim25.VirtualMachineFileLayoutExSnapshotLayout;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Guest VM accessed through the remote vSphere API.
 */
public class GuestVmRemote extends AbstractVm
{

	/**
	 * Managed object for VM
	 */
	private VirtualMachine vm;

	/**
	 * Datacenter of the VM, used to create file references.
	 */
	private Datacenter datacenter;

	/**
	 * Creates an instance for the given VM and loads its search locations and config file references.
	 */
	public GuestVmRemote(String vmxfile, VmHost host, VirtualMachine virtualmachine)
	{
		super(vmxfile, host);
		vm = virtualmachine;
		datacenter = VCenterContext.getDatacenter(vm);

		clearEntries();
		resetFileRefs();
		if (host instanceof VMHostWorkstation && !((VMHostWorkstation) host).isWorkstation())
			setState(VmSupportResult.SharedVmNotSupported);
	}

	@Override
	protected VmFile newFileRef(String fileName)
	{ return VmHostFile.createPersistent(datacenter != null ? datacenter.getMOR().getVal() : null, fileName); }

	@Override
	protected String getLogPrefix()
	{
		return "GuestVMRemote";
	}

	@Override
	protected void resetFileRefs()
	{
		super.resetFileRefs();

		if (isLogEnabled())
			logAction("loadVmConfigFilePaths", "list VM config files from VM: " + vm.getName());

		VirtualMachineFileLayoutEx vmLayout = vm.getLayoutEx();
		List<Integer> toSkip = new LinkedList<Integer>();

		// 1. Add all disk keys to the list of files to skip
		VirtualMachineFileLayoutExDiskLayout[] disks = vmLayout != null ? vmLayout.getDisk() : null;
		if (disks != null) for (VirtualMachineFileLayoutExDiskLayout disk : disks)
		{
			VirtualMachineFileLayoutExDiskUnit[] diskUnit = disk.getChain();
			if (diskUnit != null) for (VirtualMachineFileLayoutExDiskUnit d : diskUnit)
			{
				int[] keys = d.getFileKey();
				if (keys != null) for (int key : keys)
					if (!toSkip.contains(key)) toSkip.add(key);
			}
		}

		// 2. add the snapshot data, memory and disk keys
		VirtualMachineFileLayoutExSnapshotLayout[] snapshots = vmLayout != null ? vmLayout.getSnapshot() : null;
		if (snapshots != null) for (VirtualMachineFileLayoutExSnapshotLayout snapshot : snapshots)
		{
			// Add snapshot's dataKey
			if (!toSkip.contains(snapshot.getDataKey())) toSkip.add(snapshot.getDataKey());
			Integer i = snapshot.getMemoryKey();
			if (i != null && i >= 0 && !toSkip.contains(i)) toSkip.add(i);

			// ss disks
			disks = snapshot.getDisk();
			if (disks != null) for (VirtualMachineFileLayoutExDiskLayout disk : disks)
			{
				VirtualMachineFileLayoutExDiskUnit[] diskUnit = disk.getChain();
				if (diskUnit != null) for (VirtualMachineFileLayoutExDiskUnit d : diskUnit)
				{
					int[] keys = d.getFileKey();
					if (keys != null) for (int key : keys)
						if (!toSkip.contains(key)) toSkip.add(key);
				}
			}
		}

		// 3. vm files
		VirtualMachineFileLayoutExFileInfo[] files = vmLayout != null ? vmLayout.getFile() : null;
		if (files != null)
		{
			for (VirtualMachineFileLayoutExFileInfo file : files)
			{
				if (isLogEnabled())
					logAction("loadVmConfigFilePaths",
							"key=" + file.getKey() + ", name=" + file.getName() + ", type=" + file.getType() + ", size=" + file.getSize());

				// skip disk and snapshot components
				if (toSkip.contains(file.getKey()))
				{
					if (isLogEnabled())
						logAction("loadVmConfigFilePaths", "skip file, name=" + file.getName());
					continue;
				}

				// skip files without type and non-config VM components - the type is a string but uses enum values.
				String type = file.getType();
				if (type == null
						|| VirtualMachineFileLayoutExFileType.core.toString().equals(type)
						|| VirtualMachineFileLayoutExFileType.log.toString().equals(type)
						|| VirtualMachineFileLayoutExFileType.swap.toString().equals(type)
						|| VirtualMachineFileLayoutExFileType.uwswap.toString().equals(type))
				{
					if (isLogEnabled())
						logAction("loadVmConfigFilePaths", "skip non-config file " + file.getName() + " with type " + type);
					continue;
				}

				// skip files without name and files with non-config extensions
				String lowerCaseName = file.getName() != null ? file.getName().toLowerCase(Locale.US) : null;
				if (lowerCaseName == null || lowerCaseName.endsWith(".vmx")
						 || lowerCaseName.endsWith(".log")
						 || lowerCaseName.endsWith(".vswp")
						 || lowerCaseName.endsWith(".vmdk")
						 || lowerCaseName.endsWith(".psf"))
				{
					if (isLogEnabled())
						logAction("loadVmConfigFilePaths", "skip non-config file " + file.getName());
					continue;
				}

				fileRefs.add(new DiskFileName(file.getName()));
			}
		}

		if (isLogEnabled())
			logAction("loadVmConfigFilePaths", "list VM config files end, VM: " + vm.getName());
	}

	@Override
	protected void clearEntries()
	{
		super.clearEntries();

		// Add the search locations found from the VM config file; failures are ignored.
		try
		{
			VmConfigFile vmxcfg = VmConfigFile.loadConfig(storage, newFileRef(path), "UTF-8", getLogPrefix() + ".loadFileSearchPath");
			List<String> searchablePaths = findSearchPaths(parentDirectory, storage.getSearchRoot(this), vmxcfg);
			if (searchablePaths != null) for (String path : searchablePaths)
				if (!entries.contains(path)) entries.add(path);
		} catch (Exception e)
		{}
	}

	/**
	 * Load the VM's parameters
	 * @throws VmException
	 */
	@Override
	public synchronized void loadParameters() throws VmException
	{
		if (isLogEnabled())
			logAction("loadParameters", "");

		try
		{
			vmxPath = vm.getMOR().getVal();
		} catch (Throwable e)
		{}

		try
		{
			uuid = getUuid3(vm);
		} catch (Throwable e)
		{}

		try
		{
			displayName = getDisplayName(vm);
		} catch (Throwable e)
		{}

		if (vmxPath == null || "".equals(vmxPath))
		{
			final String sMsg = "Cannot get entity ID from " + path;
			setState(VmSupportResult.InvalidVmConfig.withMessage(sMsg));
			throw new VmException("[GuestVMRemote.loadParameters] " + sMsg);
		}

		if (uuid == null || "".equals(uuid))
		{
			final String sMsg = "Cannot get uuid from " + path;
			setState(VmSupportResult.InvalidVmConfig.withMessage(sMsg));
			throw new VmException("[GuestVMRemote.loadParameters] " + sMsg);
		}

		if (displayName == null || "".equals(displayName))
		{
			final String sMsg = "Cannot get display name from " + path;
			setState(VmSupportResult.InvalidVmConfig.withMessage(sMsg));
			throw new VmException("[GuestVMRemote.loadParameters] " + sMsg);
		}

	}

	/// ACCESSORS

	/**
	 * Fetch display name (VMWare URL-encoded name urldecoded) for this VM.
	 * @param vm -
	 * @return display name (URL-encoded value - urldecoded), or null if vm is null.
	 */
	public static String getDisplayName(VirtualMachine vm)
	{ return vm != null ? VCenterContext.urlDecode(vm.getName()) : null; }

	/**
	 * Fetch the UUID from the config of the given VM.
	 * @param vm -
	 * @return UUID value, or null if vm is null.
	 */
	public static String getUuid3(VirtualMachine vm)
	{ return vm != null ? vm.getConfig().getUuid() : null; }

	public VirtualMachine vmPrefix()
	{ return vm; }

	/**
	 * Checks current `VirtualDevice` to see whether it is a disk or a floppy
	 * @param device -
	 * @return True if current device is a disk or a floppy. False if otherwise.
	 */
	public static boolean isDiskOrFloppy(VirtualDevice device)
	{ return device instanceof VirtualDisk || device instanceof VirtualFloppy; }

}
