/*
 * Checksums one file on a mounted partition and records the result in the verify database, as one
 * unit of work on the verifier's task pool. run() reads the whole file through an Adler-32 checked
 * stream, stores path, size, modification time and checksum under the verifier's backup job id,
 * then bumps the verifier's file counter. Any failure, cancellation included, is logged as a
 * warning and that file gets no row.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

import com.ixdaria.afc.util.Task;
import com.ixdaria.afc.util.TaskContext;
import com.ixdaria.ani.util.FileEntry2;

class ReadFileTask implements Task
{
	private FileEntry2 file;
	private VerifyDatabase database;
	private MountedDisk partition;
	/**
	 * Set by cancel() and checked after each buffer read, so a cancel takes effect at the next 8
	 * KB chunk.
	 */
	private boolean cancelled;
	final VirtualDiskVerifier verifier;
	
	public ReadFileTask( VirtualDiskVerifier verifier, VerifyDatabase database, FileEntry2 file, MountedDisk partition )
	{
		this.verifier = verifier;
		cancelled = false;
		this.file = file;
		this.database = database;
		this.partition = partition;
	}
	
	@Override
	public void run()
	{
		try
		{
			verifyFile();
		}
		catch( Exception e )
		{
			verifier.logger.logWarning( "Skip to set file \"" + file.getPath() + "\", reason = " + e.getMessage() );
		}
	}

	@Override
	public void cancel()
	{
		cancelled = true;
	}

	@Override
	public boolean accepts( TaskContext it )
	{
		return false;
	}

	@Override
	public boolean isCancellable()
	{
		return true;
	}

	@Override
	public String getTaskName()
	{
		return file.getPath();
	}

	private void verifyFile() throws IOException, InterruptedException, SQLException
	{
		long checksum = checksumFile( file.getPath(), file.getSize() );
		// When openStream gave no stream, checksumFile returned -1 and that value is stored as the
		// checksum.
		database.addFile( verifier.backupJobId, file, partition, checksum );
		verifier.fileCount++;
	}
	
	private long checksumFile( String path, long size ) throws IOException, InterruptedException
	{
		long length = 0;
		InputStream input = this.verifier.openStream( path );
		if( input == null )
		{
			return -1L;
		}
		CheckedInputStream stream = new CheckedInputStream( input, new Adler32() );
		try
		{
			byte[] data = new byte[ 8192 ];
			int count = 0;
			while( ( count = stream.read( data ) ) != -1 )
			{
				if( cancelled )
				{
					throw new InterruptedException( "Interrupt" );
				}				
				length += count;
			}
			// The bytes read must equal the size from the file entry; any mismatch throws, so no
			// row is written for that file.
			if( length != size )
			{
				throw new IOException( "Read size incorrect!" );
			}
			return stream.getChecksum().getValue();
		}
		finally
		{
			stream.close();
		}		
	}

}
