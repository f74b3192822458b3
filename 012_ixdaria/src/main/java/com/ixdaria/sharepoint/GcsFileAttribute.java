/*
 * Represents one storage object as a file entry that can be ordered, copied and serialized. Each
 * constructor ends in the base entry plus an object name, a reference count and, where an object
 * name is given, a sort key derived from it. getName reports that sort key instead of the name
 * handed to the base class. compareAttributes orders entries by sort key, then by base attributes,
 * then by etag, and compareTo delegates to it. readFrom and writeTo extend the base record with
 * the object name and reference count in the same order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class GcsFileAttribute extends AbstractFileEntry
{
    /**
     * Key returned by getName and compared first; constructors that take an object name fill it
     * from normalize(objectName), and setName overwrites it.
     */
    private String sortKey = "";

    private String objectName;

    /**
     * Counter that is written and read with the record; decrementRefCount never takes it below
     * zero.
     */
    private int refCount;

    /**
     * Third comparison key; only the constructor that takes an etag sets it to anything other than
     * its empty default.
     */
    private String etag = "";
    private boolean folderMarker = false;

    public GcsFileAttribute()
    {
    }

    public GcsFileAttribute(String objectName, String name, FileType2 type, long size, long modifiedTime, int permissions)
    {
        // Starts the reference count at zero.
        this(objectName, 0, name, type, size, modifiedTime, permissions);
    }

    public GcsFileAttribute(String objectName, int refCount, String name, FileType2 type, long size, long modifiedTime, int permissions)
    {
        super(name, type, size, modifiedTime, permissions);
        this.objectName = objectName;
        this.refCount = refCount;
        // The sort key comes from objectName, not from name, so getName reports a value derived
        // from the object name.
        this.sortKey = normalize(objectName);
    }

    public GcsFileAttribute(String objectName, int refCount, String path, FileType2 type, long size, long modifiedTime, int permissions, Key2 key16, RowId rowID, boolean hidden, boolean readOnly)
    {
        super(path, type, size, modifiedTime, permissions, key16, rowID, hidden, readOnly);
        this.objectName = objectName;
        this.refCount = refCount;
        this.sortKey = normalize(objectName);
    }

    public GcsFileAttribute(GcsFileAttribute gcsFileAttribute)
    {
        // The copy keeps the source's own path; the two-argument form below makes a copy under
        // another path.
        this(gcsFileAttribute.getPath(), gcsFileAttribute);
    }

    public GcsFileAttribute(String path, GcsFileAttribute gcsFileAttribute)
    {
        // Object name and reference count come from the source; type, size, time, permissions,
        // key, row id and flags are read from it through the RemoteFile constructor, and the sort
        // key is recomputed from the object name.
        this(/* objectName= */gcsFileAttribute.getObjectName()
                , /* refCount= */gcsFileAttribute.getRefCount()
                , /* path= */path
                , /* remoteFile= */gcsFileAttribute);
    }

    public GcsFileAttribute(String objectName, String path, RemoteFile remoteFile)
    {
        this(objectName, 0, path, remoteFile);
    }

    public GcsFileAttribute(String objectName, String path, String etag, RemoteFile remoteFile)
    {
        this(objectName, 0, path, remoteFile);
        // Runs after the delegated constructor, which leaves etag at its empty default.
        this.etag = etag;
    }

    public GcsFileAttribute(String objectName, int refCount, String path, RemoteFile remoteFile)
    {
        this(/* objectName= */objectName
                , /* refCount= */refCount
                , /* path= */path
                , /* type= */remoteFile.getType()
                , /* size= */remoteFile.getSize()
                , /* modifiedTime= */remoteFile.getModifiedTime()
                , /* permissions= */remoteFile.getPermissions()
                , /* key16= */remoteFile.getKey()
                , /* rowID= */remoteFile.getRowId()
                , /* hidden= */remoteFile.isHidden()
                , /* readOnly= */remoteFile.isReadOnly());
    }

    public String getObjectName()
    {
        return this.objectName;
    }

    public void setObjectName(String objectName)
    {
        this.objectName = objectName;
    }

    /**
     * @return the refCount
     */
    public int getRefCount()
    {
        return this.refCount;
    }

    public synchronized void incrementRefCount()
    {
        // Synchronized so concurrent increments and decrements on one entry do not lose updates.
        this.refCount++;
    }

    public synchronized void decrementRefCount()
    {
        // Floors at zero: decrementing an entry at 0 leaves it at 0.
        if(this.refCount > 0)
            this.refCount--;
    }

    @Override
    public String getName()
    {
        // Returns the sort key, so entries are named and ordered by the same value.
        return this.sortKey;
    }

    @Override
    public void setName(String sortKey)
    {
        // Changes the sort key, and with it both getName and the ordering in compareAttributes.
        this.sortKey = sortKey;
    }

    public void setFolderMarker(boolean folderMarker)
    {
        this.folderMarker = folderMarker;
    }

    @Override
    public int readFrom(final byte[] data, int off, int bytesRead)
    {
        // The base record is read first; the object name and count follow in the order writeTo
        // emits them, and the returned offset points past the count.
        off = super.readFrom(data, off, bytesRead);
        try {
            {
                StringBuffer objName = new StringBuffer(1024);
                off = StringUtil.readString(data, off, true, "UTF8", objName);
                this.objectName = objName.toString();

                // The count is a fixed four-byte int, hence the offset step of 4.
                this.refCount = BinaryUtil.readInt(data, off, true);
                off += 4;
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("[GCSFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }

        return off;
    }

    @Override
    public int writeTo(DataWriter out)
    {
        super.writeTo(out);

        out.writeString(this.objectName);
        out.writeInt(this.refCount);

        // Returns the writer's total length after appending, not only the bytes added here.
        return out.getLength();
    }

    public GcsFileAttribute duplicate()
    {
        return new GcsFileAttribute(this);
    }
    
    /**
     * The first nonzero step decides. For sort keys "a" and "b" it returns a negative number
     * without consulting the base class or the etag.
     */
    public int compareAttributes(GcsFileAttribute that)
    {
        if (this == that) {
            return 0;
        } else if (that == null) {
            // A non-null entry sorts before null.
            return -1;
        }

        int ret = 0;
        if (this.sortKey != null && that.sortKey != null) {
            ret = this.sortKey.compareTo(that.sortKey);
        } else if (this.sortKey == null && that.sortKey != null) {
            // A null sort key sorts before any non-null one, and two nulls fall through to the
            // next step; the etag step below follows the same rule.
            ret = -1;
        } else if (this.sortKey != null && that.sortKey == null) {
            ret = 1;
        }

        if (ret != 0) {
            return ret;
        }

        ret = super.compareAttributes(that);
        if (ret != 0) {
            return ret;
        }

        if (this.etag != null && that.etag != null) {
            ret = this.etag.compareTo(that.etag);
        } else if (this.etag == null && that.etag != null) {
            ret = -1;
        } else if (this.etag != null && that.etag == null) {
            ret = 1;
        }

        if (ret != 0) {
            return ret;
        }

        return 0;
    }

	@Override
	public int compareAttributes(RemoteFile that)
	{
		// Callers must pass a GcsFileAttribute; any other RemoteFile makes the cast throw
		// ClassCastException.
		return compareAttributes((GcsFileAttribute)that);
	}    

	@Override
	public RemoteFile copyEntry()
	{
		return duplicate();
	}

	@Override
	public Object copy()
	{
		return duplicate();
	}

	@Override
	public int compareTo(Object that)
	{
		// Uses the same cast and comparison, so natural ordering matches compareAttributes.
		return compareAttributes((GcsFileAttribute) that);
	}
}
