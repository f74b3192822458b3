/*
 * Streams one backup file into a JAX-RS response body in 0x10000-byte chunks, optionally
 * gzip-compressing the output and dropping the file's first skipBytes bytes before compression.
 * write opens the file, borrows a chunk buffer from the shared pool, and copies chunk by chunk,
 * calling onChunk for each chunk read. It then releases the buffer, the file and the output in
 * reverse order. IO failures become a WebApplicationException with status 409 for an interrupted
 * read, 404 when a missing file is among the causes, and 500 otherwise.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ErrorUtil;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class DownloadFileStreamingOutput implements IConstant, StreamingOutput
{
	protected final String path;
	
	protected boolean compress;
	
	/**
	 * Number of leading file bytes to leave out; zero or a negative value sends the whole file.
	 */
	protected long skipBytes;

	public DownloadFileStreamingOutput(String path, boolean compress, long skipBytes)
	{
		this.path = path;
		this.compress = compress;
		this.skipBytes = skipBytes;
	}

	/**
	 * Hook called once per chunk read, skipped chunks included; it does nothing here, so
	 * subclasses override it to react.
	 */
	protected void onChunk()
	{
		
	}
	
	public void write(OutputStream os)
	{
		try
		{
			String threadPrefix = Thread.currentThread().getName() + " [" + DownloadFileStreamingOutput.class.getSimpleName() + ".write]";
			try
			{
				InputStream is = BackupInputStream.open(path, false, false, false, 0x10000);		

				try
				{
					byte[] abChunk =  BufferPool.SINGLETON.allocByteArray(0x10000);
		
					try
					{
						int len;
					
						if (compress)
						{
							// The parameter itself is replaced, so the closing finally below
							// closes the gzip stream and its trailer gets written; sync flush is
							// on, so a flush pushes pending compressed data out.
							os = new GZIPOutputStream(os, 0x10000, true);
						}
					
						long skipLeft = skipBytes > 0 ? skipBytes : 0;
						while ((len = is.read(abChunk, 0, abChunk.length)) != -1)
						{
							onChunk();
						
							if (skipLeft > 0)
							{
								// A chunk lying wholly inside the skipped range is dropped, and
								// its length is counted off the remainder.
								if (skipLeft > len)
								{
									skipLeft -= len;
								
									if (debugStreaming) System.out.println(DateUtil.getLogTime(Locale.US) + threadPrefix + " Skipping input stream \"" + path + "\" with '" + len + "' (" + skipLeft + ")");
								
									continue;
								}
								else
								{
									// Here skipLeft is at most len, so the cast loses nothing.
									// With skipBytes 100000 and full reads, the first 65536-byte
									// chunk is dropped, leaving 34464, and the second chunk writes
									// only its last 31072 bytes.
									int skipThisRun = (int) skipLeft;
									skipLeft = 0;
								
									if (debugStreaming) System.out.println(DateUtil.getLogTime(Locale.US) + threadPrefix + " Skipped input stream \"" + path + "\" with '" + skipThisRun + "' (" + skipBytes + ")");
								
									os.write(abChunk, skipThisRun, len - skipThisRun);
								
									continue;
								}
							}
						
							os.write(abChunk, 0, len);
						}
					}
					finally
					{
						// The buffer goes back to the pool whether or not the copy fails.
						BufferPool.SINGLETON.recycle(abChunk);
					}
				}
				finally
				{
					is.close();
				}
			}
			catch (java.io.InterruptedIOException e) // the built BufferPool never waits; an interrupted read is the interruption left
			{
				String message = "InterruptedException for path, " + path;
			
				IOException ioe = new IOException(message, e);
			
				throw new WebApplicationException(ioe, Response.Status.CONFLICT);
			}
			catch (IOException e)
			{
				// When ErrorUtil finds a FileNotFoundException among the causes, the response
				// becomes 404 instead of 500.
				if (ErrorUtil.isCausedBy(e, FileNotFoundException.class))
				{
					throw new WebApplicationException(e, Response.Status.NOT_FOUND);
				}
				
				throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
			}
			finally
			{
				// Runs after a mapped exception is thrown too, and closes the gzip wrapper when
				// compression was set up.
				os.close();
			}
		}
		catch (Throwable t)
		{
			// The close in the finally can throw IOException; this rethrow lets it, like the
			// mapped exceptions, leave write without being declared.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
