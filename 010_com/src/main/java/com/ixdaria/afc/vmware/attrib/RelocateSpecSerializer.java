package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.VirtualMachineRelocateSpecDiskLocator;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This class handles the serialization of <code>vim25.VirtualMachineRelocateSpec</code> to and
 * from a data stream. The expected components are children.
 * 
 * 
 */
public class RelocateSpecSerializer extends AbstractConfigAttrib implements IConfigUtils
{
    /* Primary data element of this class. */
    private VirtualMachineRelocateSpec relocateSpec;

    /**
     * Standard attribute constructor for new definitions or refreshing of existing definitions.
     * 
     * @param context      - the context information required for handling connections to specific
     *                     ESX Hosts or VirtualCenters.
     * @param relocateSpec - the <code>vim25.VirtualMachineRelocateSpec</code> object that is to be
     *                     serialized.
     */
    public RelocateSpecSerializer(ServiceContext context, VirtualMachineRelocateSpec relocateSpec)
    {
        super(context);
        this.relocateSpec = relocateSpec;
    }
    
    public VirtualMachineRelocateSpec getRelocateSpec()
    {
    	return relocateSpec;
    }

    /**
     * Method to write the contents of the corresponding
     * <code>vim25.VirtualMachineRelocateSpec</code> object to a data stream in a device independent
     * format (inherited from the <code>IConfigUtils</code> interface).
     * 
     * @param out - the output data stream to receive the data.
     */
    @Override
    public void write(java.io.DataOutput out)
    {
        writeSpec(out, relocateSpec);
    }

    /**
     * Method to read the contents data stream and construct the corresponding
     * <code>vim25.VirtualMachineRelocateSpec</code> object.
     * 
     * @param in - the input data stream containing the data.
     */
    public void read(java.io.DataInput in)
    {
        this.relocateSpec = readSpec(in, null);
    }

    private void writeSpec(DataOutput out, VirtualMachineRelocateSpec spec)
    {
        // The field order here must match readSpec exactly: datastore, move type, locator count
        // and locators, host, pool, transform.
        if (writeIfPresent(out, spec) == true)
        {
            writeReference(out, spec.getDatastore());
            writeString(out, spec.getDiskMoveType());
            VirtualMachineRelocateSpecDiskLocator[] diskLocators = spec.getDisk();
            if (diskLocators == null)
            {
                // A null locator array is written as count 0. Since readSpec leaves disk null for
                // count 0, both null and empty arrays read back as null.
                writeCount(out, 0);
            }
            else
            {
                writeCount(out, diskLocators.length);
                for (VirtualMachineRelocateSpecDiskLocator diskLocator : diskLocators)
                {
                    writeLocator(out, diskLocator);
                }
            }
            writeReference(out, spec.getHost());
            writeReference(out, spec.getPool());
            writeEnum(out, spec.getTransform());
        }
    }

    private VirtualMachineRelocateSpec readSpec(DataInput in, VirtualMachineRelocateSpec value)
    {
        if (readIfPresent(in) == false) return null;

        VirtualMachineRelocateSpec spec = new VirtualMachineRelocateSpec();
        spec.setDatastore(readReference(in, (ManagedObjectReference) null));
        spec.setDiskMoveType(readString(in, (String) null));
        spec.setDisk(null);
        // The count written by writeCount is read back as a short. A count of zero or less leaves
        // disk null.
        short count = readKind(in);
        if (count > 0)
        {
            VirtualMachineRelocateSpecDiskLocator diskLocators[] = new VirtualMachineRelocateSpecDiskLocator[count];
            for (int i = 0; i < count; i++)
            {
                diskLocators[i] = readLocator(in, null);
            }
            spec.setDisk(diskLocators);
        }
        spec.setHost(readReference(in, (ManagedObjectReference) null));
        spec.setPool(readReference(in, (ManagedObjectReference) null));
        count = readSelector(in);
        // A negative selector means no transform; otherwise it indexes RELOCATE_TRANSFORMATIONS.
        spec.setTransform((count < 0) ? null : RELOCATE_TRANSFORMATIONS[count]);
        return spec;
    }

    private void writeLocator(DataOutput out, VirtualMachineRelocateSpecDiskLocator locator)
    {
        if (writeIfPresent(out, locator) == true)
        {
            // The field order here must match readLocator: datastore, move type, disk id, backing.
            writeReference(out, locator.getDatastore());
            writeString(out, locator.getDiskMoveType());
            writeInt(out, locator.getDiskId());
            writeBackingInfo(out, locator.getDiskBackingInfo());
        }
    }

    private VirtualMachineRelocateSpecDiskLocator readLocator(DataInput in, VirtualMachineRelocateSpecDiskLocator value)
    {
        if (readIfPresent(in) == false) return null;

        VirtualMachineRelocateSpecDiskLocator locator = new VirtualMachineRelocateSpecDiskLocator();
        locator.setDatastore(readReference(in, (ManagedObjectReference) null));
        locator.setDiskMoveType(readString(in, (String) null));
        locator.setDiskId(readInt(in, 0));
        locator.setDiskBackingInfo(readBackingInfo(in, null));
        return locator;
    }

    private void writeBackingInfo(DataOutput out, VirtualDeviceBackingInfo backing)
    {
        // Each backing is written by a fresh handler with no config spec.
        BackingInfoSerializer backingInfoHandler = new BackingInfoSerializer(context, (VirtualMachineConfigSpec) null);
        backingInfoHandler.write(out, backing);
    }

    private VirtualDeviceBackingInfo readBackingInfo(DataInput in, VirtualDeviceBackingInfo value)
    {
        BackingInfoSerializer backingInfoHandler = new BackingInfoSerializer(context, (VirtualMachineConfigSpec) null);
        VirtualDeviceBackingInfo info = backingInfoHandler.read(in);
        // The read handler is kept in children, so each locator read adds one child.
        children.add(backingInfoHandler);
        return info;
    }
}
