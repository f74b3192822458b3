/*
 * Models one hard disk or floppy device of a VM as a child config entity. create checks its
 * arguments and builds the instance, capturing the disk's file entry, path, connection status and
 * device key. It also keeps either a VirtualDiskAttrib, when the parent is a VddkVirtualMachine,
 * or a delta disk JSON string. Whether that VirtualDiskAttrib exists then decides the resource
 * type and how collectFiles turns the parent's file list into this disk's files. Building,
 * configuring and child listing do nothing here, and entity lookups go to the parent VM.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.vmware.GuestVM;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMFileInfo;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.vmware.vim25.ParaVirtualSCSIController;
import com.vmware.vim25.VirtualBusLogicController;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskAdapterType;
import com.vmware.vim25.VirtualDiskFlatVer1BackingInfo;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer1BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer2BackingInfo;
import com.vmware.vim25.VirtualDiskType;
import com.vmware.vim25.VirtualIDEController;
import com.vmware.vim25.VirtualLsiLogicController;
import com.vmware.vim25.VirtualLsiLogicSASController;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>{@link VmVirtualDisk}</code> build any virtual disk entity associate with current vm
 *
 *
 */
public class VmVirtualDisk extends ManagedEntityConfig
{
	/**
	 * Stream class type returned by getStreamHelper, shared by every instance.
	 */
	private static IConfigUtils.ClassType driveClassType = IConfigUtils.ClassType.VmDrive;

	/**
	 * File entry whose key and label are used to match the parent's files and to detect a floppy.
	 */
	private FileVmAttrib diskFile = null;
	private String diskPath = null;
	/**
	 * Owning VM config; path building, entity lookup and file collection all depend on it.
	 */
	private VmConfig parent = null;
	private IConstants.ConnStatusType connStatus = null;
	/**
	 * Holds the VmConfig.deviceKey value, which getFullName returns.
	 */
	private String adapterType = null;
	/**
	 * Non-null only for non-floppy disks of VDDK machines; it switches the resource name and the
	 * file collection path.
	 */
	private VirtualDiskAttrib vddkDisk = null;
	private String diskLabel = "";
	/**
	 * Delta disk JSON text; "" for floppies, for VDDK disks and for backings without a parent.
	 */
	private String backingInfo = "";

	private VmVirtualDisk(ServiceContext context, VMFileInfo diskVm, AttribOptions opts, VmConfig parent, String diskLabel, IConstants.ConnStatusType connStatus, VirtualDevice disk)
	{
		// Starts from the stream constructor with zero header values and the name "<INIT>", then
		// fills the fields below.
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);

		this.parent = parent;
		this.diskLabel = diskLabel;
		this.diskFile = FileVmAttrib.create(context, diskVm, null, this.diskLabel, getName2(), this, false);
		this.diskPath = diskVm.getPath();
		this.connStatus = connStatus;

		adapterType = VmConfig.deviceKey(disk); // getDeviceKey: the 003 twin's name of VmConfig.deviceKey (controller key_unit)
		backingInfo = "";
		// isFloppy dereferences diskFile, so diskFile must be assigned before this check.
		if (!isFloppy() && (disk instanceof VirtualDisk))
		{
			VirtualDeviceBackingInfo backingInfo = disk.getBacking();

			// VDDK machines describe the disk for VDDK access, others keep the delta disk info
			if ((parent instanceof VddkVirtualMachine))
			{
				// The controller is looked up by key on the parent; an unrecognised controller or
				// backing kind passes null for that value.
				vddkDisk = new VirtualDiskAttrib(context, LocalFileUtil.getFileName(diskFile.getLabel()), diskPath, disk.getKey(), ((VirtualDisk) disk).getCapacityInKB(), getControllerType(parent.findDeviceByKey(disk.getControllerKey())), getBackingDiskType(backingInfo));
			}
			else
			{
				this.backingInfo = new DeltaDiskInfo(backingInfo).toString();
			}
		}
		setDisplayName(diskFile.getLabel2());

		// Runs last, after every field above has been assigned.
		initFromContext(opts);
	}

	public static VmVirtualDisk create(ServiceContext context, VMFileInfo diskVm, AttribOptions opts, VmConfig parent, String diskLabel, IConstants.ConnStatusType connStatus, VirtualDevice disk)
	{
		// Any null argument other than opts gives null instead of an instance.
		if (context != null && diskVm != null && parent != null && diskLabel != null && connStatus != null && disk != null)
		{
			return new VmVirtualDisk(context, diskVm, opts, parent, diskLabel, connStatus, disk);
		}

		return null;
	}

	VmVirtualDisk(ServiceContext context, short type_, int major_, int minor_, String name_, byte[] versionMinor_)
	{
		super(context, type_, major_, minor_, name_, versionMinor_);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return driveClassType;
	}

	@Override
	public String getResourceName()
	{
		// Floppy is tested first; a floppy never has vddkDisk anyway, because the constructor
		// skips it.
		if (isFloppy()) return IConstants.Type.VmFloppyDrive.toString();
		else if (vddkDisk != null) return IConstants.Type.VddkVmHardDisk.toString();
		else return IConstants.Type.VmHardDisk.toString();
	}

	@Override
	public String getLookupName()
	{
		return "";
	}

	/**
	 * Always null; getEntity2 and getManagedObject both return this.
	 */
	public ManagedEntity ensureLoaded()
	{
		return null;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return ensureLoaded();
	}

	@Override
	public ManagedEntity findEntity()
	{
		// A disk has no entity of its own, so it resolves to its VM's entity.
		if (parent != null) return parent.findEntity();
		else return super.findEntity();
	}

	@Override
	public boolean isLinkedTo(ManagedEntity mo)
	{
		throw new RuntimeException("Not support to vm virtual disk config");
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean suspended_)
	{
		return null;
	}

	@Override
	protected void buildEntity()
	{

	}

	@Override
	protected void configure(ManagedEntity mo_, boolean copy_, boolean suspended_)
	{

	}

	@Override
	protected boolean isConfigured()
	{
		return false;
	}

	@Override
	public boolean equals(Object other_)
	{
		if (other_ == null) return false;
		if (!(other_ instanceof VmVirtualDisk)) return false;

		VmVirtualDisk other = (VmVirtualDisk) other_;
		// Equality compares only checksums.
		return (this.getChecksum() == other.getChecksum());
	}

	@Override
	public String getFullName()
	{
		return adapterType;
	}

	@Override
	public boolean isValid()
	{
		return false;
	}

	@Override
	protected ArrayList<FileAttrib> collectFiles()
	{
		// Without a VDDK disk the plain file path is used; with one, a single VDDK file entry is
		// built.
		if (parent == null) return null;
		if (vddkDisk == null) return listAllItems();

		ArrayList<FileAttrib> files = new ArrayList<FileAttrib>();
		ArrayList<FileAttrib> items = parent.getFiles2(false);

		VMFileInfo vm = null;
		for (int i = 0; (items != null) && (i < items.size()); i++)
		{
			FileVmAttrib item = (FileVmAttrib) items.get(i);
			// Matches on file kind and label; the first match whose descriptor points to a flat
			// extent is used. If none qualifies, vm stays null and the item is still created with
			// it.
			if ((item.computeKey() == diskFile.computeKey()) && (item.getLabel().equals(diskFile.getLabel())))
			{
				VMFileInfo vmItem = item.getVm();
				if (isVddkCompatible(vmItem.getPath()))
				{
					vm = vmItem;
					break;
				}
			}
		}

		FileVmVddkDiskAttrib item = FileVmVddkDiskAttrib.create(context, vddkDisk, null, diskLabel, getName2(), this, vm, false);
		files.add(item);

		// files always holds exactly one element here, so the list is returned.
		if (files.size() > 0) return files;
		else return null;
	}

	private ArrayList<FileAttrib> listAllItems()
	{
		if (parent == null) return null;

		ArrayList<FileAttrib> files = new ArrayList<FileAttrib>();
		ArrayList<FileAttrib> items = parent.getFiles2(false);

		for (int i = 0; (items != null) && (i < items.size()); i++)
		{
			FileVmAttrib item = (FileVmAttrib) items.get(i);
			// Every matching parent file is kept, each re-created under this disk's label and
			// name.
			if ((item.computeKey() == diskFile.computeKey()) && (item.getLabel().equals(diskFile.getLabel())))
			{
				FileVmAttrib item2 = FileVmAttrib.create(context, item.getVm(), null, diskLabel, getName2(), this, false);
				files.add(item2);
			}
		}

		// Returns null rather than an empty list when nothing matched.
		if (files.size() > 0) return files;
		else return null;
	}

	private boolean isVddkCompatible(String drivePath)
	{
		try
		{
			// Only the first referenced file is checked; no links, or any exception, means not
			// compatible.
			List<String> links = GuestVM.getReferencedFiles(((VMHostVCenter) context.getHost()), drivePath, "UTF-8", false);

			if (links != null && links.size() > 0)
			{
				String path = links.get(0);
				return VirtualDiskAttrib.isFlatDisk(path);
			}

			return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	protected String computePath()
	{
		// Nests under the parent; a parent path "/dc/vm1" with name "disk0" gives "/dc/vm1/disk0".
		if (parent != null) return parent.getFullPath() + "/" + getName2();
		else return getName2();
	}

	public String getDiskPath()
	{
		return diskPath;
	}

	@Override
	public IConstants.ConnStatusType getConnStatus()
	{
		return connStatus;
	}

	public boolean isFloppy()
	{
		return IConfigUtils.FileType.VmFloppyFile == diskFile.computeKey();
	}

	public int getVddkCapacity()
	{
		// -1 when there is no VDDK disk.
		return (vddkDisk != null) ? vddkDisk.getIo() : -1;
	}

	private String getDiskType(Boolean thinProvisioned, Boolean eagerlyScrub, Boolean sesparse)
	{
		// Thin takes priority over eager zeroing, which takes priority over SE sparse. Thin and
		// eagerlyScrub both true give thin; all null or false give preallocated.
		if (thinProvisioned != null && thinProvisioned)
		{
			return VirtualDiskType.thin.toString();
		}
		else if (eagerlyScrub != null && eagerlyScrub)
		{
			return VirtualDiskType.eagerZeroedThick.toString();
		}
		else if (sesparse != null && sesparse)
		{
			return VirtualDiskType.seSparse.toString();
		}
		else return VirtualDiskType.preallocated.toString();
	}

	public String getBackingDiskType(VirtualDeviceBackingInfo backingInfo)
	{
		// Flat version 1 maps to preallocated, both sparse versions to seSparse, and flat version
		// 2 depends on its flags; any other backing gives null.
		if (backingInfo instanceof VirtualDiskFlatVer1BackingInfo)
		{
			return getDiskType(false, false, false);
		}
		else if (backingInfo instanceof VirtualDiskFlatVer2BackingInfo)
		{
			return getDiskType(((VirtualDiskFlatVer2BackingInfo) backingInfo).getThinProvisioned(), ((VirtualDiskFlatVer2BackingInfo) backingInfo).getEagerlyScrub(), false);
		}
		else if (backingInfo instanceof VirtualDiskSparseVer1BackingInfo)
		{
			return getDiskType(false, false, true);
		}
		else if (backingInfo instanceof VirtualDiskSparseVer2BackingInfo)
		{
			return getDiskType(false, false, true);
		}
		else
		{
			return null;
		}
	}

	private String getControllerType(VirtualDevice ctl)
	{
		// LSI parallel and SAS controllers both map to lsiLogic, paravirtual uses the literal
		// "pvscsi", and anything else gives null.
		if (ctl instanceof VirtualIDEController)
		{
			return VirtualDiskAdapterType.ide.toString();
		}
		else if (ctl instanceof VirtualBusLogicController)
		{
			return VirtualDiskAdapterType.busLogic.toString();
		}
		else if (ctl instanceof VirtualLsiLogicController || ctl instanceof VirtualLsiLogicSASController)
		{
			return VirtualDiskAdapterType.lsiLogic.toString();
		}
		else if (ctl instanceof ParaVirtualSCSIController)
		{
			return "pvscsi";
		}
		else
		{
			return null;
		}
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return ensureLoaded();
	}
}
