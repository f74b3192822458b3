/*
 * Holds the nine fields of one mapping record, as built by MappingFileReader.parseMapping, and
 * exposes them as a FileInfo2: the file is the reader's directory, the modified time is the
 * reader's shared load time, and the names are the fields written back as hex.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

public class Mapping implements FileInfo2
{
	private long inJobId;
	private long byJobId;
	private int dirHash;
	private int fileHash;
	private byte type;
	private int blockSeq;
	private int chunkNo;
	private int offset;
	private int length;
	private MappingFileReader mappingFile;
		
	public Mapping()
	{
		// Leaves mappingFile null, so calling getFile on such an instance throws
		// NullPointerException.
		this(null, 0, 0, 0, (byte)0, 0, 0, 0, 0, 0);
	}
	
	public Mapping(MappingFileReader mappingFile, long inJobId, int dirHash, int fileHash, byte type, long byJobId, int blockSeq, int chunkNo, int offset, int length)
	{
		this.mappingFile = mappingFile;
		this.inJobId = inJobId;
		this.dirHash = dirHash;
		this.fileHash = fileHash;
		this.type = type;
		this.byJobId = byJobId;
		this.blockSeq = blockSeq;
		this.chunkNo = chunkNo;
		this.offset = offset;
		this.length = length;
	}
	
	/**
	 * @see FileInfo2#getFile()
	 */
	@Override
	public File getFile()
	{
		return mappingFile.directory;
	}

	/**
	 * @see FileInfo2#getModified()
	 */
	@Override
	public Date getModified()
	{
		// One static Date shared by all mappings, set when MappingFileReader is initialised.
		return MappingFileReader.loadTime;
	}
	
	/**
	 * @see FileInfo2#getFileNames()
	 */
	@Override
	public String[] getFileNames()
	{
		// Same order in which parseMapping reads the fields; type is masked so (byte)0xF0 gives
		// "f0", not "fffffff0", and an int of -1 gives "ffffffff", which parseMapping reads back
		// through Long.parseLong and an int cast.
		return new String[]{Long.toHexString(inJobId), Integer.toHexString(dirHash), Integer.toHexString(fileHash),
				Integer.toHexString(type & 0xff), Long.toHexString(byJobId), Integer.toHexString(blockSeq),
				Integer.toHexString(chunkNo), Integer.toHexString(offset), Integer.toHexString(length)};
	}
	
	public long getInJobId()
	{
		return inJobId;
	}
	
	public long getByJobId()
	{
		return byJobId;
	}
	
	public int getDirHash()
	{
		return dirHash;
	}
	
	public int getFileHash()
	{
		return fileHash;
	}
	
	public byte getType()
	{
		return type;
	}
	
	public int getBlockSeq()
	{
		return blockSeq;
	}
	
	public int getChunkNo()
	{
		return chunkNo;
	}
	
	public int getOffset()
	{
		return offset;
	}
	
	public int getLength()
	{
		return length;
	}
	
	@Override
	public String toString()
	{
		return "Mapping{" +
				"lInJob=" + inJobId + ", lByJob=" + byJobId + ", iDirHash=" + dirHash +
				", iFileHash=" + fileHash + ", byType=" + type + ", iBlockSeq=" + blockSeq +
				", iChunkNo=" + chunkNo + ", iOffset=" + offset + ", iLength=" + length + '}';
	}
}
