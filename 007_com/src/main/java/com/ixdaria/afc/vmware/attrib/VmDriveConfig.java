/*
 * Models one virtual drive of a VM, either a floppy or a hard disk, as a leaf config entity; the
 * device type, device key, controller key, description and backing bytes are passed to
 * EntityConfig. getType checks for a floppy first, then for an attached disk spec, and otherwise
 * reports a plain hard disk. The drive has no children, skips validation and cannot be re-rooted.
 * When a parent VmConfig is set, the drive takes its root entity and display path from it. Two
 * drives are equal only by device key.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.UnsupportedConfigException;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

public class VmDriveConfig extends EntityConfig
{
    /**
     * One class type shared by every instance and returned by getClassType.
     */
    private static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VmDrive;

    /**
     * Backing file type; when it is the floppy file type, isFloppy and getType treat the drive as
     * a floppy.
     */
    private FileVmConfig fileType = null;

    private String fileName = null;

    /**
     * Owning VM config; when null, getRootEntity falls back to the base class and buildPath uses
     * only the display name.
     */
    private VmConfig parentConfig = null;

    /**
     * Returned by getConnStatus in place of the base class's status.
     */
    private IConstants.ConnStatusType connStatus2 = null;

    private String description = null;

    /**
     * Disk spec; when present, getType reports a VDDK hard disk and getDiskUnit returns its unit.
     */
    private VmDiskSpecConfig diskConfig = null;

    private String label = "";

    private DeltaDiskFormat deltaFormat = null;

    private DiskInfo diskInfo = null;

    protected VmDriveConfig(ConfigContext context, short driveType, int driveKey, int controllerKey, String desc, byte[] backingInfo)
    {
        super(context, driveType, driveKey, controllerKey, desc, backingInfo);
    }

    @Override
    protected String getConfigName()
    {
        return "VmDriveConfig";
    }

    @Override
    public IConfigUtils.ClassType getClassType()
    {
        return classType;
    }

    @Override
    public String getType()
    {
        // Order matters: a floppy that also has a disk spec is still reported as a floppy drive.
        if (isFloppy())
        {
            return IConstants.Type.VmFloppyDrive.toString();
        }

        if (diskConfig != null)
        {
            return IConstants.Type.VddkVmHardDisk.toString();
        }

        return IConstants.Type.VmHardDisk.toString();
    }

    @Override
    public String getEntityId()
    {
        return "";
    }

    @Override
    public ExtensibleManagedObject getManagedObject()
    {
        // getManagedObject and getManagedEntity both delegate to buildQualifiedName, which returns
        // null here, so both yield null.
        return buildQualifiedName(); 
    }

    public ManagedEntity buildQualifiedName()
    {
        return null;
    }

    @Override
    public ManagedEntity getManagedEntity()
    {
        return buildQualifiedName();
    }

    @Override
    public ManagedEntity getRootEntity()
    {
        if (parentConfig != null)
        {
            return parentConfig.getVmEntity();
        }
        return super.getRootEntity();
    }
    
    @Override
    public boolean changeRoot(ManagedEntity newRoot)
    {
        // Always throws and never returns a result.
        throw new UnsupportedConfigException("Not support to vm virtual disk config");
    }

    @Override
    protected void loadChildren()
    {
    }

    @Override
    protected void gatherCapacity(ManagedEntity pRoot, boolean recurCapacity, boolean needVmCapacity)
    { // To gather capacity
    }

    @Override
    protected boolean shouldValidate()
    {
        return false;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof VmDriveConfig))
        {
            return false;
        }

        VmDriveConfig other = (VmDriveConfig)obj;
        // Only device keys are compared, so drives of different VMs or types with the same key are
        // equal.
        return super.getDeviceKey() == other.getDeviceKey();
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public boolean isContainer()
    {
        return false;
    }

    @Override
    protected String buildPath()
    {
        if (parentConfig != null)
        {
            // For example, parent display path "/dc/vm1" and display name "Hard disk 1" give
            // "/dc/vm1/Hard disk 1".
            return parentConfig.getDisplayPath() + '/' + getDisplayName();
        }
        else
        {
            return getDisplayName();
        }
    }

    public String getFileNameValue()
    {
        return fileName;
    }

    public VmConfig getParentConfig()
    {
        return parentConfig;
    }

    @Override
    protected IConstants.ConnStatusType getConnStatus()
    {
        return connStatus2;
    }

    public boolean isFloppy()
    {
        // A drive without a file type is not a floppy; getType calls this first.
        return fileType != null && IConfigUtils.FileType.VmFloppyFile == fileType.getFileType();
    }

    public int getDiskUnit()
    {
        // Yields -1 when no disk spec is attached; otherwise the spec's unit.
        return (diskConfig != null) ? diskConfig.getUnit() : -1;
    }


}
