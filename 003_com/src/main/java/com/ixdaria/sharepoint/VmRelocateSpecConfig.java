package com.ixdaria.sharepoint;

import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.VirtualMachineRelocateSpecDiskLocator;

import java.io.DataOutput;

/**
 * <b>VmRelocateSpecConfig</b> is a configuration entry that writes a relocate spec with its disks
 * 
 *
 */
public class VmRelocateSpecConfig extends AbstractConfig
{
	/**
	 * Creates a instance of <b>VmRelocateSpecConfig</b> with the given <b>VCenterContext</b> and <b>VirtualMachineRelocateSpec</b>
	 * 
	 * @param context
	 *          the <b>VCenterContext</b>
	 * @param spec
	 *          the <b>VirtualMachineRelocateSpec</b>
	 */
	public VmRelocateSpecConfig( VCenterContext context, VirtualMachineRelocateSpec spec )
	{
		// The spec may be null; writeTo then writes only the presence flag described below.
		super( context );
		this.relocateSpec = spec;
	}
	
	@Override
	protected String getTypeName()
	{
		return "VmRelocateSpecConfig";
	}

	/**
	 * data stream:
	 * <pre>
	 *   VirtualMachineRelocateSpec {
	 *     boolean     !null
	 *     if ( .spec != null ) {
	 *       ManagedObjectReference .datastore
	 *       .diskMoveType
	 *       int                                    .disk.length
	 *       foreach : VirtualMachineRelocateSpecDiskLocator[] .disk {
	 *         VirtualMachineRelocateSpecDiskLocator {
	 *           boolean     !null
	 *           if ( .spec != null ) {
	 *             ManagedObjectReference  .datastore
	 *             .diskMoveType
	 *             int         .diskId
	 *             VirtualDeviceBackingInfo .diskBackingInfo
	 *           }
	 *         }
	 *       }
	 *       ManagedObjectReference  .host
	 *       ManagedObjectReference  .pool
	 *       VirtualMachineRelocateTransformation  .transform
	 *     }
	 *   }
	 * </pre>
	 * @see AbstractConfig
	 */
	public void writeTo( DataOutput out )
	{
		writeRelocateSpec( out, relocateSpec );
	}

	private void writeRelocateSpec( DataOutput out, VirtualMachineRelocateSpec spec )
	{
		// The field order must match the data stream documented on writeTo and its reader.
		if ( ! writeIfPresent( out, spec ) )
		{
			return;
		}
		writeManagedRef( out, spec.getDatastore() );
		writeString( out, spec.getDiskMoveType() );
		VirtualMachineRelocateSpecDiskLocator[] list = spec.getDisk();
		// A null disk array is written as count 0, so the reader sees it the same as an empty
		// array.
		if ( list == null )
		{
			writeCount( out, 0 );
		}
		else
		{
			writeCount( out, list.length );
			for ( VirtualMachineRelocateSpecDiskLocator disk : list )
			{
				// Each locator has its own presence flag, so null entries keep their positions.
				writeDiskLocator( out, disk );
			}
		}
		writeManagedRef( out, spec.getHost() );
		writeManagedRef( out, spec.getPool() );
		writeEnum( out, spec.getTransform() );
	}

	private void writeDiskLocator( DataOutput out, VirtualMachineRelocateSpecDiskLocator disk )
	{
		if ( ! writeIfPresent( out, disk ) )
		{
			return;
		}
		writeManagedRef( out, disk.getDatastore() );
		writeString( out, disk.getDiskMoveType() );
		writeInt( out, disk.getDiskId() );
		writeBackingInfo( out, disk.getDiskBackingInfo() );
	}
	
	private void writeBackingInfo( DataOutput out, VirtualDeviceBackingInfo backing )
	{
		// A new serializer with no config spec is made per backing; only its backing writer is
		// used.
		VmSpecSerializer serializer = new VmSpecSerializer( context, ( VirtualMachineConfigSpec )null );
		serializer.writeBackingInfo( out, backing );
	}
	
	/**
	 * the relocate spec to write
	 */
	private VirtualMachineRelocateSpec relocateSpec;
}
