/*
 * Serializes a VirtualMachineRelocateSpec to a DataOutput in a fixed field order: a presence
 * marker, the datastore, the disk move type, a disk locator count followed by each locator, then
 * the host, pool and transform. Each locator is written as its own presence marker, datastore,
 * move type, disk id and backing info. The order is the byte layout, so any reader of this output
 * must consume fields in exactly this sequence.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.VirtualMachineRelocateSpecDiskLocator;

import java.io.DataOutput;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * Writes a VM relocate spec.
 */
public class RelocateSpecConfig extends AbstractSpecWriter implements ConfigWritable
{
    /**
     * Held as given, not copied, so each writeTo call writes whatever the spec contains at that
     * moment.
     */
    private VirtualMachineRelocateSpec relocateSpec = null;

    public RelocateSpecConfig(ServiceContext context, VirtualMachineRelocateSpec relocateSpec)
    {
        super(context);
        this.relocateSpec = relocateSpec;
    }

    @Override
    protected String getTypeName() { return "VmRelocateSpecConfig"; }

    public void writeTo(DataOutput out)
    {
        writeSpec(out, this.relocateSpec);
    }

    private void writeSpec(DataOutput out, VirtualMachineRelocateSpec relocateSpec)
    {
        // When writePresence returns false no further field is written, so a reader must test that
        // marker before reading the rest.
        if (!writePresence(out, relocateSpec)) return;

        write(out, relocateSpec.getDatastore());
        write(out, relocateSpec.getDiskMoveType());

        VirtualMachineRelocateSpecDiskLocator[] disk = relocateSpec.getDisk();
        // A null disk array is written as count 0, the same bytes as an empty array, so the two
        // read back alike.
        if (disk == null)
        {
            writeInt(out, 0);
        }
        else
        {
            writeInt(out, disk.length);
            for (VirtualMachineRelocateSpecDiskLocator locator : disk) writeDiskLocator(out, locator);
        }

        write(out, relocateSpec.getHost());
        write(out, relocateSpec.getPool());
        write(out, relocateSpec.getTransform());
    }

    private void writeDiskLocator(DataOutput out, VirtualMachineRelocateSpecDiskLocator locator)
    {
        if (!writePresence(out, locator)) return;

        write(out, locator.getDatastore());
        write(out, locator.getDiskMoveType());
        write(out, locator.getDiskId());
        writeBackingInfo(out, locator.getDiskBackingInfo());
    }
    
    private void writeBackingInfo(DataOutput out, VirtualDeviceBackingInfo backingInfo)
    {
        // Each locator gets a fresh BackingInfoWriter built with a null config spec, sharing only
        // the service context.
        new BackingInfoWriter(context, (VirtualMachineConfigSpec)null).write(out, backingInfo);
    }
}

// end of RelocateSpecConfig.java
