/*
 * Wraps an item's export stream so that the same bytes also reach a preview reader thread. The
 * constructor reads up to 32 KiB ahead into a pooled buffer. read first hands out that prefix and
 * then reads straight from the wrapped stream. Every byte taken from the wrapped stream passes
 * through readAndFeed into the reader's pipe, so the reader sees the content once and in order.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.ExportStreamException;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.ani.util.FastPipedOutputStream;
import com.ixdaria.ani.util.FastPipedOutputStream$WriteException;

import lombok.SneakyThrows;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExchangeItemInputStream extends FilterInputStream
{
	
	private byte[] buffer;
	private int bytesBuffered = 0;
	private int readOffset = 0; // offset of next byte to be read
	
	private boolean closed = false;
	
	private ExchangeItemFtsReader reader = null;
	
	@SneakyThrows
	public ExchangeItemInputStream( InputStream in, BackupFile file )
	{
		super( in );
		
		startReader( file );
		
		try
		{
			// The chunk is larger than the buffer, so the first pass lowers it to 32 KiB. For
			// example, a first read of 10,000 bytes leaves 22,768, which becomes the next chunk.
			int chunkSize = 64 * 1024;
			int bufferSize = 32 * 1024;
			buffer = BufferPool.SINGLETON.allocByteArray( bufferSize );
			int remainingBufferSize = bufferSize;
			while( remainingBufferSize != 0 )
			{
				if( remainingBufferSize < chunkSize )
				{
					chunkSize = remainingBufferSize;
				}
				int bread = readAndFeed( buffer, bytesBuffered, chunkSize );
				if( bread == -1 )
				{
					break;
				}
				remainingBufferSize -= bread;
				bytesBuffered += bread;
			}
		}
		catch( Throwable t )
		{
			// The buffer goes back to the pool and the reader thread is stopped before the error
			// is rethrown.
			if( buffer != null )
			{
				BufferPool.SINGLETON.recycle( buffer );
				buffer = null;
			}
			stopReader();
			throw new ExportStreamException( t );
		}
	}
	
	public long getBytesBuffered()
	{
		return bytesBuffered;
	}
	
	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		if( read( b, 0, 1 ) == -1 ) return -1;
		
		return ( b[0] & 0xFF ); // equals unsigned (b[0] < 0)? 256 + b[0]: b[0] 
	}
	
	@Override
	public int read( byte b[], int off, int len ) throws IOException
	{
		try
		{
			if( readOffset == bytesBuffered ) // if the previous content in bbuf had been read
			{
				// Once the prefix is used up, bytes come from the wrapped stream and are fed to
				// the preview reader on the way.
				return readAndFeed( b, off, len );
			}
			
			if( buffer == null )
			{
				throw new RuntimeException( "[ExchangeItemInputStream.read] bbuf is NULL" );
			}
			
			int remaining = len;
			int bread = remaining;
			int maxb = bytesBuffered - readOffset; // number of bytes still left unread in bbuf
			if( maxb < remaining )
			{
				bread = maxb;
			}
			System.arraycopy( buffer, readOffset, b, off, bread );
			int result = bread;
			readOffset += bread;
			
			if( len <= bread ) // if this read is fully satisfied
			{
				return result;
			}
			
			remaining -= bread;
			off += bread;
			// The recursion takes the readAndFeed branch. For example, with 100 bytes left and len
			// 300, 100 are copied here and 200 more are requested.
			bread = read( b, off, remaining );
			
			if( bread == -1 ) // if no more data has been read from the subsequent read
			{
				return result;
			}
			
			return ( result + bread ); // result contains bytes read from this method, bytes is from recursive call of this method 
		}
		catch( FastPipedOutputStream$WriteException e )
		{
			throw new ExportStreamException( e );
		}
	}
	
	@SneakyThrows
	private void startReader( BackupFile file )
	{
		if( file == null ) return;
		
		try
		{
			reader = new ExchangeItemFtsReader( this, file );
			reader.start();
		}
		catch( Exception e )
		{
			throw new CloudException( e );
		}
	}
	
	private int readAndFeed( byte buf[], int off, int len ) throws IOException
	{
		int bread = super.read( buf, off, len );
		feedReader( buf, off, bread );
		return bread;
	}
	
	@SneakyThrows
	private void feedReader( byte buf[], int off, int len )
	{
		if( reader == null || reader.control.getPreviewWritten() )
		{
			return;
		}
		
		// A length of -1 means the wrapped stream has ended, so the reader is stopped.
		if( len == -1 )
		{
			stopReader();
			return;
		}
		
		try
		{
			reader.pipe.write( buf, off, len );
		}
		catch( IOException e )
		{
			// A write error is ignored once the preview is marked as written, since the reader may
			// have stopped consuming.
			if( !reader.control.getPreviewWritten() )
			{
				throw( e );
			}
		}
	}
	
	@Override
	@SneakyThrows
	public synchronized void close()
	{
		// Makes close idempotent: the buffer is recycled and the reader stopped at most once.
		if( closed ) return;
		closed = true;
		
		super.close();
		
		if( buffer != null )
		{
			BufferPool.SINGLETON.recycle( buffer );
			buffer = null;
		}
		
		stopReader();
	}
	
	private void stopReader()
	{
		if( reader != null )
		{
			// The flag is set first so no more writes are attempted. Closing the pipe ends the
			// reader's input, and join waits for the thread to exit.
			reader.control.setPreviewWritten( true );
			try
			{
				reader.pipe.close();
			}
			catch( IOException e )
			{
			}
			
			try
			{
				reader.join();
			}
			catch( Throwable t )
			{
				t.printStackTrace();
			}
			
			reader = null;
		}
	}
	
}
