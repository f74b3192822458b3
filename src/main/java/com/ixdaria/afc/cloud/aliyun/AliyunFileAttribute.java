/*
 * Describes one Aliyun object or folder by adding a full path, a count and a parent path to the
 * base file attributes. The parent path is derived from the full path and is the first key both in
 * the TableSpec ascending sort and in compareTo. write appends the full path and count after the
 * base fields, and parseBytes reads them back in that order, so the two must change together.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

import java.io.UnsupportedEncodingException;

@TableSpec(
	columns = {
		"sParentPath",
		"fsoType",
		"sortedName",
		"name"
	},
	sortOrders = {
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND
	}
)
public class AliyunFileAttribute extends AbstractFileAttributeWithParentPath<AliyunFileAttribute>
{
	@Column
	private String sFullPath;

	@Column
	private int iCount;
	
	// Starts empty and is recomputed from a full path only in the constructors and parseBytes, or
	// set directly by setParentPath; setFullPath leaves it unchanged.
	@Column
	private String sParentPath = "";

	public AliyunFileAttribute()
	{
		super();
	}
	
	// Leaves sFullPath null, the count zero and the parent path empty.
	public AliyunFileAttribute(String sName, FileSystemObjectType fsoType, long lLastModified)
	{
		super(sName, fsoType, lLastModified);
	}

	public AliyunFileAttribute(String sFullPath, String sName, FileSystemObjectType fsoType, long lLastModified, long lSize, int iCrc)
	{
		this(sFullPath, 0, sName, fsoType, lLastModified, lSize, iCrc);
	}
	
	public AliyunFileAttribute(String sFullPath, int iCount, String sName, FileSystemObjectType fsoType, long lLastModified, long lSize, int iCrc)
	{
		super(sName, fsoType, lLastModified, lSize, iCrc);
		this.sFullPath = sFullPath;
		this.iCount = iCount;
		sParentPath = getParentPath(sFullPath);
	}

	public AliyunFileAttribute(String sFullPath, String sName, FileSystemObjectType fsoType, long lLastModified, long lSize, int iCrc, IBptree$IKey key, RowID rowid, boolean blnGzip, boolean blnEncrypt)
	{
		this(sFullPath, 0, sName, fsoType, lLastModified, lSize, iCrc, key, rowid, blnGzip, blnEncrypt);
	}
	
	public AliyunFileAttribute(String sFullPath, int iCount, String sName, FileSystemObjectType fsoType, long lLastModified, long lSize, int iCrc, IBptree$IKey key, RowID rowid, boolean blnGzip, boolean blnEncrypt)
	{
		super(sName, fsoType, lLastModified, lSize, iCrc, key, rowid, blnGzip, blnEncrypt);
		this.sFullPath = sFullPath;
		this.iCount = iCount;
		sParentPath = getParentPath(sFullPath);
	}
	
	public AliyunFileAttribute(AliyunFileAttribute attrib)
	{
		this(attrib.getName(), attrib);
	}
	
	// Keeps attrib's full path, count and other fields but takes the given name; the one-argument
	// form passes attrib's own name.
	public AliyunFileAttribute(String sName, AliyunFileAttribute attrib)
	{
		this(attrib.getFullPath(), attrib.getCount(), sName, attrib);
	}
	
	public AliyunFileAttribute(String sFullPath, String sName, FileAttribute attrib)
	{
		this(sFullPath, 0, sName, attrib);
	}
	
	public AliyunFileAttribute(String sFullPath, int iCount, String sName, FileAttribute attrib)
	{
		// The key, row id, gzip and encrypt flags and the base fields are read from attrib, which
		// may be any FileAttribute.
		this(sFullPath, iCount, sName, attrib.getFileSystemObjectType(), attrib.getLastModified(), attrib.getSize(), attrib.getCrc(), attrib.getKey(), attrib.getRowID(), attrib.isGzip(), attrib.isEncrypt());
	}
	
	public String getFullPath()
	{
		return sFullPath;
	}
	
	public void setFullPath(String sFullPath)
	{
		this.sFullPath = sFullPath;
	}
	
	public int getCount()
	{
		return iCount;
	}
	
	public synchronized void setCount(int iCount)
	{
		this.iCount = iCount;
	}
	
	public synchronized void incrementCount()
	{
		iCount++;
	}
	
	public synchronized void decrementCount()
	{
		// Floors at zero, so decrementing a count of 0 leaves 0.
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
	public int parseBytes(byte[] ba, int iOffset, int iLen)
	{
		int iCur = super.parseBytes(ba, iOffset, iLen);
		try
		{
			StringBuffer sbTmp = new StringBuffer(1024);
			// Reads the full path that write stores right after the base fields, and iCur moves
			// past it.
			iCur = StringUtil.parseString(ba, iCur, true, "UTF8", sbTmp);
			sFullPath = sbTmp.toString();
			sParentPath = getParentPath(sFullPath);
			
			// The count follows as a 4-byte int, hence the advance of 4.
			iCount = ByteUtil.readInt(ba, iCur, true);
			iCur += 4;
		}
		catch(UnsupportedEncodingException e)
		{
			// UTF8 is a charset every Java platform must support, so this is not expected to be
			// reached.
			throw new RuntimeException("[AliyunFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
		return iCur;
	}

	@Override
	public int write(ByteStream out)
	{
		super.write(out);
		out.writeString(sFullPath);
		out.writeInt(iCount);
		return out.getLength();
	}
	
	@Override
	public AliyunFileAttribute copy()
	{
		// Builds a new instance from the base class's fields and this one's full path and count;
		// the parent path is recomputed from the full path rather than copied.
		return new AliyunFileAttribute(sFullPath, iCount, name, fsoType, lastModified, size, crc, key, rowid, gzip, encrypt);
	}
	
	@Override
	public boolean isIdentical(AliyunFileAttribute attrib)
	{
		if(this == attrib)
		{
			return true;
		}
		
		// The count is compared first, full paths match when both are null or equal, and only then
		// are the base fields compared.
		if(iCount != attrib.iCount)
		{
			return false;			
		}
		
		if(sFullPath == null)
		{
			if(attrib.sFullPath != null)
			{
				return false;
			}
		}
		else if(!(sFullPath.equals(attrib.sFullPath)))
		{
			return false;
		}
		
		return super.isIdentical(attrib);
	}
	
	@Override
	public int compareTo(FileAttribute fa)
	{
		// fa must be an AliyunFileAttribute; any other type throws ClassCastException here.
		AliyunFileAttribute o = (AliyunFileAttribute) fa;
		int i = 0;
		// A null parent path sorts before any non-null one, and for parent "docs" against "docs/a"
		// the shorter string sorts first.
		if(sParentPath != null && o.getParentPath() != null)
		{
			i = sParentPath.compareTo(o.getParentPath());
		}
		else if(sParentPath == null && o.getParentPath() != null)
		{
			i = -1;
		}
		else if(sParentPath != null && o.getParentPath() == null)
		{
			i = 1;
		}
		
		if(i != 0)
		{
			return i;
		}
		
		// Equal or both-null parent paths fall back to the base order.
		return super.compareTo(o);
	}
}
