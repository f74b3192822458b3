/*
 * Describes a VDDK delta data file whose sizes come from the virtual disk spec rather than from a
 * datastore lookup. Both size methods return the spec's byte size. The local path is empty and
 * getInfo returns null. Change information is not held here; getDriveEntry requests it from the
 * parent entry, which must be a DriveConfig.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.attrib.ServiceContext;

public class VddkDataFileConfig extends VddkFileConfig
{
    private static final ConfigType   defaultType2 = ConfigType.FileVmVddkDataV2;
    
    private VddkDataFileConfig(ServiceContext context, String timeStamp, BackupSource setting, String path, String name, ConfigEntry parent, String dsName, VmDiskSpecConfig vmDiskSpec) 
    {
        // The entry name is the timestamp plus ".vdata", for example "t1" gives "t1.vdata". The
        // base constructor also derives the id from this string.
        super(context, VmFileType.VmVddkDeltaFile, timeStamp + ".vdata", setting, path, name, parent, dsName, vmDiskSpec);
    }
    
    public static VddkDataFileConfig create(ServiceContext context, String timeStamp, BackupSource setting, String path, String name, ConfigEntry parent, String dsName, VmDiskSpecConfig vmDiskSpec) 
    {
        // The timestamp is not checked, so a null one yields the name "null.vdata".
        if (context == null || vmDiskSpec == null || path == null || name == null) return null;
        
        return new VddkDataFileConfig(context, timeStamp, setting, path, name, parent, dsName, vmDiskSpec);
    }
    
    @Override
    protected String getTypeName() { return "FileVmVddkDataConfigV2"; }
    
    @Override
    public ConfigType getConfigType() { return defaultType2; }
    
    @Override
    public long getDiskSize()
    {
        // Fails with a config error instead of a NullPointerException when no spec is attached.
        if (this.vmDiskSpec == null)
        {
            throw new ConfigRuntimeException("VmDiskSpecConfig is NULL");
        }
        
        // The disk size is the disk's declared size from the spec.
        return this.vmDiskSpec.getSizeBytes();
    }
    
    @Override
    public long getDiskAllocatedSize()
    {
        if (this.vmDiskSpec == null)
        {
            throw new ConfigRuntimeException("VmDiskSpecConfig is NULL");
        }
        
        // Allocated size equals declared size here. Because the entry is not local, getSize and
        // getFileSize therefore both return the spec's size.
        return this.vmDiskSpec.getSizeBytes();
    }
    
    @Override
    public String getLocalPath() 
    {
        // Always empty, so a path set through buildPath is never reported for this entry.
        return "";
    }
    
    @Override
    public String getCategory()
    {
        return FileCategory.VddkDataFile.toString(); 
    }
    
    public VddkDataInfo getDataInfo()
    {
        return null;
    }
    
    public DiskChangeInfo getDriveEntry(String previousChangeId, String nextChangeId) throws AppException
    {
        if (this.parent instanceof DriveConfig)
        {
            // The change IDs are passed through unchanged, and the parent computes the result.
            return ((DriveConfig)this.parent).getChangeInfo(previousChangeId, nextChangeId);
        }
        
        throw new AppException("VmDriveConfig is required");
    }
    
    /**
     * Get VDDK Information
     */
    @Override
    public BaseInfo getInfo()
    {
        return getDataInfo();
    }

}
