/*
 * Represents a cloud drive entry as a file attribute that adds a full path, the entry's own ID and
 * its parent's ID to the base name, type, time, size, CRC and flag fields. Constructors take the
 * entry ID either from a non-null StorageObject or as a plain string. Most of them delegate to two
 * primary constructors, at the StorageObject and the string ID ends, and the ones that take a name
 * may rewrite the path's last segment to match it. write appends the three strings after the base
 * fields and parseBytes reads them back in the same order, so the two must change together.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.HasFileId;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.adt.ByteStream;

import java.io.UnsupportedEncodingException;

public class CloudDriveFileAttribute extends FileAttribute implements HasFileId
{
    /**
     * Built with a null parent ID, so exists() returns false for it whatever the base class
     * reports.
     */
    public static final CloudDriveFileAttribute EMPTY = new CloudDriveFileAttribute(null, new StorageObject(), null, FileAttribute.NOT_FOUND);

    private String fullPath;

    private String fileId;

    private String parentFileId;

    /**
     * Leaves the path and both IDs null; parseBytes can fill them from stored bytes afterwards.
     */
    public CloudDriveFileAttribute()
    {
    }

    public CloudDriveFileAttribute(String parentFileId, StorageObject object, String fullPath, String name, boolean gzip, boolean encrypt)
    {
        // Passes -1 as the CRC and null key and row ID; the type, modification time and size come
        // from the StorageObject through the constructor below that reads them.
        this(parentFileId, object, fullPath, name, -1, null, null, gzip, encrypt);
    }

    public CloudDriveFileAttribute(String parentFileId, StorageObject object, String fullPath, String name)
    {
        this(parentFileId, object, fullPath, name, -1, null, null, false, false);
    }

    public CloudDriveFileAttribute(String parentFileId, StorageObject object, String fullPath, String name, FileAttribute attribute)
    {
        // The superclass call has to come first, so the attribute is read before the StorageObject
        // is checked for null.
        super(name, attribute.getFileSystemObjectType(), attribute.getLastModified(), attribute.getSize(), attribute.getCrc(), attribute.isGzip(), attribute.isEncrypt());

        if(object == null) throw new IllegalArgumentException("[CloudDriveFileAttribute.<init>] StorageObject cannot be null: " + fullPath + ", parent ID: " + parentFileId);

        this.fullPath = fullPath;

        // Check to see if the full path match the name of this source. If not, change it
        // to use the same name as the source
        if(fullPath != null)
        {
            // Only a suffix is compared, so a path already ending in the name is kept. Example:
            // "/a/old.txt" with name "new.txt" gives index 2 and becomes "/a/new.txt". A path that
            // contains no "/" and does not end with the name is kept unchanged.
            if(fullPath.endsWith(name))
            {
                this.fullPath = fullPath;
            }
            else
            {
                int index = fullPath.lastIndexOf("/");

                if(index >= 0)
                {
                    this.fullPath = fullPath.substring(0, index + 1) + name;
                }
            }
        }

        this.parentFileId = parentFileId;
        this.fileId = object.getId();
    }



    public CloudDriveFileAttribute(String parentFileId, StorageObject baseObject, String fullPath, FileAttribute attribute)
    {
        this(parentFileId, baseObject, fullPath, attribute.getName(), attribute);
    }

    /**
     * Unlike the constructor above, this stores fullPath exactly as given, without matching it to
     * the name.
     */
    public CloudDriveFileAttribute(String parentFileId, StorageObject object, String fullPath, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
    {
        super(name, fileSystemObjectType, lastModified, size, crc, key, rowID, gzip, encrypt);

        if(object == null) throw new IllegalArgumentException("[CloudDriveFileAttribute.<init>] StorageObject cannot be null: " + fullPath + ", parent ID: " + parentFileId);

        this.fullPath = fullPath;
        this.parentFileId = parentFileId;
        this.fileId = object.getId();
    }

    public CloudDriveFileAttribute(String parentFileId, StorageObject object, String fullPath, String name, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
    {
        // The object type is DIRECTORY when isFolder() is true and FILE otherwise, and the
        // modification time is the Date converted to epoch milliseconds.
        this(parentFileId, object, fullPath, name, object.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, object.getModifiedDate().getTime(), object.getSize(), crc, key, rowID, gzip, encrypt);
    }

    public CloudDriveFileAttribute(CloudDriveFileAttribute src)
    {
        this(src.getName(), src);
    }

    public CloudDriveFileAttribute(String name, CloudDriveFileAttribute src)
    {
        // Reuses the source's IDs and path, and through the attribute constructor its key, row ID,
        // CRC and flags. A different name rewrites the path's last segment.
        this(src.parentFileId, src.fileId, src.fullPath, name, src);
    }

    public CloudDriveFileAttribute(String parentFileId, String fileId, String fullPath, String name, FileSystemObjectType fileSystemObjectType)
    {
        // -1 stands in for the unknown time, size and CRC.
        this(parentFileId, fileId, fullPath, name, fileSystemObjectType, -1, -1, -1, false, false);
    }

    public CloudDriveFileAttribute(String parentFileId, String fileId, String fullPath, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long size, int crc)
    {
        this(parentFileId, fileId, fullPath, name, fileSystemObjectType, lastModified, size, crc, false, false);
    }

    public CloudDriveFileAttribute(String parentFileId, String fileId, String fullPath, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long size, int crc, boolean gzip, boolean encrypt)
    {
        this(parentFileId, fileId, fullPath, name, fileSystemObjectType, lastModified, size, crc, null, null, gzip, encrypt);
    }

    public CloudDriveFileAttribute(String parentFileId, String fileId, String fullPath, FileAttribute attribute)
    {
        this(parentFileId, fileId, fullPath, attribute.getName(), attribute);
    }

    public CloudDriveFileAttribute(String parentFileId, String fileId, String fullPath, String name, FileAttribute attribute)
    {
        this(parentFileId, fileId, fullPath, name, attribute.getFileSystemObjectType(), attribute.getLastModified(), attribute.getSize(), attribute.getCrc(), attribute.getKey(), attribute.getRowID(), attribute.isGzip(), attribute.isEncrypt());
    }

    /**
     * Primary string-ID constructor; the file ID is stored as given and is not checked for null.
     */
    public CloudDriveFileAttribute(String parentFileId, String fileId, String fullPath, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
    {
        super(name, fileSystemObjectType, lastModified, size, crc, key, rowID, gzip, encrypt);

        this.fullPath = fullPath;

        // Check to see if the full path match the name of this source. If not, change it
        // to use the same name as the source
        if(fullPath != null)
        {
            if(fullPath.endsWith(name))
            {
                this.fullPath = fullPath;
            }
            else
            {
                int index = fullPath.lastIndexOf("/");

                if(index >= 0)
                {
                    this.fullPath = fullPath.substring(0, index + 1) + name;
                }
            }
        }

        this.parentFileId = parentFileId;
        this.fileId = fileId;
    }

    public String getFullPath()
    {
        return fullPath;
    }

    @Override
    public String getFileId()
    {
        return fileId;
    }

    public String getParentFileId()
    {
        return parentFileId;
    }

    @Override
    public String toString()
    {
        return super.toString() + " ID: " + fileId + ", Parent ID: " + parentFileId;
    }

    @Override
    public boolean exists()
    {
        // An entry with no parent ID counts as missing even if the base attributes say it exists.
        if(parentFileId == null) return false;

        return super.exists();
    }

    @Override
    public int parseBytes(byte[] src, int offset, int size)
    {
        // The base class parses its own fields and returns the offset just past them, where the
        // three strings start in the order write puts them: full path, parent ID, file ID.
        int offsetEnd = super.parseBytes(src, offset, size);

        try
        {
            StringBuffer text = new StringBuffer(1024);

            offset = StringUtil.readString(src, offsetEnd, true, "UTF8", text);
            fullPath = text.toString();
            // The buffer is reused, so it is emptied before each read; otherwise the next string
            // would be appended to the previous one.
            text.setLength(0);

            offset = StringUtil.readString(src, offset, true, "UTF8", text);
            parentFileId = text.toString();
            text.setLength(0);

            offset = StringUtil.readString(src, offset, true, "UTF8", text);
            fileId = text.toString();

            return offset;
        }
        catch(UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this exception is wrapped as unchecked
            // rather than declared.
            throw new RuntimeException("[CloudDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
    }

    @Override
    public int write(ByteStream stream)
    {
        super.write(stream);

        stream.writeString(fullPath);
        stream.writeString(parentFileId);
        stream.writeString(fileId);

        // Returns the total length of the stream, which includes any bytes it held before this
        // call, not only the bytes this attribute wrote.
        return stream.getLength();
    }

    @Override
    public FileAttribute copy()
    {
        // Goes through the copy constructor, so the copy keeps the name, path, both IDs and all
        // base fields, including the key and row ID.
        return new CloudDriveFileAttribute(this);
    }
}
