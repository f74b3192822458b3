package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.BdbByteKey;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Assists in the finding files that are Move from one place to other.
 *
 */
public class BackupFileChangeTable$CalculateMoveFileKey implements
    IBptree$IKey<BackupFileChangeTable$CalculateMoveFileKey>,
    BdbByteKey
{
	/**
	 * Identity used to pair a new file with a deleted one: name, modified time, size and a CRC of
	 * the full path.
	 */
	private String fileName;
	private long lastModified;
	private long fileSize;
	private int pathHash;
	
	/**
	 * Not written by getBytes, so a parsed key always starts with the hash included.
	 */
	private boolean ignoreHashCode = false;
	
	public BackupFileChangeTable$CalculateMoveFileKey()
	{
	}
	
	public BackupFileChangeTable$CalculateMoveFileKey(BackupFileLocal bf)
	{
		// The 32-bit CRC is truncated to int. A null or empty path gives -1.
		this(bf.getName(), bf.getLongLastModified(), bf.getActualOrgFileSizeLong(), (int) BackupFileChangeTable.computeCrc32(bf.getFullPath()));
	}
	
    private BackupFileChangeTable$CalculateMoveFileKey(BackupFileChangeTable$CalculateMoveFileKey key)
    {
        this(key.fileName, key.lastModified, key.fileSize, key.pathHash);
    }
    
    public BackupFileChangeTable$CalculateMoveFileKey(String fileName, long lastModified, long fileSize, int pathHash)
    {
    	this.fileName = fileName;
    	this.lastModified = lastModified;
    	this.fileSize = fileSize;
    	this.pathHash = pathHash;
    }

    public long getLastModified()
    {
		return lastModified;
    }

    public long getFileSize()
    {
		return fileSize;
    }

	// (non-Javadoc)
	// @see com.ixdaria.afc.db.bdb.IBptree.IKey#copy()
	@Override
	public BackupFileChangeTable$CalculateMoveFileKey copy()
	{
		return new BackupFileChangeTable$CalculateMoveFileKey(this);
	}
	
    /**
    * Method to obtain the key value (in bytes).
    * @return The key as a ByteWriter.
    */
	// (non-Javadoc)
	// @see com.ixdaria.afc.db.bdb.BdbByteKey#getBytes()
	@Override
	public ByteWriter getBytes()
	{
		ByteWriter bw = new ByteWriter();
		
		// Layout: name string, then an 8-byte time, then the size, then a 4-byte path hash.
		bw.writeString(fileName);
    	bw.writeLong(lastModified);
    	// sizes beyond the int range are written as -1 followed by the long value
        if (fileSize > Integer.MAX_VALUE)
        {
        	bw.writeInt(-1);
        	bw.writeLong(fileSize);
        }
        else
        {
        	bw.writeInt((int) fileSize);
        }
    	bw.writeInt(pathHash);
		
		return bw;
	}

    /**
    * Method to parse the bytes into the key.
    * @param bytes The bytes to parse.
    * @param offset The offset where to read the bytes.
    * @param length The number of bytes to read.
    * @return The new offset.
    */
	// (non-Javadoc)
	// @see com.ixdaria.afc.db.bdb.BdbByteKey#parseBytes(byte[], int, int)
	@Override
	public int parseBytes(byte[] bytes, int offset, int length)
	{
		// Any failure during parsing is rethrown unchecked, carrying only the cause's message.
		try
		{
			StringBuffer tmp = new StringBuffer(1024);
			offset = StringUtil.readString(bytes, offset, true, "UTF8", tmp);
			fileName = tmp.toString();

			lastModified = ByteUtil.readLong(bytes, offset, true);
			offset += 8;
			
			// an int of -1 marks a size stored as a full long
			fileSize = ByteUtil.readInt(bytes, offset, true);
			offset += 4;
			if (fileSize == -1)
			{
				fileSize = ByteUtil.readLong(bytes, offset, true);
    			offset += 8;
			}

			pathHash = ByteUtil.readInt(bytes, offset, true);
			offset += 4;
		}
		catch (Exception ue)
		{
			throw new RuntimeException("[BackupFileKeyMove.parseBytes] UnsupportedEncodingException="+ue.getMessage());
		}

		return offset;
	}

	/**
	 * Ignore (or includer) the path's hash code in comparison.
	 *
	 * @param bIgnoreHashCode - true to ignore false not.
	 */
	public void setIgnoreHashCode(boolean bIgnoreHashCode)
	{
		ignoreHashCode = bIgnoreHashCode;
	}
	
	/**
	 * Check whether this object is the same as the one specified in
	 * other.
	 *
	 * @param other
	 *            the object to check with.
	 *
	 * @return TRUE if it is same, FALSE if not.
	 */
	// (non-Javadoc)
	// @see com.ixdaria.afc.db.bdb.IBptree.IKey#equals(java.lang.Object)
	@Override
	public boolean equals(Object other)
	{
		try
		{
			return (compareTo((BackupFileChangeTable$CalculateMoveFileKey) other) == 0);
		}
		catch (ClassCastException ex)
		{
			return false;
		}
	}

	/**
	 * Compare the other key with this key.
	 * @param other The other key to compare with.
	 * @return -1 if less than, 0 if equal, +1 if greater than.
	 */
	// (non-Javadoc)
	// @see java.lang.Comparable#compareTo(java.lang.Object)
	@Override
	public int compareTo(BackupFileChangeTable$CalculateMoveFileKey other)
	{
		// The hash is ignored if either side asks for it, so the comparison is symmetric.
		return compareTo(other, (ignoreHashCode || other.ignoreHashCode));
	}
	
	public int compareTo(Object oOther, boolean bIgnoreHashCode)
	{
		    // A wrong type raises a RuntimeException, not a ClassCastException.
		    if (oOther instanceof BackupFileChangeTable$CalculateMoveFileKey == false)
		    {
		        throw new RuntimeException(
		            "[BackupFileKeyMove.compareTo] other is not of BackupFileKeyMove type!");
		    }

		    BackupFileChangeTable$CalculateMoveFileKey other = (BackupFileChangeTable$CalculateMoveFileKey) oOther;
		    int result = 0;

		    // The path hash is compared last, so keys that differ only in path sit next to each
		    // other in the table.
		    result = BackupFileChangeTable.compareWithSentinels(this.fileName, other.fileName);
		    if (result != 0) return result;

		    if (this.lastModified > other.lastModified) return 1;
		    else if (this.lastModified < other.lastModified) return -1;
		    else if (this.fileSize > other.fileSize) return 1;
		    else if (this.fileSize < other.fileSize) return -1;
		    else
		    {
		    	// Ignore check for pathHash if enabled.
		    	if (bIgnoreHashCode) return 0;
		    	
		    	if (this.pathHash > other.pathHash) return 1;
		    	else if (this.pathHash < other.pathHash) return -1;
		    	else return 0;
		    }
	}

	public String toString()
	{
		return "CalculateMoveFileKey{" +
				"bIgnoreHashCode=" + ignoreHashCode +
				", sFileName='" + fileName + '\'' +
				", lLastModified=" + lastModified +
				", lFileSize=" + fileSize +
				", iHashCode=" + pathHash +
				'}';
	}
}
