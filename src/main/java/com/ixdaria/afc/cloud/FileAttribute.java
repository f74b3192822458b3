package com.ixdaria.afc.cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import com.ixdaria.afc.cloud.ftp.FtpFileAttribute;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.adt.ByteStream;

import java.io.UnsupportedEncodingException;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * This base attribute only stores generic file attributes.
 * F is the type argument the v10 storages name an attribute with (FileAttribute<String>,
 * FileAttribute<FileAttribute>); the base holds no value of it.
 */
@XmlRootElement
@TableSpec(a = {"fsoType", "sortedName", "name"},
           b = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class FileAttribute<F> implements IConstant, IBptree$IValue, TableRow<FileAttribute>
{
	/**
	 * Sentinel value; exists() treats any attribute with this name as missing.
	 */
	public static final FileAttribute NOT_FOUND = new FileAttribute("File attribute not found", FileSystemObjectType.UNKNOWN);

	protected String                 name;
	protected long                   lastModified;
	protected long                   size;
	protected int                    crc;
	protected FileSystemObjectType   fsoType;
	protected boolean                gzip;
	protected boolean                encrypt;

	/**
	 * Key used to store this object in a database
	 */
	protected IBptree$IKey                     key;

	/**
	 * RowID used to store this object in a database
	 */
	protected RowID                  rowid;

	/** Listing properties of the v10 storages; none of them is written by write(). */
	protected String                 fileId;
	protected String                 parentFileId;
	protected String                 fullPath;
	protected String                 sortedName;
	protected boolean                link;
	protected boolean                efs;
	protected boolean                backupable = true;
	protected long                   changeTime;
	/** Size and CRC32 of the file as stored compressed (an index file uploaded compressed; IndexMetadata). */
	protected long                   compressedSize;
	protected int                    compressedCrc;

	public FileAttribute()
	{
	}

	public FileAttribute(String name, FileSystemObjectType fsoType)
	{
		// A value of -1 stands for unknown lastModified, size and crc; a crc of -1 matches any crc
		// in isSameFile().
		this(name, fsoType, -1, -1, -1, null, null, false, false);
	}

	public FileAttribute(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc)
	{
		this(name, fsoType, lastModified, size, crc, false, false);
	}

	public FileAttribute(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, boolean gzip, boolean encrypt)
	{
		this(name, fsoType, lastModified, size, crc, null, null, gzip, encrypt);
	}

	public FileAttribute(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowid, boolean gzip, boolean encrypt)
	{
		this.name = name;
		this.fsoType = fsoType;
		this.lastModified = lastModified;
		this.size = size;
		this.crc = crc;
		this.key = key;
		this.rowid = rowid;
		this.gzip = gzip;
		this.encrypt = encrypt;
	}

	/**
	 * Copy constructor. copy() calls this constructor.
	 * @param attr
	 */
	public FileAttribute(FileAttribute attr)
	{
		this(attr.name, attr);
	}

	/**
	 * Copy constructor with another name; the key and row id are copied.
	 * @param attr
	 */
	public FileAttribute(String name, FileAttribute attr)
	{
		// The key is copied through copy(); the RowID is always wrapped in a new instance, so
		// attr.rowid must not be null.
		this(name, attr.fsoType, attr.lastModified, attr.size, attr.crc, attr.key == null ? null : attr.key.copy(), new RowID(attr.rowid), attr.gzip, attr.encrypt);
		this.fileId = attr.fileId;
		this.parentFileId = attr.parentFileId;
		this.fullPath = attr.fullPath;
		this.sortedName = attr.sortedName;
		this.link = attr.link;
		this.efs = attr.efs;
		this.backupable = attr.backupable;
		this.changeTime = attr.changeTime;
		this.compressedSize = attr.compressedSize;
		this.compressedCrc = attr.compressedCrc;
	}

	public String getFileId()
	{
		return fileId;
	}

	public void setFileId(String fileId)
	{
		this.fileId = fileId;
	}

	public String getParentFileId()
	{
		return parentFileId;
	}

	public void setParentFileId(String parentFileId)
	{
		this.parentFileId = parentFileId;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public void setFullPath(String fullPath)
	{
		this.fullPath = fullPath;
	}

	/** The name the listing tables sort by; the name when none was set. */
	public String getSortedName()
	{
		return sortedName == null ? name : sortedName;
	}

	public void setSortedName(String sortedName)
	{
		this.sortedName = sortedName;
	}

	public boolean isLink()
	{
		return link;
	}

	public void setLink(boolean link)
	{
		this.link = link;
	}

	public boolean isEfs()
	{
		return efs;
	}

	public void setEfs(boolean efs)
	{
		this.efs = efs;
	}

	/** False for an entry the source lists but cannot back up. */
	public boolean isBackupable()
	{
		return backupable;
	}

	public void setBackupable(boolean backupable)
	{
		this.backupable = backupable;
	}

	public long getChangeTime()
	{
		return changeTime;
	}

	public void setChangeTime(long changeTime)
	{
		this.changeTime = changeTime;
	}

	public boolean isDir()
	{
		return fsoType != null && fsoType.isDir();
	}

	/**
	 * Reads fields in the order write() writes them: name as UTF8, a 4 byte type, 8 byte
	 * lastModified, 8 byte size, 4 byte crc, then two 1 byte booleans. Returns the offset just
	 * after the record.
	 */
	public int parseBytes(byte[] bytes, int offset, int len)
	{
		try
		{			
			StringBuffer str = new StringBuffer(128);		
			offset = StringUtil.readString(bytes, offset, true, "UTF8", str);
			name = str.toString();
			
			int type = NumberUtil.readInt(bytes, offset, true);
			offset += 4;
			fsoType = FileSystemObjectType.getInstance(type);
			
			lastModified = NumberUtil.readLong(bytes, offset, true);
			offset += 8;
			
			size = NumberUtil.readLong(bytes, offset, true);
			offset += 8;
			
			crc = NumberUtil.readInt(bytes, offset, true);
			offset += 4;

			gzip = NumberUtil.readBoolean(bytes, offset);
			offset += 1;

			encrypt = NumberUtil.readBoolean(bytes, offset);
			offset += 1;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[FileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
		
		return offset;
	}

	public int write(ByteStream bs)
	{
		bs.writeString(name);
		// Stores the ordinal, so reordering IConstant$FileSystemObjectType changes how existing
		// records read back.
		bs.writeInt(fsoType.ordinal());
		bs.writeLong(lastModified);
		bs.writeLong(size);
		bs.writeInt(crc);
		bs.writeBoolean(gzip);
		bs.writeBoolean(encrypt);
		
		return bs.getLength();
	}

	@XmlTransient
	public RowID getRowID()
	{
		return rowid;
	}

	public void setRowID(RowID rowid)
	{
		this.rowid = rowid;
	}

	@XmlTransient
	public IBptree$IKey getKey()
	{
		return key;
	}

	public void setKey(IBptree$IKey key)
	{
		this.key = key;
	}

	/**
	 * The hash comes from the row id, so objects with equal names but no rowid all hash to -1.
	 */
	public int hashCode()
	{
		return (rowid == null) ? -1 : rowid.hashCode();
	}

	public FileAttribute copy()
	{
		return new FileAttribute(this);
	}

	public String toString()
	{
		if (fsoType == FileSystemObjectType.DIRECTORY)
			return getClass().getName() + '@' + Integer.toHexString(super.hashCode()) + " \"" + getName() + "/\"";
		else
			return getClass().getName() + '@' + Integer.toHexString(super.hashCode()) + " \"" + getName() + "\"";
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public void setLastModified(long modifiedTime)
	{
		this.lastModified = modifiedTime;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public int getCrc()
	{
		return crc;
	}

	public void setCrc(int crc)
	{
		this.crc = crc;
	}

	public long getCompressedSize()
	{
		return compressedSize;
	}

	public int getCompressedCrc()
	{
		return compressedCrc;
	}

	/** Sets the size and CRC32 of the compressed form of the file. */
	public void setCompressedFileInfo(long compressedSize, int compressedCrc)
	{
		this.compressedSize = compressedSize;
		this.compressedCrc = compressedCrc;
	}

	/**
	 * @return the gzip
	 */
	@XmlTransient
	public boolean isGzip()
	{
		return gzip;
	}

	/**
	 * @param gzip the gzip to set
	 */
	public void setGzip(boolean gzip)
	{
		this.gzip = gzip;
	}

	/**
	 * @return the encrypt
	 */
	@XmlTransient
	public boolean isEncrypt()
	{
		return encrypt;
	}

	/**
	 * @param encrypt the encrypt to set
	 */
	public void setEncrypt(boolean encrypt)
	{
		this.encrypt = encrypt;
	}

	/**
	 * @return the file system object type
	 */
	public FileSystemObjectType getFileSystemObjectType()
	{
		return fsoType;
	}

	public void setFileSystemObjectType(FileSystemObjectType fsoType)
	{
		this.fsoType = fsoType;
	}

	/**
	 * Check two FileAttribute objects refer to the same file
	 * @param o - a FileAttribute to compare with
	 * @param ignoreSize - flag to disable comparing file size
	 */
	public boolean isSameFile(Object o, boolean ignoreSize)
	{
		if (!(o instanceof FileAttribute))
		{
			return false;
		}

		FileAttribute cmpFile = (FileAttribute) o;

		// When either side is FTP, a lastModified difference of up to 1000 ms still matches, e.g.
		// 10000 against 10900.
		if (this instanceof FtpFileAttribute || cmpFile instanceof FtpFileAttribute)
		{
			return
					(ignoreSize || this.size == cmpFile.size)
							&& this.fsoType == cmpFile.fsoType
							&& (this.crc == -1 || cmpFile.crc == -1 || this.crc == cmpFile.crc)
							&& this.name.equals(cmpFile.name)
							&& Math.abs(this.getLastModified() - cmpFile.getLastModified()) <= 1000; // 1 s difference tolerance for FTP destination
		}

		return
		(ignoreSize || this.size == cmpFile.size)
				&& this.fsoType == cmpFile.fsoType
				&& (this.crc == -1 || cmpFile.crc == -1 || this.crc == cmpFile.crc)
				&& this.name.equals(cmpFile.name)
				&& this.getLastModified() == cmpFile.getLastModified();
	}

	/**
	 * Whether another attribute holds exactly the same values as this one: name, type, last
	 * modified time, size, crc and the gzip/encrypt flags. The storages' attributes (F: their own
	 * type) compare their own fields and then call this for the base ones.
	 */
	public boolean isIdentical(F other)
	{
		if (this == other)
			return true;
		if (!(other instanceof FileAttribute))
			return false;
		FileAttribute that = (FileAttribute) other;
		return (name == null ? that.name == null : name.equals(that.name))
				&& fsoType == that.fsoType
				&& lastModified == that.lastModified
				&& size == that.size
				&& crc == that.crc
				&& gzip == that.gzip
				&& encrypt == that.encrypt;
	}

	/**
	 * The engine's mirror check. ignoreSize as above (a transfer that compresses or encrypts
	 * changes the size); a strict compare needs the same last-modified time, otherwise times
	 * within one second match, since storages keep times at different precision.
	 */
	public boolean isSameFile(Object o, boolean ignoreSize, boolean strict)
	{
		if (strict || !(o instanceof FileAttribute))
		{
			return isSameFile(o, ignoreSize);
		}

		FileAttribute cmpFile = (FileAttribute) o;

		return
		(ignoreSize || this.size == cmpFile.size)
				&& this.fsoType == cmpFile.fsoType
				&& (this.crc == -1 || cmpFile.crc == -1 || this.crc == cmpFile.crc)
				&& this.name.equals(cmpFile.name)
				&& Math.abs(this.getLastModified() - cmpFile.getLastModified()) < 1000;
	}

	public boolean exists()
	{
		if (name != null && !name.equals(NOT_FOUND.name))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Compares by name; a null name throws NullPointerException here, while FILEATTRIBUTE_CMP
	 * sorts null names first.
	 */
	public int compareTo(FileAttribute o)
	{
		return getName().compareTo(o.getName());
	}

	/**
	 * Case sensitive compare on name only.
	 */
	public static final Comparator<FileAttribute> FILEATTRIBUTE_CMP = new Comparator<FileAttribute>()
	{
		public int compare(FileAttribute fAtt1, FileAttribute fAtt2)
		{
			if (fAtt1 == null || fAtt2 == null)
			{
				throw new RuntimeException("[FileAttribute$FILEATTRIBUTE_CMP.compare] fAtt1 and fAtt2 cannot be null");
			}

			String sFileName1 = fAtt1.getName();
			String sFileName2 = fAtt2.getName();

			if (sFileName1 == null)
			{
				if (sFileName2 == null)
				{
					return 0;
				}
				else
				{
					return -1;
				}
			}
			else
			{
				if (sFileName2 == null)
				{
					return 1;
				}
				else
				{
					return sFileName1.compareTo(sFileName2);
				}
			}
		}
	};
}
