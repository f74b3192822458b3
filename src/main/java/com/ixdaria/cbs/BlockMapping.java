/*
 * Carries one mapping record that links a backup file (job, directory hash, file hash, type) to
 * where its data went (owning job, block sequence, chunk, offset, length), and renders it as log
 * columns for the writer it was built with.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

public class BlockMapping implements LogEntry
{
	private long lInJob;
	private long lByJob;
	private int iDirHash;
	private int iFileHash;
	private byte byType;
	private int iBlockSeq;
	private int iChunkNo;
	private int iOffset;
	private int iLength;

	/**
	 * The source of the file returned by getFile; getTimestamp instead reads a static field of
	 * MappingLogWriter.
	 */
	private MappingLogWriter log;

	public BlockMapping()
	{
		this(null, 0, 0, 0, (byte) 0, 0, 0, 0, 0, 0);
	}

	public BlockMapping(MappingLogWriter logWriter, long lInJob, int iDirHash, int iFileHash, byte byType, long lByJob, int iBlockSeq, int iChunkNo, int iOffset, int iLength)
	{
		this.log = logWriter;
		this.lInJob = lInJob;
		this.iDirHash = iDirHash;
		this.iFileHash = iFileHash;
		this.byType = byType;
		this.lByJob = lByJob;
		this.iBlockSeq = iBlockSeq;
		this.iChunkNo = iChunkNo;
		this.iOffset = iOffset;
		this.iLength = iLength;
	}

	@Override
	public File getFile()
	{
		return log.file;
	}

	@Override
	public Date getTimestamp()
	{
		return MappingLogWriter.timestamp;
	}

	@Override
	public String[] getColumns()
	{
		// Every field is written in lowercase hex without padding; the type is masked to 0..255,
		// so a byte of -1 prints as ff rather than ffffffff.
		String[] columns = {
			Long.toHexString(lInJob),
			Integer.toHexString(iDirHash),
			Integer.toHexString(iFileHash),
			Integer.toHexString(byType & 0xff),
			Long.toHexString(lByJob),
			Integer.toHexString(iBlockSeq),
			Integer.toHexString(iChunkNo),
			Integer.toHexString(iOffset),
			Integer.toHexString(iLength)
		};
		return columns;
	}

	@Override
	public String toString()
	{
		// Unlike getColumns, this prints the values in decimal and the type as a signed byte.
		StringBuilder result = new StringBuilder("Mapping{");
		result.append("lInJob=").append(lInJob);
		result.append(", lByJob=").append(lByJob);
		result.append(", iDirHash=").append(iDirHash);
		result.append(", iFileHash=").append(iFileHash);
		result.append(", byType=").append(byType);
		result.append(", iBlockSeq=").append(iBlockSeq);
		result.append(", iChunkNo=").append(iChunkNo);
		result.append(", iOffset=").append(iOffset);
		result.append(", iLength=").append(iLength);
		result.append("}");
		return result.toString();
	}

}
