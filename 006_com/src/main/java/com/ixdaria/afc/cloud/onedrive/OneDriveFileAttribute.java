package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.HasFileId;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;

import java.io.UnsupportedEncodingException;

/**
 * File attribute of a OneDrive <code>StorageObject</code>.
 *
 */
public class OneDriveFileAttribute extends FileAttribute implements HasFileId
{

    /**
     * A shared "not found" sentinel. Its parent ID is null, so exists() always returns false for
     * it.
     */
    public static final OneDriveFileAttribute EMPTY;

    private String parentFileId = null;
    private String fullPath = null;
    private String fileId = null;
    private int count;

    // ~ Constructors --------------------------------------------------------------------------------------------------------------------------------------------------------------------
    static
    {
        EMPTY = new OneDriveFileAttribute(null, new StorageObject(), null, NOT_FOUND);
    }

    public OneDriveFileAttribute()
    {
        super();
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId         Parent File Id or Name
     * @param fileObject           StorageObject
     * @param path                 Full Path
     * @param name                 File Name
     * @param fileSystemObjectType File System Object Type
     * @param lastModified         Last Modified Date
     * @param size                 File Size
     * @param crc                  CRC
     * @param key                  IBptree Key
     * @param rowID                Row ID
     * @param isGZip               Is gzipped
     * @param isEncrypt            Is encrypted
     */
    public OneDriveFileAttribute(String parentFileId, StorageObject fileObject, String path, String name, FileSystemObjectType fileSystemObjectType,
        long lastModified, long size, int crc, IBptree$IKey key, com.ixdaria.afc.db.bdb.RowID rowID, boolean isGZip, boolean isEncrypt)
    {
        super(name, fileSystemObjectType, lastModified, size, crc, key, rowID, isGZip, isEncrypt);
        // A null StorageObject fails here at once, rather than later on getId().
        if (fileObject == null)
            throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + path + ", parent ID: " + parentFileId);

        this.fullPath = path;
        this.parentFileId = parentFileId;
        this.fileId = fileObject.getId();
        this.count = fileObject.getCount();

    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId Parent File Id or Name
     * @param fileObject   StorageObject
     * @param path         Full Path
     * @param name         File Name
     * @param crc          CRC
     * @param key          IBptree Key
     * @param rowID        Row ID
     * @param isGZip       Is gzipped
     * @param isEncrypt    Is encrypted
     */
    public OneDriveFileAttribute(String parentFileId, StorageObject fileObject, String path, String name, int crc, IBptree$IKey key, com.ixdaria.afc.db.bdb.RowID rowID,
        boolean isGZip, boolean isEncrypt)
    {
        // Here the type, date and size come from the StorageObject; getModifiedDate() must not be
        // null.
        this(parentFileId, fileObject, path, name, fileObject.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
                    fileObject.getModifiedDate().getTime(), fileObject.getSize(), crc, key, rowID, isGZip, isEncrypt);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId Parent File Id
     * @param fileObject   StorageObject
     * @param path         Full Path
     * @param name         File Name
     * @param isGZip       Is gzipped
     * @param isEncrypt    Is encrypted
     */
    public OneDriveFileAttribute(String parentFileId, StorageObject fileObject, String path, String name, boolean isGZip, boolean isEncrypt)
    {
        // A crc of -1 and a null key and rowID are used when no index data is known.
        this(parentFileId, fileObject, path, name, -1, null, null, isGZip, isEncrypt);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId Parent File Id
     * @param fileObject   Storage Object
     * @param path         Full Path
     * @param name         File Name
     */
    public OneDriveFileAttribute(String parentFileId, StorageObject fileObject, String path, String name)
    {
        this(parentFileId, fileObject, path, name, -1, null, null, false, false);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId  Parent File Id
     * @param fileObject    Storage Object
     * @param path          Full Path
     * @param name          File Name
     * @param fileAttribute File Attrbitues
     */
    public OneDriveFileAttribute(String parentFileId, StorageObject fileObject, String path, String name, FileAttribute fileAttribute)
    {
        super(name, fileAttribute.getFileSystemObjectType(), fileAttribute.getLastModified(), fileAttribute.getSize(), fileAttribute.getCrc(), fileAttribute.isGzip(),
            fileAttribute.isEncrypt());
        if (fileObject == null)
            throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + path + ", parent ID: " + parentFileId);

        this.fullPath = path;

        // If the last segment of the path is not name, it is replaced. For example, "a/b.txt"
        // with the name "c.gz" becomes "a/c.gz". A path with no "/" is kept as it is.
        if (path != null)
        {
            if (path.endsWith("/" + name))
                this.fullPath = path;
            else
            {
                int index = path.lastIndexOf("/");
                if (index >= 0)
                    this.fullPath = path.substring(0, index + 1) + name;
            }
        }
        this.parentFileId = parentFileId;
        this.fileId = fileObject.getId();
        this.count = fileObject.getCount();

    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId  Parent File Id
     * @param fileObject    Storage Object
     * @param path          Full Path
     * @param fileAttribute Existing File Attributes
     */
    public OneDriveFileAttribute(String parentFileId, StorageObject fileObject, String path, FileAttribute fileAttribute)
    {
        this(parentFileId, fileObject, path, fileAttribute.getName(), fileAttribute);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param fileAttribute Existing File Attributes
     */
    public OneDriveFileAttribute(OneDriveFileAttribute fileAttribute)
    {
        this(fileAttribute.getName(), fileAttribute);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param name          File Name
     * @param fileAttribute Existing File Attributes
     */
    public OneDriveFileAttribute(String name, OneDriveFileAttribute fileAttribute)
    {
        // The copy is built from the ID and count strings, so it does not need a StorageObject.
        this(fileAttribute.parentFileId, fileAttribute.fileId, fileAttribute.count, fileAttribute.fullPath, name, fileAttribute);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId         Parent File Id or Name
     * @param fileID               File Id
     * @param fileObjectCount      Count
     * @param path                 Full Path
     * @param name                 File Name
     * @param fileSystemObjectType File System Object Type
     */
    public OneDriveFileAttribute(String parentFileId, String fileID, int fileObjectCount, String path, String name,
        FileSystemObjectType fileSystemObjectType)
    {
        // The values -1 stand for an unknown date, size and crc.
        this(parentFileId, fileID, fileObjectCount, path, name, fileSystemObjectType, -1, -1, -1, null, null, false, false);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId         Parent File Id or Name
     * @param fileID               File Id
     * @param fileObjectCount      Count
     * @param path                 Full Path
     * @param name                 File Name
     * @param fileSystemObjectType File System Object Type
     * @param lastModified         Last Modified Date
     * @param size                 File Size
     * @param crc                  CRC
     */
    public OneDriveFileAttribute(String parentFileId, String fileID, int fileObjectCount, String path, String name, FileSystemObjectType fileSystemObjectType,
        long lastModified, long size, int crc)
    {
        this(parentFileId, fileID, fileObjectCount, path, name, fileSystemObjectType, lastModified, size, crc, false, false);
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId         Parent File Id or Name
     * @param fileID               File Id
     * @param fileObjectCount      Count
     * @param path                 Full Path
     * @param name                 File Name
     * @param fileSystemObjectType File System Object Type
     * @param lastModified         Last Modified Date
     * @param size                 File Size
     * @param crc                  CRC
     * @param isGZip               Is gzipped
     * @param isEncrypt            Is encrypted
     */
    public OneDriveFileAttribute(String parentFileId, String fileID, int fileObjectCount, String path, String name, FileSystemObjectType fileSystemObjectType,
        long lastModified, long size, int crc, boolean isGZip, boolean isEncrypt)
    {
        this(parentFileId, fileID, fileObjectCount, path, name, fileSystemObjectType, lastModified, size, crc, null, null, isGZip, isEncrypt);
    }

    /**
     * Creates a new OneDrive File Object.
     *
     * @param parentFileId  Parent File Id or Name
     * @param fileID        File Id
     * @param fileObjectCount    Count
     * @param path          Full Path
     * @param fileAttribute File Attributes
     */
    public OneDriveFileAttribute(String parentFileId, String fileID, int fileObjectCount, String path, FileAttribute fileAttribute)
    {
        this(parentFileId, fileID, fileObjectCount, path, fileAttribute.getName(), fileAttribute);
    }

    /**
     * Creates a new OneDrive File Object.
     *
     * @param parentFileId  Parent File Id or Name
     * @param fileID        File Id
     * @param fileObjectCount    Count
     * @param path          Full Path
     * @param name          File Name
     * @param fileAttribute File Attributes
     */
    public OneDriveFileAttribute(String parentFileId, String fileID, int fileObjectCount, String path, String name, FileAttribute fileAttribute)
    {
        this(parentFileId, fileID, fileObjectCount, path, name, fileAttribute.getFileSystemObjectType(), fileAttribute.getLastModified(), fileAttribute.getSize(),
            fileAttribute.getCrc(), fileAttribute.getKey(), fileAttribute.getRowID(), fileAttribute.isGzip(), fileAttribute.isEncrypt());
    }

    /**
     * Creates a new OneDrive File Object
     *
     * @param parentFileId         Parent File Id or Name
     * @param fileID               File Id
     * @param fileObjectCount      Count
     * @param path                 Full Path
     * @param name                 File Name
     * @param fileSystemObjectType File System Object Type
     * @param lastModified         Last Modified Date
     * @param size                 File Size
     * @param crc                  CRC
     * @param key                  IBptree Key
     * @param rowID                Row ID
     * @param isGZip               Is gzipped
     * @param isEncrypt            Is encrypted
     */
    public OneDriveFileAttribute(String parentFileId, String fileID, int fileObjectCount, String path, String name, FileSystemObjectType fileSystemObjectType,
        long lastModified, long size, int crc, IBptree$IKey key, com.ixdaria.afc.db.bdb.RowID rowID, boolean isGZip, boolean isEncrypt)
    {
        super(name, fileSystemObjectType, lastModified, size, crc, key, rowID, isGZip, isEncrypt);
        this.fullPath = path;
        if (path != null)
        {
            // The same last-segment rewrite as in the FileAttribute constructor: "x/y" with the
            // name "z" becomes "x/z".
            if (path.endsWith("/" + name))
                this.fullPath = path;
            else
            {
                int index = path.lastIndexOf("/");
                if (index >= 0)
                    this.fullPath = path.substring(0, index + 1) + name;
            }
        }
        this.parentFileId = parentFileId;
        this.fileId = fileID;
        this.count = fileObjectCount;
    }

    // ~ Methods -------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * @return the full path, can be different to the file name
     */
    public String getFullPath()
    {
        return this.fullPath;
    }

    @Override
    /**
     * @see com.ixdaria.afc.cloud.HasFileId#getFileId()
     */
    public String getFileId()
    {
        return this.fileId;
    }

    public String getParentFileId()
    {
        return this.parentFileId;
    }

    @Override
    public String toString()
    {
        return super.toString() + " ID: " + this.fileId + ", Parent ID: " + this.parentFileId;
    }

    @Override
    public boolean exists()
    {
        // An attribute with no parent ID is treated as missing, whatever the base class says.
        if (this.parentFileId == null)
            return false;
        return super.exists();
    }

    public int getCount()
    {
        return this.count;
    }

    public synchronized void setCount(int count)
    {
        this.count = count;
    }

    public synchronized void incrementCount()
    {
        this.count++;
    }

    /**
     * The count never goes below zero.
     */
    public synchronized void decrementCount()
    {
        if (this.count > 0)
            this.count--;
    }

    @Override
    public int parseBytes(byte[] buffer, int offset, int length)
    {
        // The field order must match write(): fullPath, parentFileId, fileId, then a 4-byte count.
        int next = super.parseBytes(buffer, offset, length);
        try
        {
            final StringBuffer segment = new StringBuffer(1024);
            next = StringUtil.readString(buffer, next, true, "UTF8", segment);
            this.fullPath = segment.toString();
            segment.setLength(0);
            next = StringUtil.readString(buffer, next, true, "UTF8", segment);
            this.parentFileId = segment.toString();
            segment.setLength(0);
            next = StringUtil.readString(buffer, next, true, "UTF8", segment);
            this.fileId = segment.toString();
            this.count = NumberUtil.readInt(buffer, next, true);
            next += 4;
        }
        catch (final UnsupportedEncodingException e)
        {
            throw new RuntimeException("[OneDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
        return next;

    }

    @Override
    public int write(BinaryStream os)
    {
        // Changing this order breaks parseBytes and any records already stored.
        super.write(os);
        os.writeString(this.fullPath);
        os.writeString(this.parentFileId);
        os.writeString(this.fileId);
        os.writeInt(this.count);
        return os.getLength();
    }

    @Override
    public Object copy()
    {
        return new OneDriveFileAttribute(this);
    }
}
