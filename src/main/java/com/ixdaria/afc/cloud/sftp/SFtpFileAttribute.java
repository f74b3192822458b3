package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.adt.ByteStream;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.SftpATTRS;

import java.io.UnsupportedEncodingException;

public class SFtpFileAttribute extends FileAttribute
{
	private String fullPath;

	public SFtpFileAttribute()
	{
	}

	public SFtpFileAttribute(String fullPath, LsEntry entry, boolean isLink, boolean isHide)
	{
		this(fullPath, entry, entry.getLongname().startsWith("d"), -1, null, null, isLink, isHide);
	}

    public SFtpFileAttribute(String fullPath, LsEntry file, boolean isDirectory, int cacheFileAttrHashCode, IBptree$IKey key, RowID rowID, boolean isLink, boolean isHide)
    {
        super(file.getFilename(), isDirectory ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, isDirectory ? -1 : (((long) file.getAttrs().getMTime()) * 1000L), isDirectory ? -1 : (file.getAttrs().getSize()), cacheFileAttrHashCode, key, rowID, isLink, isHide);
        this.fullPath = fullPath;
    }
    
	public SFtpFileAttribute(String fullPath, String name, SftpATTRS attrs, int cacheFileAttrHashCode, IBptree$IKey key, RowID rowID, boolean isLink, boolean isHide)
	{
		super(name, attrs.isDir() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, attrs.isDir() ? -1 :  (((long) attrs.getMTime()) * 1000L), attrs.isDir() ? -1 : (attrs.getSize()), cacheFileAttrHashCode, key, rowID, isLink, isHide);
		this.fullPath = fullPath;
	}

	public SFtpFileAttribute(String fullPath, String name, SftpATTRS attrs, boolean isLink, boolean isHide)
	{
		this(fullPath, name, attrs, -1, null, null, isLink, isHide);
	}
	
    public SFtpFileAttribute(String filePath, String fileName, SftpATTRS attrs)
    {
        this(filePath, fileName, attrs, false, false);
    }

	public SFtpFileAttribute(String fullPath, String name, FileAttribute attrs)
	{
		super(name, attrs);
		this.fullPath = fullPath;
	}

	public SFtpFileAttribute(String fullPath, FileAttribute attrs)
	{
		this(fullPath, attrs.getName(), attrs);
	}

	public SFtpFileAttribute(SFtpFileAttribute attr)
	{
		this(attr.getFullPath(), attr);
	}

	public String getFullPath()
	{
		return fullPath;
	}

    @Override
    public SFtpFileAttribute copy()
    {
        return new SFtpFileAttribute(this);
    }

	/**
	 * Parses the byte data and set that to the fields of this object instance
	 * started at startIndex.
	 * 
	 * @param fileBuf
	 *            byte-array containing all the bytes for this object instance.
	 * @param startIndex
	 *            index indicating the starting position to read from the
	 *            fileBuf.
	 * @return index indicating which byte of the fileBuf has been read till.
	 */
	@Override
	public int parseBytes(byte[] fileBuf, int startIndex, int formatVersion)
	{
		try
		{		
			startIndex = super.parseBytes(fileBuf, startIndex, formatVersion);
			
			StringBuffer buf = new StringBuffer(1024);
			startIndex = StringUtil.readString(fileBuf, startIndex, true, "UTF8", buf);
			fullPath = buf.toString();
			buf = null;
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RuntimeException("[SFtpFileAttribute.parseBytes] Unexpected "
					+ UnsupportedEncodingException.class.getSimpleName(), ex);
		}
		return startIndex;
	}

	/**
	 * Writes the byte data for this object instance to the passed output
	 * binaryStream.
	 * 
	 * @param binaryStream
	 *            the stream to write to.
	 * @return the size reported by the binaryStream after writing.
	 */
	@Override
	public int write(ByteStream binaryStream)
	{
		super.write(binaryStream);		
		binaryStream.writeString(fullPath);
		return binaryStream.getLength();
	}
}
