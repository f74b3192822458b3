/*
 * Implements the /rpsfile resource on the local file system, rooting every client path under the
 * relative folder test/tmp through getAdjustedPath. Listing streams a gzipped JSON array of child
 * entries, deletion hands the work to FileDeleteOutput, and write stores an upload whose stream
 * may end with an 8-byte checksum and an 8-byte timestamp, holding those trailing bytes back while
 * copying. The checksum is a CRC32 over the payload only; a mismatch deletes the written file and
 * throws, while a match or a bare timestamp sets the file time. The replication logging hooks do
 * nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CrcInputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

@Path("/rpsfile")
public class RpsFileResource extends CloudFileResource
{
	/**
	 * FileDeleteOutput treats any result greater than this as success, so it has to stay below
	 * every real length, 0 included.
	 */
	public static final long CANNOT_DELETE = -1;
	
	/**
	 * Prepends the temporary folder to the given path.
	 * 
	 * @return "test/tmp/" + path, or "test/tmp" when no path is given
	 */
	@Override
	public String getAdjustedPath( String path )
	{
		// The result is a relative path, so File resolves it against the process working
		// directory.
		return ( path == null || "".equals( path ) ) ? "test/tmp" : "test/tmp/" + path;
	}

	@Override
	public boolean mkdir( String path )
	{
		String swFsAdjustedPath = getAdjustedPath( path );
		
		return FileUtil.mkdir( new File( swFsAdjustedPath ), true );
	}
	
	@Override
	public void logReplicationStart() {
		// This method is intentionally empty.
	}
	
	@Override
	public void logReplicationMode(String opMode)
	{
		// This method is intentionally empty.
	}

	@Override
	public void logReplicationEnd() {
		// This method is intentionally empty.
	}
	
	/**
	 * Return a StreamingOutput for listing a directory, the StreamingOutput writes a gzipped JSON formatted list of file metadata information
	 * for the directory represented by the adjusted path.
	 * 
	 * When no path is given null is translated into getAdjustedPath( "" ).
	 */
	@Override
	public StreamingOutput list( String path )
	{
		final String sdfsAdjustedPath = getAdjustedPath( ( path == null ? "" : path ));
		
		StreamingOutput streamingOutput = new StreamingOutput()
		{
			@Override
			@SneakyThrows
			public void write( OutputStream out )
			{
				// 64 KiB compression buffer; the true flag makes flush emit all data compressed so
				// far instead of leaving it in the deflater.
				GZIPOutputStream req = new GZIPOutputStream( out, 64*1024, true );
				JsonGenerator     gen = IConstant.JSON_FACTORY.createGenerator( req, JsonEncoding.UTF8 );

				try
				{
					gen.writeStartObject();
					
					// Opened inside the generator's try so a failure here still reaches the
					// finally that closes gen.
					FolderIterator iterator = FolderIterator.getInstance( sdfsAdjustedPath );
					
					try
					{
						gen.writeFieldName( "children" );
						gen.writeStartArray();
						
						while ( iterator.hasNext() )
						{
							ChildFile childFile = (ChildFile) iterator.next();
							
							String fileName = childFile.getName();
							File file         = new File( sdfsAdjustedPath, fileName );
							
							FileSystemObjectType fsoType;
							// Directories are listed with time and size 0; only files take these
							// values from the iterator entry.
							long lastModified = 0L;
							long size = 0L;
							if ( childFile.isDirectory() )
							{
								fsoType = FileSystemObjectType.DIRECTORY;
							}
							else
							{
								fsoType = FileSystemObjectType.FILE;
								lastModified = childFile.getLastModified();
								size = childFile.getSize();
							}
							
							// No checksum is computed for listings, so crc is always -1 and gzip
							// and encrypt are always false.
							int crc = -1;
							boolean gzip = false, encrypt = false;
							
							gen.writeStartObject();
							
							gen.writeFieldName( "name" );
							gen.writeString( fileName );
							gen.writeFieldName( "fsoType" );
							gen.writeString( fsoType.name() );
							gen.writeFieldName( "lastModified" );
							gen.writeNumber( lastModified );
							gen.writeFieldName( "size" );
							gen.writeNumber( size );
							gen.writeFieldName( "crc" );
							gen.writeNumber( crc );
							gen.writeFieldName( "gzip" );
							gen.writeBoolean( gzip );
							gen.writeFieldName( "encrypt" );
							gen.writeBoolean( encrypt );
							
							gen.writeEndObject();
						}
						
						gen.writeEndArray();
					}
					finally
					{
						iterator.close();
					}
					
					gen.writeEndObject();
				}
				catch ( IOException ex )
				{

					// JSON write failures become a WebApplicationException; other checked
					// exceptions in this method escape through @SneakyThrows.
					throw new WebApplicationException( ex );
				}
				finally
				{
					// The gzip stream req is not closed directly; its trailer is written only if
					// closing the generator also closes its target.
					gen.close();
				}
			}
		};
		
		return (streamingOutput);
	}
	
	@Override
	public StreamingOutput delete( String path )
	{
		String adjustedPath = getAdjustedPath( path );
		
		// Non-recursive, so FileDeleteOutput deletes only a regular file and leaves a directory in
		// place.
		return new FileDeleteOutput( adjustedPath, false );
	}
	
	@Override
	public StreamingOutput deleteTree( String destPath )
	{
		String adjustedPath = getAdjustedPath( destPath );
		
		// Recursive, so the whole subtree is removed, children before their directory.
		return new FileDeleteOutput( adjustedPath, true );
	}
	
	@Override
	public boolean rename( String path, String newPath )
	throws IOException
	{
		// Both names are rooted under test/tmp the same way before renaming.
		File source = new File( getAdjustedPath( path ) );
		File target = new File( getAdjustedPath( newPath ) );
		
		return FileUtil.renameTo( source, target );
	}
	
	@Override
	@SneakyThrows
	public void write( String path, long lastModified, InputStream in, boolean checksumEnabled, boolean timestampEnabled )
	{
		// crc is fed by the CheckedOutputStream, so it covers only bytes passed to out and never
		// the held-back trailer.
		CRC32 crc = new CRC32();
		byte[] crcBuf = new byte[8], lastModifiedBuf = new byte[8];
		
		int cacheBufferSize = 64 * 1024;
		int cacheSizeForEachFile = 160 * 1024 * 1024;
		
		String sdfsPath = getAdjustedPath( path );
		
		File outputFile = new File( sdfsPath );
		
		// The caller's lastModified goes to the stream at open; a trailer timestamp, if any, is
		// applied only after the stream is closed.
		OutputStream out = RestoreOutputStream.open( outputFile.getPath(), cacheSizeForEachFile, false, cacheBufferSize, lastModified, false, false, false, false );
		
		if ( checksumEnabled )
		{
			// Wrapping happens before any write, so every payload byte reaches the CRC.
			out = new CheckedOutputStream( out, crc );
		}
		
		try
		{
			byte[] buffer = BufferPool.SINGLETON.allocByteArray( cacheBufferSize );
			
			try
			{
				int offset1 = 0;
				
				// Each read appends after the bytes already held, so a full buffer always has the
				// newest bytes at its end.
				for ( int n = 0; ( n = in.read( buffer, offset1, buffer.length - offset1 ) ) != -1; )
				{
					offset1 += n;
					
					if ( offset1 == buffer.length )
					{
						// Now buffer is full, its last bytes may be the trailing checksum and timestamp.
						// Therefore we need to hold them back.
						if ( checksumEnabled && timestampEnabled )
						{
							// With a 64 KiB buffer, 65520 bytes go out and the last 16 are kept as
							// a possible trailer; the next read fills from offset 16.
							out.write( buffer, 0, offset1 - 16 );
							
							System.arraycopy( buffer, offset1 - 16, buffer, 0, 8 );   // Possibly the checksum
							System.arraycopy( buffer, offset1 - 8, buffer, 8, 8 );   // Possibly the timestamp
							
							offset1 = 16;
						}
						else if ( checksumEnabled )
						{
							out.write( buffer, 0, offset1 - 8 );
							
							System.arraycopy( buffer, offset1 - 8, buffer, 0, 8 );   // Possibly the checksum
							
							offset1 = 8;
						}
						else if ( timestampEnabled )
						{
							out.write( buffer, 0, offset1 - 8 );
							
							System.arraycopy( buffer, offset1 - 8, buffer, 0, 8 );   // Possibly the timestamp
							
							offset1 = 8;
						}
						else
						{
							out.write( buffer, 0, offset1 );
							
							offset1 = 0;
						}
					}
				}
				
				// The stream ends with the checksum followed by the timestamp
				if ( timestampEnabled )
				{
					// The timestamp is last, so it is taken first: if the loop ends at offset1 =
					// 116 with both trailers, bytes 108 to 115 are the timestamp, 100 to 107 the
					// checksum, and the first 100 are written as payload.
					offset1 -= 8;
					System.arraycopy( buffer, offset1, lastModifiedBuf, 0, 8 );
				}
				
				if ( checksumEnabled )
				{
					offset1 -= 8;
					System.arraycopy( buffer, offset1, crcBuf, 0, 8 );
				}
				
				out.write( buffer, 0, offset1 );  // Write the remaining.
			}
			finally
			{
				// Recycled even when reading fails, before out is closed.
				BufferPool.SINGLETON.recycle( buffer );
			}
		}
		finally
		{
			// Closing first means the checksum test and the timestamp apply to the complete file.
			out.close();
		}
		
		if ( checksumEnabled )
		{
			long actualCrc = crc.getValue();
			// -1 marks a missing timestamp; verifyChecksum only sets times greater than 0.
			long tempLastModified = timestampEnabled ? ByteUtil.readLong6( lastModifiedBuf ) : -1;
			long expectedCrc = ByteUtil.readLong6( crcBuf );
			
			// On mismatch the file is deleted and a CloudException escapes through @SneakyThrows.
			verifyChecksum( outputFile.getAbsolutePath(), expectedCrc, actualCrc, tempLastModified );
		}
		else if ( timestampEnabled )
		{
			outputFile.setLastModified( ByteUtil.readLong6( lastModifiedBuf ) );
		}
	}
	
	@Override
	public FileAttribute getAttribute( String path )
	{
		return lookupAttribute( path, false );
	}
	
	@Override
	@SneakyThrows
	public boolean validate( String path, long expectedCrc, long lastModified )
	{
		long crc;
		
		byte[] buffer = BufferPool.SINGLETON.allocByteArray( 64 * 1024 );
		
		try
		{
			// path is opened as given, without getAdjustedPath, unlike the other operations.
			InputStream inputStream = new FileInputStream( path );
			
			try
			{
				crc = computeCrc( inputStream, buffer );
			}
			finally
			{
				inputStream.close();
			}
		}
		finally
		{
			BufferPool.SINGLETON.recycle( buffer );
		}
		
		try
		{
			// A mismatch here also deletes the file at path; any throwable becomes a printed
			// message and a false result.
			verifyChecksum( path, expectedCrc, crc, lastModified );
		}
		catch ( Throwable e )
		{
			System.out.println( e.getMessage() );
			return false;
		}
		
		return true;
	}
	
	private void verifyChecksum( String filePath, long expectedCrc, long actualCrc, long lastModified ) throws CloudException
	{
		if ( expectedCrc != actualCrc )
		{
			try
			{
				// A failed delete is only printed, so the checksum error below is still thrown.
				FileUtil.delete( new File( filePath ) );
			}
			catch ( Exception ex )
			{
				System.out.println( "Failed to remove file '" + filePath + "' with incorrect checksum. Error=" + ex.getMessage() );
			}
			
			String msg = "Incorrect checksum of path '" + filePath + "' '"  + Long.toHexString( actualCrc ) + "' mismatch with '" + Long.toHexString( expectedCrc ) + "'";
			throw new CloudException( msg );
		}
		
		// A value of 0 or -1 leaves the file time as it is.
		if ( lastModified > 0 )
		{
			new File( filePath ).setLastModified( lastModified );
		}
	}
	
	protected long computeCrc( InputStream in, byte[] buffer )
	throws IOException
	{
		CRC32 crc32 = new CRC32();
		CrcInputStream req = new CrcInputStream( in, crc32 );
		
		// The data read is discarded; the result comes from crc32, which was handed to
		// CrcInputStream.
		while ( req.read( buffer ) >= 0 )
		{
			// do nothing
		}
		
		return( crc32.getValue() );
	}
	
	protected FileAttribute lookupAttribute( String path, boolean alreadyAdjusted )
	{
		// alreadyAdjusted lets a caller holding a path already under test/tmp avoid a second
		// prefix.
		path = alreadyAdjusted ? path : getAdjustedPath( path );
		File file = new File( path );
		if ( !FileUtil.exists( file ) )
		{
			// A missing path yields null rather than an exception.
			return ( null );
		}
		
		String fileName = file.getName();
		FileSystemObjectType fsoType = file.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		long lastModified = file.lastModified();
		long size = file.length();
		// -1 because no checksum is computed for attributes.
		int crc = -1;
		
		return new FileAttribute( fileName, fsoType, lastModified, size, crc );
	}
	
	@Override
	public void setLastModified( String path, long lastModified )
	{
		String adjustedPath = getAdjustedPath( path );
		
		FileUtil.setLastModified( new File( adjustedPath ), lastModified );
	}
}
