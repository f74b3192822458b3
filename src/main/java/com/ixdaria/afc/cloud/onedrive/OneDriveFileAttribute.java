package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileIdentifiable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

import java.io.UnsupportedEncodingException;

/**
 * This class is for containing package information of a file object in OneDrive
 * @see {@link FileAttribute}
 */
@TableSpec (
            a =
           {
            "fsoType",    // 0
            "sortedName", // 1
            "name"        // 2
           },
            b =
           {
            TemporaryTable$SortOrder.ASCEND, // 0
            TemporaryTable$SortOrder.ASCEND, // 1
            TemporaryTable$SortOrder.ASCEND  // 2
           }
)
public class OneDriveFileAttribute extends FileAttribute<OneDriveFileAttribute> implements FileIdentifiable
{

    /**
     * Instance which represents a file attribute that does not exist in OneDrive.
     */
    public final static OneDriveFileAttribute NOT_FOUND;

    // NOT_FOUND has a null parent ID, so exists() always returns false for it. Its file ID and
    // count come from an empty StorageObject.
    static
    {
        // Built from the generic FileAttribute.NOT_FOUND.
        NOT_FOUND = new OneDriveFileAttribute(null, new StorageObject(), null, FileAttribute.NOT_FOUND);
    }

    /**
     * Separator between the segments of the full path.
     */
    private static final String FILE_SEPARATOR = "/";

    // These four columns are also serialized by write() and parseBytes() in this order: full path,
    // parent ID, file ID, count.
    @Column
    private String sFullPath;
    @Column
    private String sParentFileId;
    @Column
    private String sFileId;

    /** The item's sharing permissions (JSON) as the service gave them after a restore; not stored. */
    private transient String sPermissions;
    // decrementCount() never takes this below zero, but setCount() stores any value it is given.
    @Column
    private int iCount;

    /**
     * Creates an empty instance.
     */
    public OneDriveFileAttribute()
    {
        // All four OneDrive fields start unset: null path and IDs, count 0. They stay that way
        // until parseBytes() or the setters fill them.
        super();
    }

    /**
     * Creates an instance from a name, a type and a last modified time only.
     *
     * @param sName
     * 		The name of StorageObject
     * @param fsoType
     * 		The {@link IConstant$FileSystemObjectType} the this object represents
     * @param iLastModified
     * 		The millisecond in Unix time of this object's last modified date
     */
    public OneDriveFileAttribute(String sName, FileSystemObjectType fsoType, long iLastModified)
    {
        super(sName, fsoType, iLastModified, -1, -1);
    }


    /*----------------------------
      Constructors differentiated
      by the groups of parameters.
      ---------------------------*/

    /**
     * Constructor for creating this class from file path information.
     *
     * @param sParentFileId
     * 		The ID of parent directory
     * @param cloudObject
     * 		The {@link StorageObject} listed from OneDrive
     * @param sFullPath
     * 		Full path
     * @param sName
     * 		The name of this StorageObject
     * @param fsoType
     * 		The {@link IConstant$FileSystemObjectType} the this storage object is
     * @param iLastModified
     * 		The millisecond in Unix time of this storage object's last modified date
     * @param iSize
     * 		The size of this storage object
     * @param iCrc
     * 		The CRC value of this storage object
     * @param key
     * 		The IKey to the BDB safe rowID.
     * @param rowId
     * 		The {@link RowID} which is the unique identification number used in BDB safe access.
     * @param isGzip
     *        Indicate if the file is gzip compressed
     * @param isEncrypt
     *        Indicate if the file is encrypted
     */
    public OneDriveFileAttribute(String sParentFileId, StorageObject cloudObject, String sFullPath, String sName, FileSystemObjectType fsoType, long iLastModified, long iSize, int iCrc, IBptree$IKey key, RowID rowId, boolean isGzip, boolean isEncrypt)
    {
        super(sName, fsoType, iLastModified, iSize, iCrc, key, rowId, isGzip, isEncrypt);
        if (cloudObject == null)
            throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + sFullPath + ", parent ID: " + sParentFileId);
        this.sFullPath = sFullPath;
        this.sParentFileId = sParentFileId;
        // The file ID and count come from the StorageObject rather than from parameters.
        this.sFileId = cloudObject.getId();
        this.iCount = cloudObject.getCount();
    }

    /**
     * Constructor for creating this class from file path information.
     *
     * @param sParentFileId
     * 		The ID of parent directory
     * @param cloudObject
     * 		The {@link StorageObject} listed from OneDrive
     * @param sFullPath
     * 		Full path
     * @param sName
     * 		The name of this StorageObject
     * @param iCrc
     * 		The CRC value of this storage object
     * @param key
     * 		The IKey to the BDB safe rowID.
     * @param rowId
     * 		The {@link RowID} which is the unique identification number used in BDB safe access.
     * @param isGzip
     *        Indicate if the file is gzip compressed
     * @param isEncrypt
     *        Indicate if the file is encrypted
     */
    public OneDriveFileAttribute(String sParentFileId, StorageObject cloudObject, String sFullPath, String sName, int iCrc, IBptree$IKey key, RowID rowId, boolean isGzip, boolean isEncrypt)
    {
        // Type, last-modified time and size are taken from the StorageObject. Folders become
        // DIRECTORY and everything else becomes FILE.
        this(sParentFileId, cloudObject, sFullPath, sName, cloudObject.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, cloudObject.getModifiedDate().getTime(), cloudObject.getSize(), iCrc, key, rowId, isGzip, isEncrypt);
    }

    /**
     * Constructor for creating this class from file path information.
     *
     * @param sParentFileId
     * 		The ID of parent directory
     * @param cloudObject
     * 		The {@link StorageObject} listed from OneDrive
     * @param sFullPath
     * 		Full path
     * @param sName
     * 		The name of this storage object
     * @param isGzip
     *        Indicate if the file is gzip compressed
     * @param isEncrypt
     *        Indicate if the file is encrypted
     */
    public OneDriveFileAttribute(String sParentFileId, StorageObject cloudObject, String sFullPath, String sName, boolean isGzip, boolean isEncrypt)
    {
        // The CRC is set to -1, and the key and row ID to null.
        this(sParentFileId, cloudObject, sFullPath, sName, -1, null, null, isGzip, isEncrypt);
    }

    /**
     * Constructor for creating this class from file path information.
     *
     * @param sParentFileId
     * 		The ID of parent directory
     * @param cloudObject
     * 		The {@link StorageObject} listed from OneDrive
     * @param sFullPath
     * 		Full path
     * @param sName
     * 		The name of this storage object
     */
    public OneDriveFileAttribute(String sParentFileId, StorageObject cloudObject, String sFullPath, String sName)
    {
        // Neither the gzip flag nor the encrypt flag is set.
        this(sParentFileId, cloudObject, sFullPath, sName, false, false);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory
     * @param cloudObject
     * 		The {@link StorageObject} listed from OneDrive
     * @param sFullPath
     * 		Full path
     * @param sName
     * 		The name of this storage object
     * @param attr
     * 		The {@link FileAttribute} which is the super class of this instance
     */
    public OneDriveFileAttribute(String sParentFileId, StorageObject cloudObject, String sFullPath, String sName, FileAttribute attr)
    {
        // Type, time, size, CRC and flags are copied from attr. This super constructor receives no
        // key or row ID from it.
        super(sName, attr.getFileSystemObjectType(), attr.getLastModified(), attr.getSize(), attr.getCrc(), attr.isGzip(), attr.isEncrypt());
        if (cloudObject == null)
            throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + sFullPath + ", parent ID: " + sParentFileId);
        this.sFullPath = sFullPath;
        // A path that already ends with "/" + sName is kept. Otherwise the text after the last "/" is
        // replaced by sName, so "/Docs/a.txt" with "b.txt" gives "/Docs/b.txt", and "/Docs/xa.txt"
        // with "a.txt" gives "/Docs/a.txt". A path with no "/"
        // is kept as given, and a null path stays null.
        if (sFullPath != null)
        {
            if (sFullPath.endsWith(FILE_SEPARATOR + sName))
            {
                this.sFullPath = sFullPath;
            }
            else
            {
                // For "/Docs/a.txt" the last slash is at index 5, so substring(0, 6) keeps
                // "/Docs/".
                int iLastSlash = sFullPath.lastIndexOf(FILE_SEPARATOR);
                if (iLastSlash >= 0)
                    this.sFullPath = sFullPath.substring(0, iLastSlash + 1) + sName;
            }
        }
        this.sParentFileId = sParentFileId;
        this.sFileId = cloudObject.getId();
        this.iCount = cloudObject.getCount();
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}, which is a wrapper of {@link FileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory
     * @param cloudObject
     * 		The {@link StorageObject} listed from OneDrive
     * @param sFullPath
     * 		Full path
     * @param cloudAttr
     * 		The {@link FileAttribute} which contains file attributes of this Cloud file.
     */
    public OneDriveFileAttribute(String sParentFileId, StorageObject cloudObject, String sFullPath, FileAttribute cloudAttr)
    {
        // The name is taken from cloudAttr.
        this(sParentFileId, cloudObject, sFullPath, cloudAttr.getName(), cloudAttr);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}. It is used by deep copy.
     *
     * @param cloudAttr
     * 		The {@link OneDriveFileAttribute} to be copied.
     */
    public OneDriveFileAttribute(OneDriveFileAttribute cloudAttr)
    {
        // A deep copy keeps the same name, so its full path stays as stored whenever that path
        // already ends with the name.
        this(cloudAttr.getName(), cloudAttr);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute} with another name.
     *
     * @param sName
     * 		The name of the new instance.
     * @param cloudAttr
     * 		The {@link OneDriveFileAttribute} of the original file.
     */
    public OneDriveFileAttribute(String sName, OneDriveFileAttribute cloudAttr)
    {
        // Parent ID, file ID, count and full path come from the source. The main constructor then
        // renames the path's last segment to sName when it does not already end with it.
        this(cloudAttr.sParentFileId, cloudAttr.sFileId, cloudAttr.iCount, cloudAttr.sFullPath, sName, cloudAttr);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory.
     * @param sFileId
     * 		The ID of the cloud object.
     * @param iCount
     * 		The count value of the cloud object.
     * @param sFullPath
     * 		Full path.
     * @param sName
     * 		The name of this storage object.
     * @param fsoType
     * 		The 'file system object type' of this storage object.
     */
    public OneDriveFileAttribute(String sParentFileId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType fsoType)
    {
        // Last-modified time, size and CRC are all -1. No key or row ID is set, and both flags are
        // false.
        this(sParentFileId, sFileId, iCount, sFullPath, sName, fsoType, -1, -1, -1, null, null, false, false);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory.
     * @param sFileId
     * 		The ID of the cloud object.
     * @param iCount
     * 		The count value of the cloud object.
     * @param sFullPath
     * 		Full path.
     * @param sName
     * 		The name of this storage object.
     * @param fsoType
     * 		The {@link IConstant$FileSystemObjectType} of this storage object.
     * @param iLastModified
     * 		The millisecond in Unix time of this storage object's last modified date.
     * @param iSize
     * 		The size of this storage object.
     * @param iCRC
     * 		The CRC value of this storage object.
     */
    public OneDriveFileAttribute(String sParentFileId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType fsoType, long iLastModified, long iSize, int iCRC)
    {
        // Both the gzip and encrypt flags are false.
        this(sParentFileId, sFileId, iCount, sFullPath, sName, fsoType, iLastModified, iSize, iCRC, false, false);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory.
     * @param sFileId
     * 		The ID of the cloud object.
     * @param iCount
     * 		The count value of the cloud object.
     * @param sFullPath
     * 		Full path.
     * @param sName
     * 		The name of this storage object.
     * @param fsoType
     * 		The {@link IConstant$FileSystemObjectType} of this storage object.
     * @param iLastModified
     * 		The millisecond in Unix time of this storage object's last modified date.
     * @param iSize
     * 		The size of this storage object.
     * @param iCRC
     * 		The CRC value of this storage object.
     * @param isGzip
     *        Indicate if the file is gzip compressed
     * @param isEncrypt
     *        Indicate if the file is encrypted
     */
    public OneDriveFileAttribute(String sParentFileId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType fsoType, long iLastModified, long iSize, int iCRC, boolean isGzip, boolean isEncrypt)
    {
        // No key or row ID is attached.
        this(sParentFileId, sFileId, iCount, sFullPath, sName, fsoType, iLastModified, iSize, iCRC, null, null, isGzip, isEncrypt);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory.
     * @param sFileId
     * 		The ID of the cloud object.
     * @param iCount
     * 		The count value of the cloud object.
     * @param sFullPath
     * 		Full path.
     * @param attr
     * 		The generic file attribute.
     */
    public OneDriveFileAttribute(String sParentFileId, String sFileId, int iCount, String sFullPath, FileAttribute attr)
    {
        this(sParentFileId, sFileId, iCount, sFullPath, attr.getName(), attr);
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     *
     * @param sParentFileId
     * 		The ID of parent directory.
     * @param sFileId
     * 		The ID of the cloud object.
     * @param iCount
     * 		The count value of the cloud object.
     * @param sFullPath
     * 		Full path.
     * @param sName
     * 		The name of the cloud object.
     * @param attr
     * 		The generic file attribute.
     */
    public OneDriveFileAttribute(String sParentFileId, String sFileId, int iCount, String sFullPath, String sName, FileAttribute attr)
    {
        // This variant also passes on attr's key and row ID.
        this(sParentFileId, sFileId, iCount, sFullPath, sName, attr.getFileSystemObjectType(), attr.getLastModified(), attr.getSize(), attr.getCrc(), attr.getKey(), attr.getRowID(), attr.isGzip(), attr.isEncrypt());
    }

    /**
     * Constructor for {@link OneDriveFileAttribute}.
     * It is used by other constructors.
     *
     * @param sParentFileId
     * 		The ID of parent directory.
     * @param sFileId
     * 		The ID of the cloud object.
     * @param iCount
     * 		The count value of the cloud object.
     * @param sFullPath
     * 		Full path.
     * @param sName
     * 		The name of the cloud object.
     * @param fsoType
     * 		The 'file system object type' of this storage object.
     * @param iLastModified
     * 		The millisecond in Unix time of this storage object's last modified date.
     * @param iSize
     * 		The size of this storage object.
     * @param iCRC
     * 		The CRC value of this storage object.
     * @param key
     * 		The {@link IBptree$IKey} which points a BDB safe record.
     * @param rowId
     * 		The {@link RowID} which identifies a file or a folder in BDB safe.
     * @param isGzip
     *        Indicate if the file is gzip compressed
     * @param isEncrypt
     * 		Indicate if the file is encrypted
     */
    public OneDriveFileAttribute(String sParentFileId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType fsoType, long iLastModified, long iSize, int iCRC, IBptree$IKey key, RowID rowId, boolean isGzip, boolean isEncrypt)
    {
        // Unlike the StorageObject variants, this constructor rejects nothing. A null parent ID is
        // stored as given, which makes exists() false.
        super(sName, fsoType, iLastModified, iSize, iCRC, key, rowId, isGzip, isEncrypt);
        this.sFullPath = sFullPath;
        if (sFullPath != null)
        {
            // The same full-path rule applies as in the StorageObject constructor with a
            // FileAttribute.
            if (sFullPath.endsWith(FILE_SEPARATOR + sName))
            {
                this.sFullPath = sFullPath;
            }
            else
            {
                int iLastSlash = sFullPath.lastIndexOf(FILE_SEPARATOR);
                if (iLastSlash >= 0)
                    this.sFullPath = sFullPath.substring(0, iLastSlash + 1) + sName;
            }
        }
        this.sParentFileId = sParentFileId;
        this.sFileId = sFileId;
        this.iCount = iCount;
    }

    /**
     * Get full path of this cloud file.
     *
     * @return Return the full path of this cloud file.
     */
    public String getFullPath()
    {
        return sFullPath;
    }

    /**
     * Set full path of the cloud file.
     *
     * @param sFullPath
     * 		The full path of the cloud file.
     */
    public void setFullPath(String sFullPath)
    {
        // The path is stored exactly as given, with no renaming of its last segment.
        this.sFullPath = sFullPath;
    }

    /**
     * Get file identifier of this cloud object.
     *
     * @return Return the file identifier of this cloud object.
     */
    @Override
    public String getFileId()
    {
        return sFileId;
    }

    /**
     * Get parent file identifier of this cloud object.
     *
     * @return Return the parent file identifier of this cloud object.
     */
    @Override
    public String getParentFileId()
    {
        return sParentFileId;
    }

    /**
     * Get string representation information of this main class object.
     *
     * @return Return the string representation information of this main class object.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" ID: ").append(sFileId);
        sb.append(", Parent ID: ").append(sParentFileId);
        return sb.toString();
    }

    /**
     * Check whether this OneDriveFileAttribute instance represents an existing item or not.
     *
     * @return Return true if this OneDriveFileAttribute instance represents an existing item; false otherwise.
     */
    @Override
    public boolean exists()
    {
        // A missing parent ID always means the item does not exist, whatever the base fields say.
        if (sParentFileId == null)
            return false;
        else
            return super.exists();
    }

    /*-----------------------------
      Auxiliary methods
      ----------------------------*/

    /**
     * Get the count value of the cloud item addressed by this OneDriveFileAttribute instance.
     *
     * @return Return the count value of the cloud item addressed by this OneDriveFileAttribute instance.
     */
    public int getCount()
    {
        return iCount;
    }

    /**
     * Set the count value of the cloud item addressed by this OneDriveFileAttribute instance.
     */
    public synchronized void setCount(int iCount)
    {
        this.iCount = iCount;
    }

    /**
     * Increment the count value of the cloud item addressed by this OneDriveFileAttribute instance.
     */
    public synchronized void incrementCount()
    {
        iCount++;
    }

    /**
     * Decrement the count value of the cloud item addressed by this OneDriveFileAttribute instance, not below zero.
     */
    public synchronized void decrementCount()
    {
        // At zero this call does nothing, so this method never makes the count negative.
        if (iCount > 0)
            iCount--;
    }

    /**
     * Parse bytes into this main class object.
     *
     * @param arByte
     * 		The bytes containing information.
     * @param iStart
     * 		Starting index of arByte.
     * @param iLength
     * 		Last index (exclusive) of arByte.
     *
     * @return Return the end of byte array index.
     */
    @Override
    public int parseBytes(byte[] arByte, int iStart, int iLength)
    {
        // The base fields are read first, and the returned index is where this class's fields
        // begin.
        int i = super.parseBytes(arByte, iStart, iLength);
        try
        {
            // One buffer is reused for all three strings, so it is emptied between reads.
            StringBuffer sb = new StringBuffer(1024);
            // The read order must match write(): full path, parent ID, file ID, then the count as
            // a 4-byte int.
            i = StringUtil.parseString(arByte, i, true, "UTF8", sb);
            sFullPath = sb.toString();
            sb.setLength(0);
            i = StringUtil.parseString(arByte, i, true, "UTF8", sb);
            sParentFileId = sb.toString();
            sb.setLength(0);
            i = StringUtil.parseString(arByte, i, true, "UTF8", sb);
            sFileId = sb.toString();
            iCount = ByteUtil.readInt(arByte, i, true);
            // readInt() does not advance the index, so the 4 bytes are added here.
            i = i + 4;
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF8 is a charset every Java runtime provides, so this exception is rethrown
            // unchecked.
            throw new RuntimeException("[OneDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
        return i;
    }

    /**
     * Set this main class object in output stream.
     */
    @Override
    public int write(ByteStream out)
    {
        // Base fields are written first, then this class's fields in the order parseBytes() reads
        // them. Changing one side without the other breaks stored records.
        super.write(out);
        out.writeString(sFullPath);
        out.writeString(sParentFileId);
        out.writeString(sFileId);
        out.writeInt(iCount);

        return out.size();
    }

    public void setPermissions(String sPermissions)
    {
        this.sPermissions = sPermissions;
    }

    /**
     * Copy this OneDriveFileAttribute instance into new instance.
     *
     * @return Return an copy of this OneDriveFileAttribute instance.
     */
    @Override
    public OneDriveFileAttribute copy()
    {
        // Delegates to the copy constructor, which carries over all four OneDrive fields.
        return new OneDriveFileAttribute(this);
    }

    /**
     * Check whether this OneDriveFileAttribute instance is same as a OneDriveFileAttribute instance.
     *
     * @param that
     * 		The input OneDriveFileAttribute instance for comparison.
     *
     * @return Return true if this OneDriveFileAttribute instance is same as that OneDriveFileAttribute instance; false otherwise.
     */
    @Override
    public boolean isIdentical(OneDriveFileAttribute that)
    {
        // 1. Check pointer equality
        if (this == that)
            return true;

        // 2. Compare the fields of this class
        if (iCount != that.iCount)
            return false;
        // The comparison is null-safe: two nulls match, and null against a value does not. Parent
        // ID and file ID below follow the same rule.
        if (sFullPath == null)
        {
            if (that.sFullPath != null)
                return false;
        }
        else if (!sFullPath.equals(that.sFullPath))
        {
            return false;
        }
        if (sParentFileId == null)
        {
            if (that.sParentFileId != null)
                return false;
        }
        else if (!sParentFileId.equals(that.sParentFileId))
        {
            return false;
        }
        if (sFileId == null)
        {
            if (that.sFileId != null)
                return false;
        }
        else if (!sFileId.equals(that.sFileId))
        {
            return false;
        }

        // compare the fields of the super class
        return super.isIdentical(that);
    }

}
