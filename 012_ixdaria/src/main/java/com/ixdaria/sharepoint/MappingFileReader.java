/*
 * Reads mapping records whose fields are stored as hex text and turns them into an ItemRecordList
 * of binary item records. The RecordFileReader base supplies the record iterator, and parseItem
 * builds one MappingRecordImpl from the tokens of one record.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Reads item-to-block mapping records, stored as hexadecimal fields.
 */
public class MappingFileReader extends RecordFileReader
{
	/**
	 * Fixed when the class loads and returned as the date of every MappingRecordImpl.
	 */
	static final Date loadTime = new Date();

	File file;

	public MappingFileReader()
	{
		// Defaults are a timeout of 30000 and a buffer size of 1024, passed to the base reader.
		this(10000L * 3, 1024, null);
	}

	public MappingFileReader( File file )
	{
		this(10000L * 3, 1024, file);
	}

	public MappingFileReader( long timeout, int bufferSize, File file )
	{
		super(timeout, bufferSize);
		this.file = file;
	}

	//////////////////////////////////////////////////////////////////////////////////////

	public ItemRecordList readItems( final InputStream is ) throws IOException
	{
		final ItemRecordList list = new ItemRecordList(new ItemRecordImpl() );
		final RecordIterator iterator = openIterator(is);
		try
		{
			while( iterator.hasNext() )
			{
				final MappingRecordImpl map = (MappingRecordImpl)iterator.next();
				list.add( new ItemRecordImpl(map) );
			}
		}
		finally
		{
			// Closed in finally, so the iterator is released even when a record fails to convert.
			// finish runs only after every record has been added.
			iterator.close();
		}
		list.finish();
		return list;
	}

	//////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected MappingRecord parseItem( File file, String[] itemToks )
	{
		long inJobId = Long.parseLong( itemToks[0], 16 );
		// Parsed as a long and then cast, so the eight-digit hex of a negative int still fits:
		// ffffffff gives 4294967295, which casts to -1.
		int  dirHash = (int)Long.parseLong( itemToks[1], 16 );
		int  fileHash = (int)Long.parseLong( itemToks[2], 16 );
		byte type = (byte)Integer.parseInt( itemToks[3], 16 );
		long byJobId = Long.parseLong( itemToks[4], 16 );
		int  blockSeq = (int)Long.parseLong( itemToks[5], 16 );
		int  chunkNo =  (int)Long.parseLong( itemToks[6], 16 );
		int  offset = (int)Long.parseLong( itemToks[7], 16 );
		int  length = (int)Long.parseLong( itemToks[8], 16 );

		return new MappingRecordImpl(this, inJobId, dirHash, fileHash, type, byJobId, blockSeq, chunkNo, offset, length);
	}
}
