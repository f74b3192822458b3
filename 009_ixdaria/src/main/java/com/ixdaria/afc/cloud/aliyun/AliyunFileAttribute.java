/*
 * Extends the parent-path file attribute with an object's full path and a count, and keeps the
 * parent path derived from the full path. write appends the full path and count after the base
 * fields, and parseBytes reads them back in that order. The parent path is not stored; parseBytes
 * recomputes it from the full path. compareTo sorts by parent path first, which matches the first
 * column of the table index.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.adt.OutputBuffer;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowId;
import com.ixdaria.afc.db.tmp.TableIndex;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

import java.io.UnsupportedEncodingException;

/**
 * File attribute of an Aliyun object, keeping its full path and the number of objects found under that path.
 */
@TableIndex(columns = {"sParentPath", "fsoType", "sortedName", "name"}, sortOrders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class AliyunFileAttribute extends AbstractFileAttributeWithParentPath<AliyunFileAttribute>
{
	// Serialized. Every constructor that takes a full path, and parseBytes, recomputes the parent
	// path from it.
	@Column
	private String sFullPath;

	// Serialized as a 4-byte int and changed through synchronized mutators.
	@Column
	private int iCount;
	
	// Part of the table index but not written by write. parseBytes derives it from the restored
	// full path.
	@Column
	private String sParentPath = "";

	// Leaves the full path null and the count 0, so parseBytes can fill them.
	public AliyunFileAttribute()
	{
	}

	// Sets no full path, so the parent path keeps its empty default.
	public AliyunFileAttribute(String sName, FileSystemObjectType fsoType, long lastModified)
	{
		super(sName, fsoType, lastModified);
	}

	public AliyunFileAttribute(String sFullPath, String sName, FileSystemObjectType fsoType, long lastModified,
			long size, int crc)
	{
		// Starts the count at 0.
		this(sFullPath, 0, sName, fsoType, lastModified, size, crc);
	}
	
	public AliyunFileAttribute(String sFullPath, int iCount, String sName, FileSystemObjectType fsoType, long lastModified,
			long size, int crc)
	{
		super(sName, fsoType, lastModified, size, crc);
		this.sFullPath = sFullPath;
		this.iCount = iCount;
		// Derived once here; setFullPath does not update it afterwards.
		this.sParentPath = this.getParentPath(sFullPath);
	}

	public AliyunFileAttribute(String sFullPath, String sName, FileSystemObjectType fsoType, long lastModified,
			long size, int crc, IBptree$IKey key, RowId rowid, boolean bGzip, boolean bEncrpyt)
	{
		this(sFullPath, 0, sName, fsoType, lastModified, size, crc, key, rowid, bGzip, bEncrpyt);
	}
	
	public AliyunFileAttribute(String sFullPath, int iCount, String sName, FileSystemObjectType fsoType, long lastModified,
			long size, int crc, IBptree$IKey key, RowId rowid, boolean bGzip, boolean bEncrpyt)
	{
		super(sName, fsoType, lastModified, size, crc, key, rowid, bGzip, bEncrpyt);
		this.sFullPath = sFullPath;
		this.iCount = iCount;
		this.sParentPath = this.getParentPath(sFullPath);
	}
    
	public AliyunFileAttribute(AliyunFileAttribute fa)
	{
		this(fa.getName(), fa);
	}
    
	public AliyunFileAttribute(String sName, AliyunFileAttribute fa)
	{
		// Keeps the full path and count of fa but takes the given name.
		this(fa.getFullPath(), fa.getCount(), sName, fa);
	}
    
	public AliyunFileAttribute(String sFullPath, String sName, FileAttribute fa)
	{
		this(sFullPath, 0, sName, fa);
	}
	
	public AliyunFileAttribute(String sFullPath, int iCount, String sName, FileAttribute fa)
	{
		// Takes the base fields, key, row id and flags from any FileAttribute.
		this(sFullPath, iCount, sName, fa.getFileSystemObjectType(), fa.getLastModified(), fa.getSize(), fa.getCrc(), fa.getKey(), fa.getRowID(), fa.isGzip(), fa.isEncrypt());
	}

	public String getFullPath()
	{
		return sFullPath;
	}

	// Changes only the full path; setParentPath must be called too if the parent path should
	// follow.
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
		this.iCount++;
	}

	public synchronized void decrementCount()
	{
		// At 0 the count stays 0, so it never goes negative.
		if (this.iCount > 0)
		{
			this.iCount--;
		}
	}
	
	@Override
	public String getParentPath() {
    	return this.sParentPath;
    }
    
    @Override
    public void setParentPath(String sParentPath) {
    	this.sParentPath = sParentPath;
    }

	@Override
	public int parseBytes(byte[] bytes, int iOffset, int iLength)
	{
		// Base fields come first, matching the order that write uses.
		iOffset = super.parseBytes(bytes, iOffset, iLength);
		try
		{
			StringBuffer sb = new StringBuffer(1024);
			// Reads the UTF-8 full path into sb and returns the offset just past it.
			iOffset = StringUtil.parseString(bytes, iOffset, true, "UTF8", sb);
			sFullPath = sb.toString();
			sParentPath = this.getParentPath(sFullPath);
			
			// readInt does not advance the offset, so the four bytes are skipped by hand on the
			// next line.
			iCount = NumberUtil.readInt(bytes, iOffset, true);
			iOffset += 4;
			
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF8 is a charset every Java platform supports, so this exception is not expected in
			// practice.
			throw new RuntimeException("[AliyunFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
		return iOffset;
	}

	@Override
	public int write(OutputBuffer output)
	{
		// The full path and count follow the base fields, and parseBytes must read them in this
		// same order.
		super.write(output);
		output.writeString(sFullPath);
		output.writeInt(iCount);
		return output.getLength();
	}

	@Override
	public AliyunFileAttribute copy()
	{
		// The constructor recomputes the parent path from the full path, so the copy needs no
		// separate parent value.
		AliyunFileAttribute afa = new AliyunFileAttribute(sFullPath, iCount, name, fsoType, lastModified, size, crc, key, rowid, gzip, encrypt);
		return afa;
	}

	@Override
	public boolean isIdentical(AliyunFileAttribute that)
	{
		if(this == that)
			return true;
		
		// Compares the count, then the full path with two nulls counting as equal, then the base
		// fields; the parent path is not compared.
		if (this.iCount != that.iCount)
			return false;
		
		if (this.sFullPath == null)
		{
			if (that.sFullPath != null)
				return false;
		}
		else if (!this.sFullPath.equals(that.sFullPath))
			return false;
		
		return super.isIdentical(that);
	}

	
    @Override
    public int compareTo(AliyunFileAttribute o)
    {
        int result = 0;

        // A null parent path sorts before any non-null one. For example, parents "docs/" and
        // "img/" return a negative value at once, while equal parents, or two nulls, fall through
        // to the base comparison.
        if ((sParentPath != null) && (o.getParentPath() != null))
        {
            result = sParentPath.compareTo(o.getParentPath());
        }
        else if ((sParentPath == null) && (o.getParentPath() != null))
        {
            result = -1;
        }
        else if ((sParentPath != null) && (o.getParentPath() == null))
        {
            result = 1;
        }

        if (result != 0)
        {
            return result;
        }

        return super.compareTo(o);
    }

}
