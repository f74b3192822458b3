package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * <b>FileInfo</b> contains information about a file or a directory.
 */
// <D N="DIRECTORY" L="Y">
// <F N="file name" Y="F" M="12345" T="hex" S="hex"/>
// </D>
public class FileList$FileInfo extends IBptree$SimpleValue
{
	/**
	 * Field letters match the XML attributes. Files hold the enclosing directory's path plus N,
	 * while directories hold N as given.
	 */
	String path; // N - full path
	boolean file; // Y - file or directory
	long size; // M
	long createdTime; // T
	long modifiedTime; // S
	boolean leaf;
	int dirLevel;

	// default construct for parsing
	public FileList$FileInfo()
	{
	}

	// copy constructor
	public FileList$FileInfo(FileList$FileInfo info)
	{
		super(info);
		this.path              = info.path;
		this.file              = info.file;
		this.size              = info.size;
		this.createdTime       = info.createdTime;
		this.modifiedTime      = info.modifiedTime;
		this.leaf              = info.leaf;
		this.dirLevel          = info.dirLevel;
	}

	/**
	 * Constructor with information to create a file object.
	 *
	 * @param filePath full file path
	 * @param isFile is a file
	 * @param fileSize file size
	 * @param cTime created time
	 * @param mTime modified time
	 * @param dLeaf is leaf
	 */
	public FileList$FileInfo(String filePath, boolean isFile, long fileSize, long cTime, long mTime, boolean dLeaf, int dirLevel)
	{
		this.path = filePath;
		this.file = isFile;
		this.size = fileSize;
		this.createdTime = cTime;
		this.modifiedTime = mTime;
		this.leaf = dLeaf;

		this.dirLevel = dirLevel;
	}

	public int getDirLevel()
	{
		return dirLevel;
	}

	@Override
	public String toString()
	{
		return "[FileInfo] Full path = " + path + ", dir level = " + dirLevel;
	}

	@Override
	public int write(ByteStream buf)
	{
		// write and parseBytes must keep the same field order. After the path string come
		// 1+8+8+8+1+4 = 30 fixed bytes.
		buf.write(path);
		buf.write(file);
		buf.write(size);
		buf.write(createdTime);
		buf.write(modifiedTime);
		buf.write(leaf);
		buf.write(dirLevel);

		return buf.size();
	}

	@Override
	public int parseBytes(byte[] buf, int offset, int maxLen) throws BlockDBException
	{
		StringBuffer strBuf = new StringBuffer(1024);
		int iOffset = offset;
		try
		{
			int iIdx = StringUtil.readString(buf, iOffset, true, "UTF8", strBuf);
			path = strBuf.toString();

			file = ByteUtil.readBoolean(buf, iIdx);
			iIdx++;

			size = ByteUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			createdTime = ByteUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			modifiedTime = ByteUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			leaf = ByteUtil.readBoolean(buf, iIdx);
			iIdx++;

			dirLevel = ByteUtil.readInt(buf, iIdx, true);
			iIdx += 4;

			// The check runs after reading, so a record longer than maxLen from offset is
			// rejected, not silently truncated.
			if (iIdx > (iOffset + maxLen))
				throw new BlockDBException("[FileList.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iOffset + maxLen));

			return offset;
		}
		catch (Exception e)
		{
			throw new BlockDBException("[FileList.parse] Error='" + e.getMessage() + "'", e);
		}

	}

	/**
	 * The field order must match write(DataOutput).
	 */
	public void parse(DataInput in) throws CbsException
	{
		try
		{
			path = in.readUTF();
			file = in.readBoolean();
			size = in.readLong();
			createdTime = in.readLong();
			modifiedTime = in.readLong();
			leaf = in.readBoolean();

			dirLevel = in.readInt();

		}
		catch (IOException e)
		{
			throw new CbsException("[BackupJobRow.parse] Unable to parse DataInput.", e);
		}
	}

	/**
	 * Writes to DataOutputStream
	 *
	 * @param out output stream
	 * @throws CbsException error when writing
	 */
	public void write(DataOutput out) throws CbsException
	{
		try
		{
			// writeUTF accepts at most 65535 encoded bytes. A longer path fails with an
			// IOException, which is rethrown as CbsException.
			out.writeUTF(path);
			out.writeBoolean(file);
			out.writeLong(size);
			out.writeLong(createdTime);
			out.writeLong(modifiedTime);
			out.writeBoolean(leaf);

			out.writeInt(dirLevel);

		}
		catch (IOException e)
		{
			throw new CbsException("[BackupJobRow.write] Unable to write DataOutput.", e);
		}
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public FileList$FileInfo copy()
	{
		// Field-by-field copy through the copy constructor.
		return new FileList$FileInfo(this);
	}
}
