/*
 * Base for VDDK file entries. The constructor fills the file fields from the disk spec, uses the
 * datastore name as the storage key and derives the id from the name string passed in. The entries
 * are remote, so the inherited size lookups go to the datastore or the spec, and local export is
 * refused.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * Base configuration of VDDK files
 */
public abstract class VddkFileConfig extends FileConfig
{
    // General
    protected VmDiskSpecConfig vmDiskSpec;
    
    protected VddkFileConfig(ServiceContext context, VmFileType type, String timeStamp, BackupSource setting, String path, String name, ConfigEntry parent, String dsName, VmDiskSpecConfig vmDiskSpec)
    {
        super(context, (short) 0, 0, 0, "<INIT>", DEFAULT_DATA);
        this.storeType = type;
        this.vmDiskSpec = vmDiskSpec;
        
        // The spec is dereferenced here, so it must be non-null. The remote path is the parent of
        // the spec's file path, with the separator appended when it is missing.
        String ext = FileUtil.getSeparator(vmDiskSpec.getFilePath());
        this.remotePath = FileUtil.getParentPath(vmDiskSpec.getFilePath());
        if (!this.remotePath.endsWith(ext)) this.remotePath += ext;
        
        this.dirPath = path;
        this.fileName = name;
        this.parent = parent;
        this.key = dsName;
        
        setName(timeStamp);
        setBackupSource(setting);
        setId(ServiceContext.createId(timeStamp));
    }
    
    @Override
    public boolean isLocal() { return false; }
    
    @Override
    public void writeFile()
    {
        // Always throws, so callers must not export these entries to a local file.
        throw new ConfigRuntimeException("Not support to export VDDK file into local");    
    }
}
