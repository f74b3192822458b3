package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * Store a file from a datastore
 * Depending on the scenario, this object can store in a local drive or return location of a remote drive 
 */
public class VmFileConfig extends FileConfig
{
    // Reference
    private static final ConfigType   defaultType = ConfigType.FileVm;
    private FileEntry2               vmDisk;
    private boolean         local = false;

    // When set, an empty file is created instead of downloading the file
    private boolean         emptyFile = false;

    private VmFileConfig(ServiceContext context, FileEntry2 disk, String dsName, BackupSource setting, String path, String name, ConfigEntry parent, boolean isLocal)
    {
        this(context, (short) 0, 0, 0, "<INIT>", DEFAULT_DATA);
        this.vmDisk = disk;
        this.key = dsName;
        // The file type comes only from the extension: ".flp" is floppy, ".vmdk" is hard disk,
        // anything else is config.
        this.storeType = getFileType(this.vmDisk.getFileName());
        this.ownerName = this.vmDisk.getOwnerName();
        
        // Remote path
        String ext = FileUtil.getSeparator(this.vmDisk.getPath());
        this.remotePath = FileUtil.getParentPath(this.vmDisk.getPath());
        if (!this.remotePath.endsWith(ext)) this.remotePath += ext;
        
        // Location
        this.dirPath = path;
        this.fileName = name;
        this.parent = parent;
        this.local = isLocal;
        
        setName(this.vmDisk.getFileName());
        setBackupSource(setting);
    }
    
    protected VmFileConfig(ServiceContext context, short version, int cid, int uid, String order, byte[] rawData) 
    {
        super(context, version, cid, uid, order, rawData);
    }
    
    public static VmFileConfig create(ServiceContext context, FileEntry2 vmDisk, String dsName, BackupSource setting, String path, String name, ConfigEntry parent, boolean isLocal) 
    {
        if (context == null || vmDisk == null || path == null || name == null) return null;
        
        return new VmFileConfig(context, vmDisk, dsName, setting, path, name, parent, isLocal);
    }
    
    @Override
    protected String getTypeName() { return "FileVmConfig"; }
    
    @Override
    public ConfigType getConfigType() { return defaultType; }
    
    public FileEntry2 getVmDisk() { return this.vmDisk; }
    
    @Override
    public String getLocalPath() { return this.local ? super.getLocalPath() : this.vmDisk.getPath(); }
    
    @Override
    public boolean isLocal() { return this.local; }
    
    @Override
    public void updateTimestamp(long timestamp) 
    {
       // For empty-file entries the size field holds the timestamp; otherwise calls are ignored.
       if (this.emptyFile) setSize(timestamp);
    }
    
    /**
     * Write physical file into local drive
     * @throws IOException IOException
     */
    @Override
    public void writeFile() throws IOException
    {
        // Remote files are never written locally.
        if (!isLocal()) return;
        
        File m_file = new File(this.localPath);
        
        // Keep an existing file and record its modification time
        if (m_file.exists()) 
        {
            // The size field stores a modification time, not a byte count.
            setSize(m_file.lastModified());
            return;
        }
        
        // Create directories if not existed
        File m_dir = new File(FileUtil.getParentPath(this.localPath));
        if (!m_dir.exists()) m_dir.mkdirs();
        
        StorageClient client = context.getStorageClient();
        ObjectKey objectKey = ObjectKey.create(this.key, this.vmDisk.getPath());
        
        if (this.emptyFile)
        {
            // Creates a zero-length placeholder instead of downloading the content.
            m_file.createNewFile();
        }
        else
        {
            client.download(objectKey, this.localPath);
        }
        
        // After writing, the size field records the datastore's last-modified time.
        setSize(client.getLastModified(objectKey));
    }
    
    public void setEmptyFile(boolean emptyFile) 
    { 
        this.emptyFile = emptyFile; 
    }

    
    /**
     * Find type of store file by its extension
     * @param fileName vm file name
     * @return file store type
     */
    public static VmFileType getFileType(String fileName) 
    {
        // The check is case-sensitive; a null name throws.
        if (fileName.endsWith(".flp")) return VmFileType.VmFloppyFile;
        if (fileName.endsWith(".vmdk")) return VmFileType.VmHardDiskFile;
        return VmFileType.VmConfigFile;
    }
}
