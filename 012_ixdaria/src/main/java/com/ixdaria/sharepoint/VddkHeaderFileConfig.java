/*
 * Describes a VDDK header file backed by a file that exists in the datastore. Its name is the
 * timestamp plus ".vhdr". write appends the full disk spec after the inherited file fields. The
 * local path is the datastore file's path, so the inherited datastore length lookup targets that
 * file.
 */
package com.ixdaria.sharepoint;

import java.io.DataOutput;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * VDDK header file
 */
public class VddkHeaderFileConfig extends VddkFileConfig
{
    // Reference
    private static final ConfigType   defaultType3         = ConfigType.FileVmVddkHeaderV2;
    private FileEntry2               vmFile               = null;
    
    private VddkHeaderFileConfig(ServiceContext context, String timeStamp, BackupSource setting, String path, String name, ConfigEntry parent, String dsName, VmDiskSpecConfig vmDiskSpec, FileEntry2 vmFile)
    {
        super(context, VmFileType.VmVddkDiskFile, timeStamp + ".vhdr", setting, path, name, parent, dsName, vmDiskSpec);
        this.vmFile = vmFile;
    }
    
    public static VddkHeaderFileConfig create(ServiceContext context, String timeStamp, BackupSource setting, String path, String name, ConfigEntry parent, String dsName, VmDiskSpecConfig vmDiskSpec, FileEntry2 vmFile) 
    {
        // Unlike the data file, a header also requires the datastore file entry.
        if (context == null || vmDiskSpec == null || path == null || name == null || vmFile == null) return null;
        
        return new VddkHeaderFileConfig(context, timeStamp, setting, path, name, parent, dsName, vmDiskSpec, vmFile);
    }

    @Override
    protected String getTypeName() { return "FileVmVddkHeaderConfigV2"; }
    
    @Override
    public ConfigType getConfigType() { return defaultType3; }

    @Override
    public String getCategory()
    {
        return FileCategory.VddkHeaderFile.toString();
    }
    
    @Override
    public void write(DataOutput out)
    {
        super.write(out);
        // The spec is saved after the base fields, so a reader must read it last.
        this.vmDiskSpec.save(out);
    }
    
    /**
     * File which physically exists in the datastore
     * @return vm file
     */
    @Override
    public String getLocalPath()
    {
        if (this.vmFile == null)
        {
            // Raises a config error rather than a NullPointerException when no file entry is
            // attached.
            throw new ConfigRuntimeException("GuestVM.VMFile is NULL");
        }
        
        // Because the entry is not local, getSize and getFileSize query the storage client with
        // the datastore key and this path.
        return this.vmFile.getPath();
    }
    
}
