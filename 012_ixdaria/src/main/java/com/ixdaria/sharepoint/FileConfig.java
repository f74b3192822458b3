package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * Base file configuration for storing in backup set
 */
public class FileConfig extends ConfigEntry
{
    // Reference
    private static final ConfigType   defaultType = ConfigType.File;
    protected String        ownerName = "";
    protected VmFileType    storeType;
    protected String        dirPath = "";
    protected String        fileName = "";
    protected String        remotePath = "";
    
    protected ConfigEntry   parent;
    protected String        localPath = "";
    protected boolean       forced = false;
    protected long          size = 0;
    
    // Datastore key
    protected String key = null;
    
    protected FileConfig(ServiceContext context, short version, int cid, int uid, String order, byte[] rawData)
    {
        super(context, version, cid, uid, order, rawData);
    }
    
    @Override
    protected String getTypeName() { return "FileConfig"; }
    
    @Override
    public ConfigType getConfigType() { return defaultType; }

    @Override
    public String getCategory() 
    { 
        return FileCategory.File.toString(); 
    }
    
    public ManagedEntity getManagedEntity() { return null; }
    
    @Override
    public ManagedEntity getEntity() { return getManagedEntity(); }
    
    @Override
    protected void collectItems(ArrayList items)
    {
        // Do nothing
    }
    
    @Override
    public boolean isDirectory() { return false; }
    
    @Override
    public void write(DataOutput out)
    {
        // The base fields come first, then store type, remote path, directory and file name, in
        // this fixed order.
        super.write(out);
        writeEnum(out, this.storeType);
        writeString(out, this.remotePath);
        writeString(out, this.dirPath);
        writeString(out, this.fileName);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        if (!(obj instanceof FileConfig)) return false;
        FileConfig other = (FileConfig)obj;
        // Equality rests only on uid, so configs of different subclasses with the same uid are
        // equal. hashCode is not overridden alongside.
        return getUid() == other.getUid();
    }
    
    public VmFileType getStoreType() { return this.storeType; }
    
    public String getOwnerName() { return this.ownerName; }
    
    public String getFullName()
    {
        String name = this.dirPath;
        // When the name is empty the result is the directory alone, for example "dir" rather than
        // "dir/".
        if (this.fileName.length() > 0) name += File.separator + this.fileName;
        return name;
    }
    
    public String getLocalPath() { return this.localPath; }
    
    /**
     * If base name is not specified, the default name is used instead
     * @param path Directory
     * @param baseName Base name of file
     * @param ext File extension
     */
    public void buildPath(String path, String baseName, String ext)
    {
        this.localPath = "";
        if (path != null && !"".equals(path))
            this.localPath = path + File.separator;
        if (baseName == null || "".equals(baseName))
            this.localPath += getDefaultName();
        else
            this.localPath += baseName;
        if (ext != null && !"".equals(ext))
            this.localPath += "." + ext;
    }
    
    public void setForced(boolean forced) { this.forced = forced; }
    
    public void setSize(long size) { this.size = size; }
    
    public void updateTimestamp(long timestamp) {}
    
    /**
     * Returns the stored value for local files, otherwise the value from the datastore
     * @return stored or datastore value
     */
    public long getSize() 
    {
        // For remote files this returns getDiskSize, which reads the length reported by the
        // datastore.
        if (isLocal())
            return this.size;
        else
            return getDiskSize();
    }
    
    /**
     * Returns the length of the local file, otherwise the length reported by the datastore
     * @return size of file
     */
    public long getFileSize()
    {
        if (isLocal())
        {
            File file = new File(getLocalPath());
            return file.length();
        }
        else
        {
            return getDiskAllocatedSize();
        }
    }
    
    public long getDiskSize() 
    {
        // Keyed by datastore key and local path; subclasses override getLocalPath, which changes
        // the key used here.
        return context.getStorageClient().getFileLength(ObjectKey.create(key, getLocalPath()));
    }
    
    public long getDiskAllocatedSize()
    {
        return context.getStorageClient().getFileLength(ObjectKey.create(key, getLocalPath()));
    }
    
    @Override
    protected String getRelativePath()
    {
        // A parent-less entry's relative path is just its name. Otherwise it is joined to the
        // parent path with "/" on every platform.
        if(parent == null)
            return getName();
        else
            return parent.getPath() + "/" + getName();
    }

    @Override
    public boolean shouldForce(boolean checkParent)
    {
        // Forced when this entry is flagged or, if asked, when the parent is forced.
        return this.forced || (checkParent && parent != null && parent.shouldForce(checkParent));
    }
    
    @Override
    public String getDisplayName() { return getTitle(); }
    
    @Override
    public String getParentName() { return null; }

    public boolean isLocal() { return true; }
    
    public void writeFile() throws AppException, IOException 
    {
        // Do nothing
    }
    
    @Override
    public ExtensibleManagedObject getManagedObject()
    {
        return getManagedEntity();
    }
}
