package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Reads mapping records from a mapping file.
 */
public class MappingFileReader extends AbstractLogFile
{
	/**
	 * Taken once when the class loads. Every Mapping reports it as its modified time.
	 */
	static final Date loadTime = new Date();
	
	File directory;
	
	/**
	 * Create a new instance of Mapping Reader
	 */
	public MappingFileReader()
	{
		// Defaults: flush 30000 and 1024 entries for AbstractLogFile, and no directory.
		this(30000L, 1024, null);
	}
	
	/**
	 * Create a new instance of Mapping Reader
	 * 
	 * @param directory									The directory of the file
	 */
	public MappingFileReader(File directory)
	{
		this(30000L, 1024, directory);
	}
	
	/**
	 * Create a new instance of Mapping Reader
	 * 
	 * @param flush passed to {@link AbstractLogFile}
	 * @param entries passed to {@link AbstractLogFile}
	 * @param directory The directory of the file
	 */
	public MappingFileReader(long flush, int entries, File directory)
	{
		super(flush, entries);
		this.directory = directory;
	}

	/**
	 * Read all mappings from the stream.
	 * 
	 * @see #parseMapping(File, String[])
	 */
	public MappingIndex readMappings(InputStream in) throws IOException
	{
		MappingIndex mi = new MappingIndex(new MappingRecord());
		// The finally closes the reader even when a record fails to parse.
		RecordReader reader = openReader(in);
		try
		{
			while (reader.hasNext())
			{
				Mapping m = (Mapping)reader.nextRecord();
				mi.add(new MappingRecord(m));
			}
		}
		finally
		{
			// Release the reader
			reader.close();
		}
		// Called only after every record has been added.
		mi.complete();
		return mi;
	}
	
	/**
	 * Generate the mapping information
	 *
	 * @param file							Mapping file
	 * @param fields						Mapping fields in hex
	 * @return                   	The parsed mapping
	 */
	protected Mapping parseMapping(File file, String[] fields)
	{
		// All nine fields are hex. Fewer than nine throws ArrayIndexOutOfBoundsException, and bad
		// hex throws NumberFormatException. Parsing as long and then casting lets "ffffffff"
		// become -1 instead of overflowing Integer.parseInt.
		long inJobId =	Long.parseLong(fields[0], 16);	// in job id
		int dirHash =	(int)Long.parseLong(fields[1], 16); // directory hash code
		int fileHash =	(int)Long.parseLong(fields[2], 16); // file hash code
		// Cast to byte: "ff" parses to 255 and is stored as -1.
		byte type =	(byte)Integer.parseInt(fields[3], 16); // type
		long byJobId =	Long.parseLong(fields[4], 16);	// by job id
		int blockSeq =	(int)Long.parseLong(fields[5], 16); // block sequence
		int chunkNo =	(int)Long.parseLong(fields[6], 16); // chunk number
		int offset =	(int)Long.parseLong(fields[7], 16); // offset
		int length =	(int)Long.parseLong(fields[8], 16); // length
		return new Mapping(this, inJobId, dirHash, fileHash, type, byJobId, blockSeq, chunkNo, offset, length);
	}

	/**
	 * @see AbstractLogFile#parseRecord(File, String[])
	 */
	@Override
	protected FileInfo2 parseRecord(File file, String[] names)
	{
		// Every record read from a mapping file is a Mapping.
		return parseMapping(file, names);
	}
}
