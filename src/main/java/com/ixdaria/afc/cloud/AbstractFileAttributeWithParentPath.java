// Written for this build: the base of the v10 attributes that carry their parent folder's path (S3-compatible, Azure, Google Drive, Backblaze); members from its subclasses and callers (FolderNode, IntegrityCheck).
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

/**
 * A file attribute that knows the path of the folder it stands in, so a recursive listing can
 * tell entries of different folders apart (the subclasses sort by parent path first) and a
 * cached folder can probe for a child with its own path set (FolderNode.getChild).
 *
 * @param <T> the subclass
 */
public abstract class AbstractFileAttributeWithParentPath<T> extends FileAttribute<T>
{
	public AbstractFileAttributeWithParentPath()
	{
	}

	/** Name, type and time; size and crc unknown (-1). */
	public AbstractFileAttributeWithParentPath(String name, FileSystemObjectType fsoType, long lastModified)
	{
		super(name, fsoType, lastModified, -1, -1);
	}

	public AbstractFileAttributeWithParentPath(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc)
	{
		super(name, fsoType, lastModified, size, crc);
	}

	public AbstractFileAttributeWithParentPath(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, boolean gzip, boolean encrypt)
	{
		super(name, fsoType, lastModified, size, crc, gzip, encrypt);
	}

	public AbstractFileAttributeWithParentPath(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowid, boolean gzip, boolean encrypt)
	{
		super(name, fsoType, lastModified, size, crc, key, rowid, gzip, encrypt);
	}

	public AbstractFileAttributeWithParentPath(String name, FileAttribute attr)
	{
		super(name, attr);
	}

	/** The path of the folder this entry stands in. */
	public abstract String getParentPath();

	public abstract void setParentPath(String parentPath);

	/**
	 * The parent folder of a full path: everything before the last '/', "" for a name at the top
	 * ("a/b/c" gives "a/b", "c" gives "", "/c" gives "/").
	 */
	public String getParentPath(String fullPath)
	{
		if (fullPath == null)
			return "";
		int i = fullPath.lastIndexOf('/');
		if (i < 0)
			return "";
		return i == 0 ? "/" : fullPath.substring(0, i);
	}
}
