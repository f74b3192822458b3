package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;

public class CloudFileObject extends FileEntry2 implements CloudConfig2
{
    protected FileAttribute fileObject;

    /**
     * Constructor.
     * @param name name
     * @param fileObject file object
     */
    protected CloudFileObject(String name, FileAttribute fileObject)
    {
        super(name);
        this.fileObject = fileObject;
    }
    
    public static CloudFileObject create(String name, FileAttribute fileObject)
    {
        return create(name, name, fileObject);
    }
    
    /**
     * Create an instance.
     * @param name FileEntry name
     * @param displayName display name
     * @param fileObject FileAttribute object
     * @return CloudFileObject instance
     */
    public static CloudFileObject create(String name, String displayName, FileAttribute fileObject)
    {
        if (fileObject instanceof DropboxFileAttribute)
        {
            return new CloudNodeFileEntry(name, ((DropboxFileAttribute)fileObject));
        }
        if (fileObject instanceof CloudEntry)
        {
            return new DisplayPathItem(name, displayName, ((CloudEntry)fileObject));
        }
        
        return new CloudFileObject(name, fileObject);
    }

    /**
     * Check if supported.
     * @return true if supported; false otherwise
     */
    public boolean isSupported()
    {
        return fileObject.isIndexed();
    }

    /**
     * Get path.
     * @return path
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Get file object.
     * @return FileAttribute file object
     */
    public FileAttribute getFileObject()
    {
        return fileObject;
    }

    /**
     * Get name.
     * @return name
     */
    public String getName()
    {
        return fileObject.getPath();
    }
    
    /**
     * Get display name.
     * @return display name
     */
    public String getDisplayName()
    {
        return getName();
    }

    /**
     * Get file type.
     * @return file type
     */
    public String getFileType()
    {
        return fileObject.getType().name();
    }

    /**
     * Get extension type.
     * @return extension type
     */
    @Override
    public String getExtType()
    {
        return getFileType();
    }

    /**
     * Check if is directory
     * @return true if is directory; false otherwise
     */
    @Override
    public boolean isDir()
    {
        return fileObject.getType().isDirectory();
    }

    /**
     * Check if is file.
     * @return true if is file; false otherwise
     */
    @Override
    public boolean isFile()
    {
        return fileObject.getType().isFile();
    }

    /**
     * Get file permission.
     * @return file permission
     */
    @Override
    public String getFilePermission()
    {
        return "";
    }

    /**
     * Get size.
     * @return size
     */
    @Override
    public long getSize()
    {
        return fileObject.getSize();
    }

    /**
     * Get last modified.
     * @return last modified
     */
    @Override
    public long getLastModified()
    {
        return fileObject.getModifiedTime();
    }

    /**
     * Get actual file size.
     * @return actual file size
     */
    @Override
    public long getActualFileSize()
    {
        return fileObject.getSize();
    }

    /**
     * Get causical path.
     * @return canonical path
     */
    @Override
    public String getCanonicalPath()
    {
        return getPath();
    }

    /**
     * Check if is link.
     * @return true if is link; false otherwise
     */
    @Override
    public boolean isLink()
    {
        return fileObject.isLink();
    }

    /**
     * Checkh if is named pipe.
     * @return true if is named pipe; false otherwise
     */
    @Override
    public boolean isNamedPipe()
    {
        return false;
    }

    /**
     * Check if is soket.
     * @return true if is socket; false otherwise
     */
    @Override
    public boolean isSocket()
    {
        return false;
    }

    /**
     * Check if is block dev.
     * @return true if is block dev; false otherwise
     */
    @Override
    public boolean isBlockDev()
    {
        return false;
    }

    /**
     * Check if is char dev.
     * @return true if is char dev; false otherwise
     */
    @Override
    public boolean isCharDev()
    {
        return false;
    }

    /**
     * Get link type.
     * @return link type
     */
    @Override
    public byte getLinkType()
    {
        return 2;
    }

    @Override
    public String FileSystemObjectTargetPath()
    {
        return "";
    }

    /**
     * Check if is efs.
     * @return true if is efs; false otherwise
     */
    @Override
    public boolean isEfs()
    {
        return fileObject.isEncrypted();
    }

    public long getVersion()
    {
        return fileObject.getFileId();
    }    
    
    public FileEntry2 getParent()
    {
        return null;
    }
    
    /**
     * Check if equals to another object.
     * @param object object
     */
    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof CloudFileObject))
            return false;

        CloudFileObject item = (CloudFileObject)object;

        if (!StringUtil.isEqual(getPath(), item.getPath()))
            return false;

        return true;
    }
}
