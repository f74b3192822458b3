package com.ixdaria.sharepoint;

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

/**
 * One disk or floppy of a VmConfig. It is a hidden leaf whose path is its "controller_unit" device
 * key.
 */
public class VmDriveConfig extends ConfigEntry
{
	/**
	 * Creates and returns a instance of <b>VmDriveConfig</b> with the given <b>VCenterContext</b>, <b>DiskRef</b>, <b>ParallelLists</b>, <b>VmConfig</b>, vm path, <b>VmConnectionState</b> and virtual device object.
	 * 
	 * @param context
	 *          the <b>VCenterContext</b>
	 * @param diskRef
	 *          the <b>DiskRef</b>
	 * @param parents the parent
	 *          the <b>ParallelLists</b>
	 * @param parentVm
	 *          the <b>VmConfig</b>
	 * @param vmPath
	 *          the vm path
	 * @param diskKind
	 *          the disk state
	 * @param device
	 *          the virtual device
	 * @return the <b>VmDriveConfig</b>
	 */
	public static VmDriveConfig create( VCenterContext context, DiskRef diskRef, ParallelLists parents, VmConfig parentVm, String vmPath, VmConnectionState diskKind, VirtualDevice device )
	{
		// This returns null rather than throwing when any argument except parents is null, so
		// callers must check the result.
		if ( context != null && diskRef != null && parentVm != null && vmPath != null && diskKind != null && device != null )
		{
			return new VmDriveConfig( context, diskRef, parents, parentVm, vmPath, diskKind, device );
		}
		else
		{
			return null;
		}
	}

	/**
	 * Creates a instance of <b>VmDriveConfig</b> with the given <b>VCenterContext</b>, <b>DiskRef</b>, <b>ParallelLists</b>, <b>VmConfig</b>, vm path, <b>VmConnectionState</b> and virtual device object.
	 * 
	 * @param context
	 *          the <b>VCenterContext</b>
	 * @param diskHandle
	 *          the <b>DiskRef</b>
	 * @param parents the parent
	 *          the <b>ParallelLists</b>
	 * @param parentVm
	 *          the <b>VmConfig</b>
	 * @param vmPath
	 *          the vm path
	 * @param diskKind
	 *          the disk state
	 * @param device
	 *          the virtual device
	 */
	private VmDriveConfig( VCenterContext context, DiskRef diskHandle, ParallelLists parents, VmConfig parentVm, String vmPath, VmConnectionState diskKind, VirtualDevice device )
	{
		// Placeholder header values; the real state comes from the arguments below.
		super( context, ( short )0, 0, 0, "<INIT>", EMPTY );
		this.parentVm = parentVm;
		this.vmPath = vmPath;

		// cache the driveHandle of this disk
		driveHandle = FileVmConfig.create( context, diskHandle, this.parentVm.getDatacenterMorId(), createDetails( ( ManagedEntity )null ), this.vmPath, getName4(), this, false );

		// driveHandle, created just above, must exist before isFloppy and setDisplayName below,
		// which both read it.
		label2 = diskHandle.getDiskPath();
		this.diskKind = diskKind;

		// For example, "1000_2"; getPath returns this value.
		deviceId = VmConfig.getDeviceKey( device );

		// Floppies and non-VirtualDisk devices get neither deltaInfo nor diskSpec. A non-null
		// diskSpec marks a VDDK disk in getTitle.
		if ( ! isFloppy() && device instanceof VirtualDisk )
		{
			VirtualDeviceBackingInfo backing = device.getBacking();
			
			if ( ! ( this.parentVm instanceof VmVddkConfig ) )	// don't read deltaInfo for VDDK VM
			{
				this.deltaInfo = new DeltaDiskInfo( backing );
			}
			else
			{
				// The adapter type comes from the disk's controller in the parent's live hardware
				// and is null for an unknown controller.
				diskSpec = new VmDiskSpecConfig( context
						, diskHandle.getFileName()
						, device.getKey()
						, ( ( VirtualDisk )device ).getCapacityInKB()
						, getAdapterType( this.parentVm.findDeviceByKey( device.getControllerKey() ) )
						, getBackingDiskType( backing ) );
			}
		}

		// getDatacenterMorId may throw here when the parent has no resolvable datacenter.
		datastore = new DatastoreTypeInfo( context.getHost().lookupDatastore( VmHostFile.createPersistent( this.parentVm.getDatacenterMorId(), label2 ) ) );

		// remember the content of display name
		setDisplayName( driveHandle.getDisplayName() );

		// initialize with the parents
		initialize( parents );
	}

	/**
	 * Creates a instance of <b>VmDriveConfig</b> from the given <b>VCenterContext</b>, type, crc, length, path and buffer.
	 * 
	 * @param context
	 *          the <b>VCenterContext</b>
	 * @param type
	 * @param crc
	 * @param length
	 * @param path
	 *          the path
	 * @param data
	 *          the data stream
	 */
	protected VmDriveConfig( VCenterContext context, short type, int crc, int length, String path, byte[] data )
	{
		super( context, type, crc, length, path, data );
	}

	@Override
	protected String getTypeName()
	{
		return "VmDriveConfig";
	}

	/**
	 * Returns the <b>ConfigType</b> of this drive
	 * 
	 * @return the <b>ConfigType</b>
	 */
	@Override
	public ConfigType getType2()
	{
		return driveType;
	}
	
	/**
	 * Returns the title for this type. 
	 * 
	 * @return the title
	 */
	@Override
	public String getTitle()
	{
		// Floppy is checked first, then VDDK by diskSpec.
		if ( isFloppy() )
		{
			return VmObjectType.VmFloppyDrive.toString();
		}
		else
		{
			if ( diskSpec != null )
				return VmObjectType.VddkVmHardDisk.toString();
			else
				return VmObjectType.VmHardDisk.toString();
		}
	}

	/**
	 * Returns the <b>ManagedEntity</b> of this drive.
	 * 
	 * @return <b>null</b>
	 */
	public ManagedEntity getKey3()
	{
		// A drive has no managed entity, so getEntity and getManagedObject both return null.
		return null;
	}

	/**
	 * Returns the <b>ManagedEntity</b>
	 *
	 * @return <b>null</b>
	 */
	@Override
	public ManagedEntity getEntity()
	{
		return getKey3();
	}

	/**
	 * This drive is a leaf, children listing not needed!
	 */
	@Override
	protected void listChildren( ArrayList entries )
	{
	}

	/**
	 * Returns <b>false</b>, this entry is not visible.
	 * 
	 * @return <b>false</b>
	 */
	@Override
	public boolean isVisible()
	{
		return false;
	}

	/**
	 * Returns <b>true</b> if the object in comparison is equal to this <b>VmDriveConfig</b>.
	 * 
	 * @param object
	 *          the object to be compared
	 * @return <b>true</b> if the object in comparison is equal to this <b>VmDriveConfig</b>, <b>false</b> otherwise
	 */
	@Override
	public boolean equals( Object object )
	{
		if ( object == null )
		{
			return false;
		}
		if ( ! ( object instanceof VmDriveConfig ) )
		{
			return false;
		}
		VmDriveConfig other = ( VmDriveConfig )object;
		// Equality depends only on the entry id.
		return getEntryId() == other.getEntryId();
	}

	/**
	 * Returns the device key of this drive.
	 * 
	 * @return the device key
	 */
	@Override
	public String getPath()
	{
		return deviceId;
	}

	/**
	 * Resolves the entity path of this drive under its parent VM.
	 * 
	 * @return the entity path
	 */
	@Override
	protected String resolveEntityPath()
	{
		// Without a parent VM, only getName4() is used.
		if ( parentVm != null )
			return parentVm.getEntityPath() + "/" + getName4();
		return getName4();
	}

	/**
	 * Returns the <b>VmConnectionState</b>
	 * 
	 * @return the <b>VmConnectionState</b>
	 */
	@Override
	protected VmConnectionState defaultStatus()
	{
		// The status is fixed at construction as Normal, Independent or Raw disc; it does not
		// follow the VM's live connection state.
		return diskKind;
	}

	/**
	 * Returns <b>true</b> if this drive is a floppy disk, <b>false</b> otherwise.
	 *
	 * @return <b>true</b> if this drive is a floppy disk, <b>false</b> otherwise
	 */
	public boolean isFloppy()
	{
		// This needs driveHandle, which only the create path sets.
		return DriveFileType.VmFloppyFile == driveHandle.getFileType();
	}

	/**
	 * Resolves and return the given disk type.
	 * 
	 * @param thin
	 *          thin disk flag
	 * @param eagerZeroed
	 *          eager zero thick
	 * @param seSparse
	 *          storage space reclaim or space efficiency
	 * @return the disk type resolved
	 */
	private String resolveDiskType( Boolean thin, Boolean eagerZeroed, Boolean seSparse )
	{
		// The precedence is thin, then eagerZeroed, then seSparse, then preallocated; null counts
		// as false. For example, thin and eagerZeroed both true give thin.
		if ( thin != null && thin.booleanValue() )
		{
			return VirtualDiskType.thin.toString();
		}
		else if ( eagerZeroed != null && eagerZeroed.booleanValue() )
		{
			return VirtualDiskType.eagerZeroedThick.toString();
		}
		else if ( seSparse != null && seSparse.booleanValue() )
		{
			return VirtualDiskType.seSparse.toString();
		}
		else
		{
			return VirtualDiskType.preallocated.toString();
		}
	}

	/**
	 * Returns the disk backing type.
	 * 
	 * @param info
	 * @return disk backing type
	 */
	public String getBackingDiskType( VirtualDeviceBackingInfo info )
	{
		// Flat v1 is always preallocated and sparse v1 and v2 are seSparse. Flat v2 with neither
		// flag gives preallocated. Any other backing gives null.
		if ( info instanceof VirtualDiskFlatVer1BackingInfo )
		{
			return resolveDiskType( false, false, false );
		}
		else if ( info instanceof VirtualDiskFlatVer2BackingInfo )
		{
			return resolveDiskType( ( ( VirtualDiskFlatVer2BackingInfo )info ).getThinProvisioned(), ( ( VirtualDiskFlatVer2BackingInfo )info ).getEagerlyScrub(), false );
		}
		else if ( info instanceof VirtualDiskSparseVer1BackingInfo )
		{
			return resolveDiskType( false, false, true );
		}
		else if ( info instanceof VirtualDiskSparseVer2BackingInfo )
		{
			return resolveDiskType( false, false, true );
		}
		return null;
	}

	/**
	 * If device is a VirtualIDEController, SCSIController or a PVSCSI Controller, returns the corresponding string. If device is null or unknown type, returns null
	 * 
	 * @param device
	 * @return adapter type or null
	 */
	private String getAdapterType( VirtualDevice device )
	{
		// LSI parallel and SAS both map to lsiLogic, and pvscsi is a literal string. A null or
		// unknown device gives null.
		String adapterType = null;
		if ( device instanceof VirtualIDEController )
		{
			adapterType = VirtualDiskAdapterType.ide.toString();
		}
		else if ( device instanceof VirtualBusLogicController )
		{
			adapterType = VirtualDiskAdapterType.busLogic.toString();
		}
		else if ( device instanceof VirtualLsiLogicController || device instanceof VirtualLsiLogicSASController )
		{
			adapterType = VirtualDiskAdapterType.lsiLogic.toString();
		}
		else if ( device instanceof ParaVirtualSCSIController )
		{
			adapterType = "pvscsi";
		}
		return adapterType;
	}

	/**
	 * Returns the <b>ManagedObject</b>
	 * 
	 * @return <b>null</b>
	 */
	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return getKey3();
	}

	// information of this disk itself loaded in constructor
	private VmConfig parentVm = null;
	
	private FileVmConfig driveHandle = null;
	
	private VmConnectionState diskKind = null;
	private String deviceId = null;
	
	private VmDiskSpecConfig diskSpec = null;	// this field is not null when the parent VM is a VDDK VM
	
	private String label2 = null;
	
	private String vmPath = "";
	private DeltaDiskInfo deltaInfo = null;
	private DatastoreTypeInfo datastore = null;
	
	//The type of configuration entry.
	private static ConfigType driveType = ConfigType.VmDrive;
}
