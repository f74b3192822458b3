/*
 * Describes a disk to be created by its name, unit, size in KB, adapter type and disk type. It
 * serializes these five fields in a fixed order through the BaseConfig helpers. read restores them
 * in the same order and, when validation is on, only logs a warning for an invalid spec instead of
 * failing.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.IConstants;

import java.io.DataInput;
import java.io.DataOutput;

public class VmDiskSpecConfig extends BaseConfig implements IConstants
{
    private String name = null;

    private int unit = -1;

    private long size = 0; // in KB

    private String adapterType = null;

    private String diskType = null;

    public VmDiskSpecConfig(ServiceContext context, String diskName, int diskUnit, long diskSize, String adapterType, String diskType)
    {
        super(context);
        this.name = diskName;
        this.unit = diskUnit;
        this.size = diskSize;
        this.adapterType = adapterType;
        this.diskType = diskType;
    }

    @Override
    protected String getConfigName()
    {
        return "VmDiskSpecConfig";
    }

    public boolean isValid()
    {
        // Valid means a positive size and non-null adapter and disk types; the name and the unit
        // are not checked.
        return size > 0 && adapterType != null && diskType != null;
    }

    public String getInvalidReason()
    {
        // Reasons are checked in order, so a bad size is reported before a missing type; a valid
        // spec yields "".
        if (!isValid())
        {
            if (size <= 0)
                return "Invalid Disk Size";
            if (adapterType == null)
                return "Unknown Adapter Type";
            if (diskType == null)
                return "Unknown Disk Type";
        }

        return "";
    }

    public int getUnit()
    {
        return unit;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void write(DataOutput out)
    {
        write(out, name);
        write(out, unit);
        write(out, size);
        write(out, adapterType);
        write(out, diskType);
    }

    public void read(DataInput in)
    {
        name = read(in, (String) null);
        // The literals 0 and 0L only select the int and long overloads.
        unit = read(in, 0);
        size = read(in, 0L);
        adapterType = read(in, (String) null);
        diskType = read(in, (String) null);

        if (shouldValidate())
        {
            String s = getInvalidReason();

            if (!"".equals(s))
            {
                warn("Invalid VmDiskSpecConfig for " + this.name + ": " + s);
            }
        }
    }

    public long getSizeBytes()
    {
        // KB to bytes by shifting left 10 bits: a size of 4 gives 4096.
        return size << 10;
    }

    public String getAdapterType()
    {
        return adapterType;
    }

    public String getDiskType()
    {
        return diskType;
    }

    public String getFileName()
    {
        return FileUtil.getName(getName());
    }
}
