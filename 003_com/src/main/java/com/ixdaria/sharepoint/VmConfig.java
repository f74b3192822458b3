package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDiskFlatVer1BackingInfo;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskMode;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer1BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * <b>VmConfig</b> class
 * 
 */
public class VmConfig extends ConfigEntry
{
	/**
	 * Creates a instance of <b>VmConfig</b> with the given <b>VCenterContext</b> and <b>VirtualMachine</b>
	 * 
	 * @param context
	 *          the <b>VCenterContext</b>
	 * @param vm
	 *          the <b>VirtualMachine</b>
	 * @param parents
	 *          the parent <b>ParallelLists</b>
	 */
	protected VmConfig( VCenterContext context, VirtualMachine vm, ParallelLists parents )
	{
		// The header values are placeholders; the real state comes from vm. The VM id and UUID are
		// resolved and cached before initialize, so anything it reads through getVmName or
		// getVmUuid gets the cached values.
		super( context, ( short )0, 0, 0, "<INIT>", EMPTY );
		this.vm = vm;
		getVmName();
		getVmUuid();
		initialize( parents );
	}

	/**
	 * Creates a instance of <b>VmConfig</b> from the given <b>VCenterContext</b>, type, crc, length, path and buffer.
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
	protected VmConfig( VCenterContext context, short type, int crc, int length, String path, byte[] data )
	{
		// The vm field stays null with this constructor, so getVmName and getVmUuid cannot look
		// anything up and return the field values.
		super( context, type, crc, length, path, data );
	}

	@Override
	protected String getTypeName()
	{
		return "VmConfig";
	}

	/**
	 * Returns <true> if this entry is excluded, <b>false</b> otherwise.
	 *
	 * @return <b>true</b> if this entry is excluded, <b>false</b> otherwise
	 */
	@Override
	protected boolean isExcluded()
	{
		// An entry with a missing or empty VM id or UUID is always excluded.
		return ! isIdentified();
	}

	/**
	 * Returns <b>true</b> if both the VM id and the VM UUID are known.
	 * 
	 * @return <b>true</b> if both the VM id and the VM UUID are known, <b>false</b> otherwise
	 */
	public boolean isIdentified()
	{
		// These getters may query the host on first use. The names iid and id match the keys used
		// in the version string.
		String iid = getVmName();
		String id = getVmUuid();
		return iid != null && ! "".equals( iid ) && id != null && ! "".equals( id );
	}

	/**
	 * Returns the <b>ConfigType</b>.
	 * 
	 * @return the <b>ConfigType</b>
	 */
	@Override
	public ConfigType getType2()
	{
		return vmType;
	}

	/**
	 * Returns the title.
	 *
	 * @return the title
	 */
	@Override
	public String getTitle()
	{
		// template is set only by loadDetails, so this reports a plain VM until details are
		// loaded.
		if ( isTemplate() )
		{
			return VmObjectType.VmTemplate.toString();
		}
		else
		{
			return VmObjectType.Vm.toString();
		}
	}

	/**
	 * Returns the <b>VirtualMachine</b>.
	 * 
	 * @return the <b>VirtualMachine</b>
	 */
	public VirtualMachine getVm()
	{
		return vm;
	}

	/**
	 * Returns the <b>VirtualMachine</b>.
	 * 
	 * @return the <b>VirtualMachine</b>
	 */
	public VirtualMachine getManagedVm()
	{
		return getVm();
	}

	/**
	 * Lists the child entries of this VM. 
	 */
	@Override
	protected void listChildren( ArrayList entries )
	{
		sortAlarms( entries );
	}

	/**
	 * Returns <b>true</b> if this VM is connected, <b>false</b> otherwise.
	 * @return <b>true</b> if this VM is connected, <b>false</b> otherwise.
	 */
	@Override
	public boolean isConnected()
	{
		return isVmConnected( vm );
	}

	/**
	 * Returns the default status of this VM.
	 * @return the default status of this VM.
	 */
	@Override
	protected VmConnectionState defaultStatus()
	{
		// A connected VM is classified by power state. Every other connection state maps to one
		// fixed status. A null vm falls back to the inherited status.
		if ( vm != null )
		{
			// get the vm state
			VirtualMachineConnectionState connState = vm.getRuntime().getConnectionState();
			if ( connState == VirtualMachineConnectionState.connected )
			{
				// get the power state of powered on
				VirtualMachinePowerState powerState = vm.getRuntime().getPowerState();
				if ( powerState == VirtualMachinePowerState.poweredOn )
					return VmConnectionState.PowerOn;
				if ( powerState == VirtualMachinePowerState.poweredOff )
					return VmConnectionState.PowerOff;
				if ( powerState == VirtualMachinePowerState.suspended )
					return VmConnectionState.Suspended;
				else
					return VmConnectionState.Connected;	// return connected for unknown power state!!!
			}
			else if ( connState == VirtualMachineConnectionState.disconnected )
				return VmConnectionState.Disconnected;
			else if ( connState == VirtualMachineConnectionState.orphaned )
				return VmConnectionState.Orphaned;
			else if ( connState == VirtualMachineConnectionState.inaccessible )
				return VmConnectionState.InAccessible;
			else if ( connState == VirtualMachineConnectionState.invalid )
				return VmConnectionState.InValid;
			else
				return VmConnectionState.Unknown;
		}
		else
			return super.getStatus();
	}

	/**
	 * Loads the details of this VM.
	 * 
	 * @throws VmException
	 */
	@Override
	protected void loadDetails()
	throws VmException
	{
		// Each lookup is wrapped on its own so the VmException message names the part that failed.
		// Fields set before a failure keep their values.
		super.loadDetails();
		try
		{
			VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
			
			if ( vmConfigInfo == null )
			{
				// This is thrown inside the try, so a null config reaches the caller as the
				// wrapped "config info" VmException.
				throw new LocalizedRuntimeException( "VirtualMachineConfigInfo is NULL" );
			}
			
			version = vmConfigInfo.getVersion();
			template = vmConfigInfo.isTemplate();
			vmPathName = vmConfigInfo.getFiles().getVmPathName();
		}
		catch ( Throwable t )
		{
			throw new VmException( "[" + getTypeName() + ".loadDetails] Fail to get vm's config info", t );
		}
		
		try
		{
			resourcePool = new MorSpecConfig( context, vm.getResourcePool() );
		}
		catch ( Throwable t )
		{
			throw new VmException( "[" + getTypeName() + ".loadDetails] Fail to get vm's res pool", t );
		}
		try
		{
			host = new MorSpecConfig( context, vm.getRuntime().getHost() );
		}
		catch ( Throwable t )
		{
			throw new VmException( "[" + getTypeName() + ".loadDetails] Fail to get vm's host", t );
		}
		try
		{
			// getDatacenterMorId prefers this value over a fresh lookup.
			datacenter = new MorSpecConfig( context, VCenterContext.getDatacenter( vm ) );
		}
		catch ( Throwable t )
		{
			throw new VmException( "[" + getTypeName() + ".loadDetails] Fail to get vm's datacenter", t );
		}
	}

	/**
	 * Writes the data of this VM to <b>DataOutput</b>.
	 * 
	 * <pre>
	 * <code>
	 * serialize spec:
	 *   version string         : String : version, vm version, vm id and vm uuid
	 *   template               : boolean : template
	 *   includeIndDisks        : boolean : independent disk enabled / disabled
	 *   vmPathName             : String : translated vm path name
	 *   resPool                : MorSpecConfig
	 *   host                   : MorSpecConfig
	 *   datacenter             : MorSpecConfig
	 * </code>
	 * </pre>
	 * 
	 * @param out
	 *          the <b>DataOutput</b> to be written
	 */
	@Override
	public void writeTo( DataOutput out )
	{
		// The field order must match the serialize spec above and the reader. loadDetails must
		// have run first; otherwise resourcePool, host and datacenter are null.
		super.writeTo( out );

		// For example, version "7", id "vm-42" and UUID "u1" give
		// "version=1.0|vmver=7|iid=vm-42|id=u1".
		writeString( out, VmInfoFormatter.buildVersionString( "1.0", version, getVmName(), getVmUuid() ) );
		
		writeBoolean( out, template );
		
		// write the independent disk enable / disable flag
		writeBoolean( out, includeIndependentDisks );
		
		// getDatacenterMorId throws when no datacenter can be found, which aborts the write.
		writeString( out, context.translate( getDatacenterMorId(), vmPathName ) );

		resourcePool.writeTo( out );
		host.writeTo( out );
		datacenter.writeTo( out );
	}

	/**
	 * Returns the entry path of this VM.
	 * 
	 * @return the entry path of this VM.
	 */
	@Override
	public String getPath()
	{
		// The path is the VM id, not the display name, so it stays stable when the VM is renamed.
		return getVmName();
	}
	
	/**
	 * Sets the full path of this VM under the hidden VM folder; the given path is ignored.
	 */
	@Override
	protected void setFullPath( String securityPath )
	{
		// This always gives the hidden VM folder, then "/", then the VM id.
		super.setFullPath( VCenterAgent.getVmHiddenFolderPath() + "/" + getPath() );
	}
	
	/**
	 * Returns <b>true</b> if the object in comparison is equal to this VmConfig.
	 *
	 * @return <b>true</b> if the object in comparison is equal to this VmConfg. 
	 */
	@Override
	public boolean equals( Object object )
	{
		if ( object == null )
		{
			return false;
		}
		if ( ! ( object instanceof VmConfig ) )
		{
			return false;
		}
		VmConfig other = ( VmConfig )object;
		// Equality depends only on the entry id, not on the VM object.
		return getEntryId() == other.getEntryId();
	}

	/**
	 * Returns the <b>VmConnectionState</b> of a disk of the given VM disk backing.
	 * 
	 * @param backing
	 *          the disk <b>VirtualDeviceBackingInfo</b>
	 * @return the disk <b>VmConnectionState</b>
	 */
	private VmConnectionState getDiskType( VirtualDeviceBackingInfo backing )
	{
		// diskMode starts empty, so a backing type not listed here counts as NormalDisc.
		String diskMode = "";
		if ( backing instanceof VirtualDiskFlatVer1BackingInfo )
		{
			diskMode = ( ( VirtualDiskFlatVer1BackingInfo )backing ).getDiskMode();
		}
		else if ( backing instanceof VirtualDiskFlatVer2BackingInfo )
			diskMode = ( ( VirtualDiskFlatVer2BackingInfo )backing ).getDiskMode();
		else if ( backing instanceof VirtualDiskRawDiskMappingVer1BackingInfo )
		{
			// Raw mappings return before the mode check, so they stay RawDisc whatever their mode.
			return VmConnectionState.RawDisc;
		}
		else if ( backing instanceof VirtualDiskSparseVer1BackingInfo )
		{
			diskMode = ( ( VirtualDiskSparseVer1BackingInfo )backing ).getDiskMode();
		}
		else if ( backing instanceof VirtualDiskSparseVer2BackingInfo )
		{
			diskMode = ( ( VirtualDiskSparseVer2BackingInfo )backing ).getDiskMode();
		}
		// Both independent modes, persistent and nonpersistent, count as IndependentDisc.
		if ( diskMode.equals( VirtualDiskMode.independent_nonpersistent.toString() ) || diskMode.equals( VirtualDiskMode.independent_persistent.toString() ) )
		{
			return VmConnectionState.IndependentDisc;
		}
		else
		{
			return VmConnectionState.NormalDisc;
		}
	}

	/**
	 * Lists the children disk of this VM to the given list.
	 * 
	 * @param entries
	 *          the list to load
	 */
	@SneakyThrows
	protected void sortAlarms( ArrayList entries )
	{
		// Nothing is listed for a missing or disconnected VM. The disk flags then keep their
		// values from the previous listing.
		if ( vm == null || ! isConnected() )
		{
			return;
		}

		try
		{
			ParallelLists details = createDetails( vm );
			String vmPath = vm.getConfig().getFiles().getVmPathName();
			GuestVmRemote guest = new GuestVmRemote( vmPath, context.getHost(), vm );

			// The flags are reset on each listing and set again by the loop below.
			hasRawDisk = false;
			hasIndependentDisk = false;

			VirtualDevice[] vds = vm.getConfig().getHardware().getDevice();

			// get or create the file map
			Map map = diskMapHolder.getFileMap();
			// The map lives in diskMapHolder, so DiskRefs survive across listings of this VM.
			if ( map == null )
			{
				map = new HashMap();
				diskMapHolder.setFileMap( map );
			}

			// loop thru the devices
			for ( int i = 0; vds != null && i < vds.length; i++ )
			{
				// use a leaner method to select just disk devices
				if ( isDiskDevice( vds[ i ] ) )
				{
					// Only disk or floppy devices with a file backing get past the next check.
					VirtualDeviceBackingInfo backing = vds[ i ].getBacking();
					// only disks with device file backing info are listed
					if ( backing instanceof VirtualDeviceFileBackingInfo )
					{
						VmConnectionState type = getDiskType( backing );
						if ( type == VmConnectionState.RawDisc )
							hasRawDisk = true;
						else if ( type == VmConnectionState.IndependentDisc )
							hasIndependentDisk = true;
						// only add if the checking on the disk is OK with the global filter of independent disk
						if ( includeIndependentDisks || type != VmConnectionState.IndependentDisc )
						{
							// decide if a new vHandle is needed
							String diskMapKey = getDeviceKey( vds[ i ] );
							// The key is the controller and unit slot, not the file name. A slot
							// already in the map reuses its old DiskRef even if the file has
							// changed.
							DiskRef vHandle = ( DiskRef )map.get( diskMapKey );
							if ( vHandle == null )
							{
								vHandle = guest.getDiskRef( new DiskFileName( ( ( VirtualDeviceFileBackingInfo )backing ).getFileName() ) );
								map.put( diskMapKey, vHandle );
							}
							// set the label
							details.setLabel( getDeviceLabel( vds[ i ] ) );
							// With null entries, only the DiskRef map and the disk flags are
							// updated.
							if ( entries != null )
							{
								// details is shared by every disk of this VM. Its label was set
								// just above for this device.
								VmDriveConfig disk = VmDriveConfig.create( super.context, vHandle, details, this, getPathKey( vmPath ), type, vds[ i ] );
								
								if ( isDebugEnabled() )
								{
									logDebug( "[listDisks] " + disk.getDisplayName() + " : " + disk.getStatus() + "\t[" + vHandle.getDiskPath() + "]" );
								}
								
								entries.add( disk );
							}
						}
					}
				}
			}
		}
		catch ( Exception e )
		{
			// Any failure is wrapped here. @SneakyThrows lets the exception leave although the
			// method declares none.
			throw new VmException( "List VM Disks", e );
		}
	}

	/**
	 * Returns <b>true</b> if the given <b>VirtualDevice</b> is a disk device, <b>false</b> otherwise.
	 * 
	 * @param device
	 *          the <b>VirtualDevice</b>
	 * @return <b>true</b> if the given <b>VirtualDevice</b> is a disk device, <b>false</b> otherwise
	 */
	public static boolean isDiskDevice( VirtualDevice device )
	{
		// Floppy devices count as disks here too.
		return GuestVmRemote.isDiskOrFloppy( device );
	}

	/**
	 * Returns the device key of the given <b>VirtualDevice</b>.
	 * 
	 * @param device
	 *          the <b>VirtualDevice</b>
	 * @return the device key
	 */
	public static String getDeviceKey( VirtualDevice device )
	{
		// For example, controller key 1000 and unit 2 give "1000_2". A null device gives "".
		return device != null ? device.getControllerKey() + "_" + device.getUnitNumber() : "";
	}

	/**
	 * Returns the device label of the given <b>VirtualDevice</b>.
	 * 
	 * @param device
	 *          the <b>VirtualDevice</b>
	 * @return the device label
	 */
	public static String getDeviceLabel( VirtualDevice device )
	{
		return device != null ? device.getDeviceInfo().getLabel() : "";
	}

	/**
	 * Returns the <b>VirtualDevice</b> of the given device key.
	 * 
	 * @param deviceKey
	 * @return the <b>VirtualDevice</b>
	 */
	protected VirtualDevice findDeviceByKey( Integer deviceKey )
	{
		// This searches the VM's current hardware, not a cached copy. It returns null for a null
		// key, a null vm or no match.
		if ( deviceKey != null && vm != null )
		{
			VirtualDevice[] vds = vm.getConfig().getHardware().getDevice();
			for ( int i = 0; vds != null && i < vds.length; i++ )
			{
				if ( vds[ i ].getKey() == deviceKey.intValue() )
					return vds[ i ];
			}
		}
		return null;
	}

	/**
	 * Returns <b>true</b> if this VM is a template, <b>false</b> otherwise.
	 * 
	 * @return <b>true</b> if this VM is a template, <b>false</b> otherwise.
	 */
	public boolean isTemplate()
	{
		return template;
	}

	/**
	 * Returns the id of the VM.
	 * 
	 * @return the id of the VM
	 */
	public String getVmName()
	{
		// The id is cached once found. A null or empty value is looked up again on every call
		// while vm is set.
		if ( vm != null && ( vmName == null || "".equals( vmName ) ) )
		{
			vmName = context.getHost().getVmId( vm );
		}
		return vmName;
	}
	
	/**
	 * Returns the UUID of the VM.
	 * 
	 * @return the UUID of the VM
	 */
	public String getVmUuid()
	{
		// The UUID is cached in the same way as the VM id.
		if ( vm != null && ( vmUuid == null || "".equals( vmUuid ) ) )
		{
			vmUuid = context.getHost().getVmUuidWithFallback( vm );
		}
		return vmUuid;
	}

	/**
	 * Returns <b>true</b> if the given <b>VirtualMachine</b> is connected, <b>false</b> otherwise.
	 * 
	 * @param vm
	 *          the <b>VirtualMachine</b>
	 * @return <b>true</b> if the given <b>VirtualMachine</b> is connected, <b>false</b> otherwise.
	 */
	private static boolean isVmConnected( VirtualMachine vm )
	{
		// A null VM counts as not connected.
		return vm != null && vm.getRuntime().getConnectionState() == VirtualMachineConnectionState.connected;
	}

	private String getPathKey( String fullPath )
	{
		// The parent folder of the VM's path is resolved by the host. It is used as the path key
		// for each disk.
		return context.getHost().resolvePath( FileUtil.getParentPath( fullPath ) );
	}

	/**
	 * Returns the managed object reference id of the datacenter of this VM.
	 * 
	 * @return the datacenter reference id
	 */
	public String getDatacenterMorId()
	{
		// The datacenter loaded by loadDetails is used first. Otherwise vCenter is asked, and this
		// throws if neither gives a datacenter.
		if ( datacenter != null && datacenter.getMor() != null )
		{
			return datacenter.getMor().getVal();
		}
		Datacenter dc;
		if ( vm != null )
		{
			dc = VCenterContext.getDatacenter( vm );
		}
		else
		{
			dc = null;
		}
		if ( dc != null )
		{
			return dc.getMOR().getVal();
		}
		throw new LocalizedRuntimeException( "[VmConfg.getDcMorId] Fail to get vm's datacenter" );
	}

	@Override
	public ManagedEntity getEntity()
	{
		return getManagedVm();
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return getVm();
	}

	// information about this VM itself
	private String version = null;
	
	protected String vmPathName = null;	// vm path name

	protected MorSpecConfig resourcePool = null;

	protected MorSpecConfig host = null;

	protected MorSpecConfig datacenter = null;

	protected boolean template = false;

	/**
	 * Nothing in this class changes this, so independent disks are listed, and the flag written,
	 * as included.
	 */
	private boolean includeIndependentDisks = true;

	private boolean hasIndependentDisk = false;
	private boolean hasRawDisk = false;

	// information of this VM loaded from various places
	protected VirtualMachine vm = null;

	private ArrayList diskCache = null;

	private String vmName = null;
	
	private String vmUuid = null;

	protected static final String[] fileSuffixes = {
			".log",
			".hlog",
			"-aux.xml",
	};

	// holds the disk file map reused while listing disks
	private VmFileSet diskMapHolder = new VmFileSet();
	
	private boolean initialized = false;

	protected String configPath = null;
	
	//The type of configuration entry.
	private static final ConfigType vmType = ConfigType.VirtualMachine;
}
