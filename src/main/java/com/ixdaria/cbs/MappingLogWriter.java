package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

/**
 * Written for this build (in no file; 006 Files2BlocksManager writes its BlockMapping rows through
 * it, BlockMapping reads its file and timestamp from it): the mapping log of a file-to-block
 * migration, one CSV file of hexadecimal BlockMapping rows, queued and flushed by
 * BufferedLogWriter (run in its own thread, stop() ends it). Written from the flattened
 * MappingFileReader (003/012 sharepoint), which reads the same nine hex fields back.
 */
public class MappingLogWriter extends BufferedLogWriter<BlockMapping>
{
	/** Taken once when the class loads; every mapping reports it as its time. */
	static final Date timestamp = new Date();

	/** The mapping log file every row of this writer goes to. */
	final File file;

	public MappingLogWriter(File file)
	{
		super();
		this.file = file;
	}

	/**
	 * One row of the mapping log: nine hex fields in BlockMapping.getColumns order (in job, dir
	 * hash, file hash, type, by job, block sequence, chunk number, offset, length).
	 */
	@Override
	protected BlockMapping parseEntry(File logFile, String[] fields)
	{
		long inJobId = Long.parseLong(fields[0], 16);
		int dirHash = (int) Long.parseLong(fields[1], 16);
		int fileHash = (int) Long.parseLong(fields[2], 16);
		byte type = (byte) Integer.parseInt(fields[3], 16);
		long byJobId = Long.parseLong(fields[4], 16);
		int blockSeq = (int) Long.parseLong(fields[5], 16);
		int chunkNo = (int) Long.parseLong(fields[6], 16);
		int offset = (int) Long.parseLong(fields[7], 16);
		int length = (int) Long.parseLong(fields[8], 16);
		return new BlockMapping(this, inJobId, dirHash, fileHash, type, byJobId, blockSeq, chunkNo, offset, length);
	}
}
