/*
 * A file-attribute record that adds a full path, a counter and a parent path to the inherited
 * attribute fields. Constructors taking a full path derive the parent path from it, and copies are
 * rebuilt through that same constructor chain. write appends the full path and count after the
 * base fields, parseBytes reads them back in that order, and ordering puts the parent path before
 * everything else.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

import java.io.UnsupportedEncodingException;

/**
 * Temporary-table ordering is ascending by parent path, then object type, sortedName and name.
 */
@SortKeys( fields =
{ "sParentPath", "fsoType", "sortedName", "name" }, orders =
{ TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class S3CompatibleFileAttribute extends AbstractFileAttributeWithParentPath<S3CompatibleFileAttribute>
{
	@PersistedField
	private String sFullPath;
	@PersistedField
	private int iCount;
	// Starts as empty rather than null, so records built without a full path sort under the empty
	// parent.
	@PersistedField
	private String sParentPath = "";

	public S3CompatibleFileAttribute()
	{
	}

	public S3CompatibleFileAttribute(String name, FileSystemObjectType fsoType, long lastModified)
	{
		super(name, fsoType, lastModified);
	}

	public S3CompatibleFileAttribute(String fullPath, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc)
	{
		this(fullPath, 0, name, fsoType, lastModified, size, crc);
	}

	public S3CompatibleFileAttribute(String fullPath, int count, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc)
	{
		super(name, fsoType, lastModified, size, crc);
		sFullPath = fullPath;
		iCount = count;
		// Derived from the full path through the one-argument getParentPath overload; setFullPath
		// later leaves it unchanged.
		sParentPath = getParentPath(fullPath);
	}

	public S3CompatibleFileAttribute(String fullPath, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID,
			boolean gzip, boolean encrypt)
	{
		this(fullPath, 0, name, fsoType, lastModified, size, crc, key, rowID, gzip, encrypt);
	}

	public S3CompatibleFileAttribute(String fullPath, int count, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key,
			RowID rowID, boolean gzip, boolean encrypt)
	{
		super(name, fsoType, lastModified, size, crc, key, rowID, gzip, encrypt);
		sFullPath = fullPath;
		iCount = count;
		sParentPath = getParentPath(fullPath);
	}

	public S3CompatibleFileAttribute(S3CompatibleFileAttribute f)
	{
		// The copy recomputes the parent path from the source's full path, so a value set through
		// setParentPath is replaced by the derived one.
		this(f.getName(), f);
	}

	public S3CompatibleFileAttribute(String name, S3CompatibleFileAttribute f)
	{
		this(f.getFullPath(), f.getCount(), name, f);
	}

	public S3CompatibleFileAttribute(String fullPath, String name, FileAttribute fileAttrib)
	{
		this(fullPath, 0, name, fileAttrib);
	}

	public S3CompatibleFileAttribute(String fullPath, int count, String name, FileAttribute fileAttrib)
	{
		this(fullPath, count, name, fileAttrib.getFileSystemObjectType(), fileAttrib.getLastModified(), fileAttrib.getSize(), fileAttrib.getCrc(), fileAttrib.getKey(),
				fileAttrib.getRowID(), fileAttrib.isGzip(), fileAttrib.isEncrypt());
	}

	public String getFullPath()
	{
		return sFullPath;
	}

	public void setFullPath(String fullPath)
	{
		sFullPath = fullPath;
	}

	public int getCount()
	{
		return iCount;
	}

	public synchronized void setCount(int count)
	{
		iCount = count;
	}

	public synchronized void incrementCount()
	{
		iCount++;
	}

	public synchronized void decrementCount()
	{
		// Decrementing at zero does nothing, so this method never takes the count below zero.
		if(iCount > 0)
		{
			iCount--;
		}
	}

	@Override
	public String getParentPath()
	{
		return sParentPath;
	}

	@Override
	public void setParentPath(String sParentPath)
	{
		this.sParentPath = sParentPath;
	}

	@Override
	public int parseBytes(byte[] bytes, int si, int max)
	{
		int i = super.parseBytes(bytes, si, max);
		int j;
		try
		{
			StringBuffer sb = new StringBuffer(1024);
			// Reads the UTF-8 full path after the base fields; if it ends at offset 40, the count
			// occupies bytes 40 to 43 and 44 is returned.
			j = StringUtil.parseString(bytes, i, true, "UTF8", sb);
			sFullPath = sb.toString();
			iCount = ByteUtil.toInt(bytes, j, true);
			// skip the 4-byte count
			j += 4;
		}
		catch(UnsupportedEncodingException ex)
		{
			// Every Java platform supports UTF-8, so this wraps a checked exception that is not
			// expected to occur.
			throw new RuntimeException("[S3CompatibleFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", ex);
		}
		return j;
	}

	@Override
	public int write(ByteStream bs)
	{
		// Field order must match parseBytes: base fields, then full path, then count; sParentPath
		// is not written.
		super.write(bs);
		bs.write(sFullPath);
		bs.write(iCount);
		return bs.getDataSize();
	}

	@Override
	public S3CompatibleFileAttribute copy()
	{
		return new S3CompatibleFileAttribute(this);
	}

	@Override
	public boolean isIdentical(S3CompatibleFileAttribute f)
	{
		if(this == f)
		{
			return true;
		}
		// Equality covers count and full path, with two nulls matching, before the base check; the
		// parent path is not compared.
		if(iCount != f.iCount)
		{
			return false;
		}
		if(sFullPath == null)
		{
			if(f.sFullPath != null)
			{
				return false;
			}
		}
		else
		{
			if(!sFullPath.equals(f.sFullPath))
			{
				return false;
			}
		}
		return super.isIdentical(f);
	}

	@Override
	public int compareTo(FileAttribute fa)
	{
		S3CompatibleFileAttribute f = (S3CompatibleFileAttribute) fa;
		int res = 0;
		// A differing parent path decides the order alone, e.g. "a/b" sorts before "a/c" whatever
		// the names; a null parent sorts first, and two nulls fall through to the base comparison.
		if(sParentPath != null && f.getParentPath() != null)
		{
			res = sParentPath.compareTo(f.getParentPath());
		}
		else if(sParentPath == null && f.getParentPath() != null)
		{
			res = -1;
		}
		else if(sParentPath != null && f.getParentPath() == null)
		{
			res = 1;
		}

		if(res != 0)
		{
			return res;
		}
		return super.compareTo(f);
	}
}
