/*
 * Holds the attributes of one remote file or directory and serializes part of them as a row: path,
 * type, size, modified time, permissions, hidden and read-only flags, display name and comment.
 * Key and row id back the Row and BackupEntry interfaces, and the compression, encryption,
 * visibility and cache-time values live only in memory, so readFrom and writeTo do not carry them.
 * Equality, hashing and ordering all rest on type, display name and path, while matches compares a
 * wider set of attributes, with size tolerance for TolerantRemoteFile.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class RemoteFile implements Row, BackupEntry, com.ixdaria.afc.cloud.IConstant
{
	/**
	 * Sentinel for a missing file; isValid recognises it by its path text, so any file whose path
	 * equals that text is also treated as invalid.
	 */
	public static final RemoteFile NOT_FOUND = new RemoteFile("File attribute not found", FileType2.UNKNOWN);

	protected String path;

	protected FileType2 type;

	protected long size;

	protected long modifiedTime;

	protected int permissions;

	protected boolean hidden;

	protected boolean readOnly;

	/**
	 * Stays empty only with the no-argument constructor; every other constructor sets it to the
	 * path.
	 */
	protected String displayName = "";

	protected String comment = "";

	/** Work as key of this file */
	protected Key2 securityInfo;

	/** Support {Row} interface */
	protected RowId extraInfo;

	protected long cacheTime = -1;

	protected boolean encrypted = false;

	protected boolean compressed = false;

	protected boolean visible = true;

	protected FileMetadata metadata;

	/**
	 * inode and version start at -1 and are only set together through setInode.
	 */
	protected long inode = -1;

	protected int version = -1;

	public RemoteFile()
	{
	}

	public RemoteFile(String sPath, FileType2 type)
	{
		// -1 stands for an unknown size, modified time and permissions; matches treats -1
		// permissions as matching anything.
		this(sPath, type, -1, -1, -1);
	}

	public RemoteFile(String sPath, FileType2 type, long size)
	{
		this(sPath, type, size, -1, -1);
	}

	public RemoteFile(String sPath, FileType2 type, long size, long modifiedTime, int permissions)
	{
		this(sPath, type, size, modifiedTime, permissions, false, false);
	}

	public RemoteFile(String sPath, FileType2 type, long size, long modifiedTime, int permissions, boolean hidden, boolean readOnly)
	{
		this(sPath, type, size, modifiedTime, permissions, null, null, hidden, readOnly);
	}

	public RemoteFile(String sPath, FileType2 type, long size, long modifiedTime, int permissions, Key2 securityInfo, RowId extraInfo, boolean hidden, boolean readOnly)
	{
		this.path = sPath;
		// The display name starts as the path, so equals and ordering use both until
		// setDisplayName changes it.
		this.displayName = path;
		this.type = type;
		this.size = size;
		this.modifiedTime = modifiedTime;
		this.permissions = permissions;

		this.securityInfo = securityInfo;
		this.extraInfo = extraInfo;

		this.hidden = hidden;
		this.readOnly = readOnly;
	}

	public RemoteFile(RemoteFile src)
	{
		this(src.path, src);
	}

	/**
	 * Copies attributes under a new path, duplicating the key and wrapping the row id in a new
	 * RowId; display name resets to the path and the in-memory flags to their defaults, which
	 * deepCopy restores.
	 */
	public RemoteFile(String path, RemoteFile src)
	{
		this(path, src.type, src.size, src.modifiedTime, src.permissions, src.securityInfo != null ? src.securityInfo.duplicate() : null, new RowId(src.extraInfo), src.hidden, src.readOnly);
		this.inode = src.inode;
		this.version = src.version;
	}

	@Override
	public int readFrom(byte[] abBuffer, int off, int len)
	{
		try
		{
			StringBuffer sb = new StringBuffer(128);

			int nextOff = StringUtil.readString(abBuffer, off, true, "UTF8", sb); // path
			path = sb.toString();
			off = nextOff;

			int iType = ByteUtil.readInt(abBuffer, off, true); // type
			off += 4;
			// The type is stored as its ordinal, so reordering FileType2 constants changes what
			// stored rows decode to.
			type = FileType2.fromOrdinal(iType);

			size = ByteUtil.readLong(abBuffer, off, true); // size
			off += 8;

			modifiedTime = ByteUtil.readLong(abBuffer, off, true); // modifiedTime
			off += 8;

			permissions = ByteUtil.readInt(abBuffer, off, true); // permissions
			off += 4;

			hidden = ByteUtil.readBoolean(abBuffer, off); // hidden
			off += 1;

			readOnly = ByteUtil.readBoolean(abBuffer, off); // readOnly
			off += 1;

			nextOff = StringUtil.readString(abBuffer, off, true, "UTF8", sb); // displayName
			displayName = sb.toString();
			off = nextOff;

			nextOff = StringUtil.readString(abBuffer, off, true, "UTF8", sb); // comment
			comment = sb.toString();
			off = nextOff;

			return off;
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF8 is a charset every Java platform must support, so this case is treated as
			// impossible and rethrown unchecked.
			throw new RuntimeException("[FileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}

	@Override
	public int writeTo(DataWriter w)
	{
		// Order must match readFrom exactly; the return value is the writer's reported length.
		w.writeString(path); // path
		w.writeInt(type.ordinal()); // type
		w.writeLong(size); // size
		w.writeLong(modifiedTime); // modifiedTime
		w.writeInt(permissions); // permissions
		w.writeBoolean(hidden); // hidden
		w.writeBoolean(readOnly); // readOnly
		w.writeString(displayName); // displayName
		w.writeString(comment); // comment

		return w.getLength();
	}

	@Override
	public RowId getRowId()
	{
		return extraInfo;
	}

	@Override
	public void setRowId(RowId rowId)
	{
		this.extraInfo = rowId;
	}

	@Override
	public Key2 getKey()
	{
		return securityInfo;
	}

	@Override
	public void setKey(Key2 key)
	{
		this.securityInfo = key;
	}

	// create and return a deep duplicate of this object.
	public RemoteFile deepCopy()
	{
		// The copy constructor resets the display name and the in-memory flags and leaves the
		// comment empty, so each is copied back here.
		RemoteFile copy = new RemoteFile(this);
		copy.displayName = displayName;
		copy.comment = comment;
		copy.compressed = compressed;
		copy.encrypted = encrypted;
		copy.visible = visible;
		copy.cacheTime = cacheTime;
		return copy;
	}

	@Override
	public String toString()
	{
		// Directories get a trailing slash; the identity hash from Object is used, not this
		// class's hashCode.
		if (type == FileType2.DIRECTORY)
			return this.getClass().getName() + "@" + Integer.toHexString(super.hashCode()) + " \"" + getPath() + "/\"";
		else
			return this.getClass().getName() + "@" + Integer.toHexString(super.hashCode()) + " \"" + getPath() + "\"";
	}

	public String getPath()
	{
		return path;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public long getModifiedTime()
	{
		return modifiedTime;
	}

	public void setModifiedTime(long modifiedTime)
	{
		this.modifiedTime = modifiedTime;
	}

	public int getPermissions()
	{
		return permissions;
	}

	public void setPermissions(int permissions)
	{
		this.permissions = permissions;
	}

	public long getInode()
	{
		return inode;
	}

	public int getVersion()
	{
		return version;
	}

	public void setInode(long inode, int version)
	{
		this.inode = inode;
		this.version = version;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public FileType2 getType()
	{
		return type;
	}

	public void setType(FileType2 type)
	{
		this.type = type;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public boolean isCompressed()
	{
		return compressed;
	}

	public void setCompressed(boolean compressed)
	{
		this.compressed = compressed;
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	public void setEncrypted(boolean encrypted)
	{
		this.encrypted = encrypted;
	}

	public long getCacheTime()
	{
		return cacheTime;
	}

	public void setCacheTime(long cacheTime)
	{
		this.cacheTime = cacheTime;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * Unlike equals, this compares modified time, type, permissions, path and size, and ignores
	 * the display name. A -1 permissions value on either side matches anything. With a
	 * TolerantRemoteFile on either side, sizes 5000 and 5900 match but 5000 and 6001 do not; the
	 * two flags skip the time and size checks.
	 */
	public boolean matches(Object obj, boolean bAnyModifiedTime, boolean bAnySize)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof RemoteFile))
			return false;
		RemoteFile rhs = (RemoteFile) obj;
		// sizes may differ by up to 1000 when either side is a TolerantRemoteFile
		if (this instanceof TolerantRemoteFile || rhs instanceof TolerantRemoteFile)
		{
			return (bAnyModifiedTime || modifiedTime == rhs.modifiedTime) && type == rhs.type && (permissions == -1 || (rhs.permissions == -1 || permissions == rhs.permissions)) && path.equals(rhs.path) && (bAnySize || Math.abs(getSize() - rhs.getSize()) <= 1000);
		}
		return (bAnyModifiedTime || modifiedTime == rhs.modifiedTime) && type == rhs.type && (permissions == -1 || (rhs.permissions == -1 || permissions == rhs.permissions)) && path.equals(rhs.path) && (bAnySize || getSize() == rhs.getSize());
	}

	public boolean isValid()
	{
		// Invalid when the path is null or equals the NOT_FOUND sentinel text.
		return path != null && !"File attribute not found".equals(path);
	}

	/**
	 * Orders by type ordinal, then display name, then path, with null before non-null at each
	 * step; two files with the same type and display name but paths a and b compare as -1.
	 */
	public int compareAttributes(RemoteFile o)
	{
		int iReturn = 0;

		if (this == o)
			return iReturn;

		// Order by type first; a null type sorts first.
		if ((type != null) && (o.type != null))
		{
			if (type.ordinal() < o.type.ordinal())
				return -1; // this type is smaller
			else if (type.ordinal() > o.type.ordinal())
				return 1; // this type is greater
		}
		else if ((type == null) && (o.type != null))
			return -1; // this type is smaller
		else if ((type != null) && (o.type == null))
			return 1; // this type is greater

		// Then by display name; a null name sorts first.
		if ((displayName != null) && (o.displayName != null))
			iReturn = displayName.compareTo(o.displayName);
		else if ((displayName == null) && (o.displayName != null))
			iReturn = -1; // this is null filled
		else if ((displayName != null) && (o.displayName == null))
			iReturn = 1; // o is null filled

		if (iReturn != 0)
			return iReturn;

		// Then by path; a null path sorts first.
		if ((path != null) && (o.path != null))
			iReturn = path.compareTo(o.path);
		else if ((path == null) && (o.path != null))
			iReturn = -1; // this is null filled
		else if ((path != null) && (o.path == null))
			iReturn = 1; // o is null filled

		if (iReturn != 0)
			return iReturn;

		return 0;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// Requires the exact same class, so a subclass instance never equals a plain RemoteFile.
		if (o == null || getClass() != o.getClass())
			return false;

		return compareAttributes((RemoteFile) o) == 0;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same three fields compareAttributes uses, so equal objects get equal hashes;
		// a null type contributes -1.
		int h = type != null ? type.ordinal() : -1;
		h = 31 * h + (displayName != null ? displayName.hashCode() : 0);
		h = 31 * h + (path != null ? path.hashCode() : 0);
		return h;
	}

	@Override
	public Object copy()
	{
		return deepCopy();
	}

	@Override
	public int compareTo(Object o)
	{
		// Throws ClassCastException for anything that is not a RemoteFile.
		return compareAttributes((RemoteFile) o);
	}
}
