package com.ixdaria.sharepoint;

import com.dropbox.core.BadResponseCodeException;

import java.io.InputStream;
import java.util.Enumeration;
import com.ixdaria.aua.CloudManager;

/**
 * An enumeration of chunked input streams for Large file download
 */
class ChunkedDownloadEnumeration implements Enumeration
{

	/**
	 * Constructor
	 */
	ChunkedDownloadEnumeration(final DropboxManager arg0, final String arg1)
	{
		manager = arg0;
		path = arg1;

		// Starts with hasMore true, so the first chunk is always requested, even for an empty
		// file.
		hasMore = true;
		offset = 0;
	}

	/**
	 * Returns true if this Enumeration object has more elements, false otherwise.
	 * @return true if this Enumeration object has more elements, false otherwise.
	 */
	@Override
	public boolean hasMoreElements()
	{
		return hasMore;
	}

	/**
	 * Returns an InputStream pointing to a chunk of 64 MB of the source blob
	 * @return An <code>InputStream</code> to chunk of data from source blob
	 */
	public InputStream nextChunk() // the returned stream MUST be closed after use
	{
		InputStream result = null;

		try
		{
			InputStream inputStream = null;
			
			// retrieve a 64 MB chunk from Dropbox and count the bytes read from it
			inputStream = manager.apiClient.downloadRange(path, offset, 67108864L);
        	// Counts the bytes read so that closing the chunk can move the offset forward.
        	com.ixdaria.afc.io.CountingInputStream output = new com.ixdaria.afc.io.CountingInputStream(inputStream); 
        	// The offset is not advanced here. It advances only when the returned stream is
        	// closed, so calling nextChunk again before that requests the same range.
        	result = new ChunkCountingStream(this, output, output);
		}
		catch(Throwable e)
		{
			BadResponseCodeException cause = (BadResponseCodeException)CloudManager.findCause(e, BadResponseCodeException.class);
			// A range-not-satisfiable reply means the offset is past the end, as when the file
			// size is an exact multiple of 64 MB. It ends the enumeration with an empty stream
			// instead of an error.
			if(cause != null && HttpErrorCode.fromCode(cause.getStatusCode()) == HttpErrorCode.RequestedRangeNotSatisfiable) // out of range, no more data
			{
				hasMore = false;
				result = new com.ixdaria.afc.io.EmptyInputStream();
			}
			else
			{
				// Any other failure is rethrown unchecked, because Enumeration methods cannot
				// throw checked exceptions.
				throw new RuntimeException(e.toString(), e);
			}
		}

		return result;
	}

	/**
	 * Returns an object pointing to a chunk of 64 MB of the source blob, or runtime exception.
	 * @return An <code>InputStream</code> to chunk of data from source blob
	 */
	@Override
	public Object nextElement()
	{
		return nextChunk();
	}

	/**
	 * The DropboxManager object
	 */
	final DropboxManager manager;

	/**
	 * The path to be read
	 */
	final String path;

	/**
	 * Indicate whether there is more data
	 */
	boolean hasMore;

	/**
	 * Indicate the offset from the source blob
	 */
	long offset;

}
