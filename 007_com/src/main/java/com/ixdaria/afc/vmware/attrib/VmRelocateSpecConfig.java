/*
 * Wraps a vSphere VirtualMachineRelocateSpec so that it can be written to a DataOutput stream and
 * read back from a DataInput stream with the BaseConfig primitive helpers. write and read walk the
 * same fixed field order: presence flag, datastore, disk move type, locator count and locators,
 * host, pool and transform. Any change on one side must be mirrored on the other. Each disk
 * locator carries its own presence flag and fields, and its backing info goes through a fresh
 * VmDiskBackingCodec. Codecs created while reading are added to children.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.VirtualMachineRelocateSpecDiskLocator;

import java.io.DataInput;
import java.io.DataOutput;

public class VmRelocateSpecConfig extends BaseConfig
{
    /**
     * Set by the constructor and replaced by read; it becomes null when the stream marks it
     * absent.
     */
    private VirtualMachineRelocateSpec spec = null;

    public VmRelocateSpecConfig(ConfigContext context, VirtualMachineRelocateSpec spec)
    {
        super(context);
        this.spec = spec;
    }

    @Override
    protected String getConfigName()
    {
        return "VmRelocateSpecConfig";
    }

    public VirtualMachineRelocateSpec getSpec()
    {
        return spec;
    }

    @Override
    public void write(DataOutput out)
    {
        // The private overload writes the presence flag itself, so a null spec is written as a
        // lone absent marker.
        write(out, spec);
    }

    public void read(DataInput in)
    {
        // The null argument only selects the overload by its static type; its value is ignored.
        spec = read(in, (VirtualMachineRelocateSpec) null);
    }

    private void write(DataOutput out, VirtualMachineRelocateSpec o)
    {
        if (!writePresence(out, o))
        {
            return;
        }

        write(out, o.getDatastore());
        write(out, o.getDiskMoveType());
        VirtualMachineRelocateSpecDiskLocator[] disks = o.getDisk();
        // A null disk array is written as count 0, so after a round trip both a null array and an
        // empty array read back as a null disk list.
        if (disks == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, disks.length);
            for (VirtualMachineRelocateSpecDiskLocator disk : disks)
            {
                write(out, disk);
            }
        }
        write(out, o.getHost());
        write(out, o.getPool());
        write(out, o.getTransform());
    }

    private VirtualMachineRelocateSpec read(DataInput in, VirtualMachineRelocateSpec o)
    {
        if (!readPresence(in))
        {
            return null;
        }

        VirtualMachineRelocateSpec vmRelocSpec = new VirtualMachineRelocateSpec();
        vmRelocSpec.setDatastore(read(in, (ManagedObjectReference) null));
        vmRelocSpec.setDiskMoveType(read(in, (String) null));
        // The disk list stays null unless the short count read next is positive, so zero or a
        // negative count leaves it unset.
        vmRelocSpec.setDisk(null);

        short count = readCount(in);
        if (count > 0)
        {
            VirtualMachineRelocateSpecDiskLocator[] disks = new VirtualMachineRelocateSpecDiskLocator[count];
            for (int i = 0; i < count; ++i)
            {
                disks[i] = read(in, (VirtualMachineRelocateSpecDiskLocator) null);
            }
            vmRelocSpec.setDisk(disks);
        }

        vmRelocSpec.setHost(read(in, (ManagedObjectReference) null));
        vmRelocSpec.setPool(read(in, (ManagedObjectReference) null));

        // The transform is stored as an index into RELOCATE_TRANSFORMATIONS; a negative index
        // means no transform and restores null.
        short transformAt = readIndex(in);
        vmRelocSpec.setTransform(transformAt<0 ? null : RELOCATE_TRANSFORMATIONS[transformAt]);
        return vmRelocSpec;
    }

    private void write(DataOutput out, VirtualMachineRelocateSpecDiskLocator o)
    {
        if (!writePresence(out, o))
        {
            return;
        }

        write(out, o.getDatastore());
        write(out, o.getDiskMoveType());
        write(out, o.getDiskId());
        // Backing info comes last in each locator, after the datastore, the move type and the disk
        // id; the reader expects this same order.
        write(out, o.getDiskBackingInfo());
    }

    private VirtualMachineRelocateSpecDiskLocator read(DataInput in, VirtualMachineRelocateSpecDiskLocator o)
    {
        if (!readPresence(in))
        {
            return null;
        }

        VirtualMachineRelocateSpecDiskLocator diskLocator = new VirtualMachineRelocateSpecDiskLocator();
        diskLocator.setDatastore(read(in, (ManagedObjectReference) null));
        diskLocator.setDiskMoveType(read(in, (String)null));
        // The literal 0 only picks the int overload for the disk id.
        diskLocator.setDiskId(read(in, 0));
        diskLocator.setDiskBackingInfo(read(in, (VirtualDeviceBackingInfo)null));
        return diskLocator;
    }

    private void write(DataOutput out, VirtualDeviceBackingInfo o)
    {
        // The codec is built with no VirtualMachineConfigSpec and is discarded after writing.
        new VmDiskBackingCodec(context, (VirtualMachineConfigSpec) null).writeBackingInfo(out, o);
    }

    private VirtualDeviceBackingInfo read(DataInput in, VirtualDeviceBackingInfo o)
    {
        VmDiskBackingCodec codec = new VmDiskBackingCodec(context, (VirtualMachineConfigSpec) null);

        VirtualDeviceBackingInfo backingInfo = codec.readBackingInfo(in);

        // The reading codec is kept in children after it decodes the backing info.
        children.add(codec);
        return backingInfo;
    }
}
