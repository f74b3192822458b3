/*
 * Deletes a file, or with recursion a whole directory tree, while streaming a JSON object whose
 * "files" array reports progress to the HTTP client. write opens the object and the array,
 * deleteRecursively walks the tree depth first so children go before their directory, and
 * writeProgress emits one entry each time the success counter hits the mask interval. counter and
 * cumulativeSize live on the instance and are shared by every recursive call; they are never
 * reset, so a second write continues from the first one's totals.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class FileDeleteOutput implements StreamingOutput
{
	public static final String FIELD_FILES           = "files";
	public static final String FIELD_RUNNING_FILE    = "path";
	public static final String FIELD_CUMULATIVE_SIZE = "cumulative-size";
	
	/**
	 * Progress is written when counter & mask is 0; with 0x3FF (1023) that is the 1st, 1025th,
	 * 2049th successful deletion and so on. The mask needs to be one less than a power of two for
	 * an even interval, and a mask of 0 reports every deletion.
	 */
	public static final int INTERVAL_MASK = 0x3FF;
	
	private final int intervalMask;
	private final String path;
	private final boolean recursive;
	
	/**
	 * Sum of the lengths of deleted regular files only; directories never add to it.
	 */
	private long cumulativeSize = 0;
	/**
	 * Counts successful deletions; failed ones are neither counted nor reported.
	 */
	private int counter = 0;
	
	public FileDeleteOutput( String path, boolean recursive )
	{
		this( path, recursive, INTERVAL_MASK );
	}
	
	public FileDeleteOutput( String path, boolean recursive, int intervalMask )
	{
		this.path = path;
		this.recursive = recursive;
		this.intervalMask = intervalMask;
	}
	
	@Override
	public void write( OutputStream out )
	throws IOException
	{
		JsonGenerator resOut = IConstant.JSON_FACTORY.createGenerator( out, JsonEncoding.UTF8 );
		
		try 
		{
			resOut.writeStartObject();
	
			try
			{
				resOut.writeFieldName( FileDeleteOutput.FIELD_FILES );
				resOut.writeStartArray();
	
				deleteRecursively( resOut, new File( path ) );
	
				resOut.writeEndArray();
			}
			catch ( IOException ex )
			{
				// The wrap skips writeEndObject, so the client receives an unfinished object, but
				// the finally below still flushes what was written.
				throw new WebApplicationException( ex );
			}
	
			resOut.writeEndObject();
		}
		finally
		{
			// The generator is flushed but not closed, so the container's output stream stays
			// open.
			resOut.flush();
		}
	}
	
	/**
	 * 
	 * @param file
	 * @return the bytes deleted, or RpsFileResource.CANNOT_DELETE when the operation fails.
	 */
	protected long deleteFile( File file )
	{
		// The length is read before deleting, since afterwards the file no longer exists.
		long deletedBytes = file.length();
		
		/*---------------------------------
		 * delete the file or dir
		  --------------------------------*/
		if ( FileUtil.delete( file ) )
		{
			return deletedBytes;
		}
		else
		{
			return RpsFileResource.CANNOT_DELETE;
		}
	}
	
	protected void deleteRecursively( JsonGenerator resOut, File file )
	throws IOException
	{
		if ( file.isFile() )
		{
			long deletedBytes = deleteFile( file );
			
			// CANNOT_DELETE is -1, so an empty file of 0 bytes still counts as deleted.
			if ( deletedBytes > RpsFileResource.CANNOT_DELETE )
			{
				cumulativeSize += deletedBytes;
				
				// Post-increment tests the old value: counter 0 passes, so the first successful
				// deletion is always reported.
				if ( ( counter++ & intervalMask ) == 0 )
				{
					writeProgress( resOut, file.getPath(), cumulativeSize );
				}
			}
			
			return;
		}
		
		// Without recursion anything that is not a regular file, such as a directory, is left
		// untouched and nothing is reported for it.
		if ( !recursive )
		{
			return;
		}
		
		FolderIterator iterator = FolderIterator.getInstance( file.getPath() );
		
		try
		{
			while ( iterator.hasNext() )
			{
				ChildFile childFile = (ChildFile) iterator.next();
				
				String fileName = childFile.getName();
				File f = new File( file, fileName );
				deleteRecursively( resOut, f );
			}
		}
		finally
		{
			// Closed even when a child throws, so the directory listing is released before the
			// exception propagates.
			iterator.close();
		}
		
		/*--------------------------------------------------------
		 * Now after all the sub-tree of the dir is deleted, 
		 * we can start deleting the dir itself
		 -------------------------------------------------------*/
		long deletedBytes = deleteFile( file );
		
		// A deleted directory counts toward the interval, but the reported size is unchanged
		// because directory lengths are never added.
		if ( deletedBytes > RpsFileResource.CANNOT_DELETE && ( counter++ & intervalMask ) == 0 )
		{
			writeProgress( resOut, file.getPath(), cumulativeSize );
		}
	}
	
	protected void writeProgress( JsonGenerator resOut, String currentFilePathName, long cumulativeSize )
	throws IOException
	{
		resOut.writeStartObject();
		resOut.writeFieldName( FIELD_RUNNING_FILE );
		resOut.writeString( currentFilePathName );
		resOut.writeFieldName( FIELD_CUMULATIVE_SIZE );
		resOut.writeNumber( cumulativeSize );
		resOut.writeEndObject();
		
		// Flushing each entry pushes it to the client as soon as it is written rather than at the
		// end.
		resOut.flush();
	}
}
