/*
 * Streams the data opened from path through BackupInputStream into a JAX-RS response body in
 * 65536-byte chunks. It can gzip the output and can drop a leading byte offset so that a transfer
 * can resume. onRead runs before each chunk is handled, and a subclass can override it to throw
 * InterruptedException and stop the stream. Failures surface as WebApplicationException: an
 * interruption maps to 409 Conflict, a FileNotFoundException cause to 404, and any other I/O error
 * to 500.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ExceptionUtil;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class DownloadFileOutput implements IConstant, StreamingOutput 
{
	protected final String path;
	protected boolean compress;
	protected long     offset;
	
	public DownloadFileOutput(String path, boolean compress, long offset)
	{
		this.path     = path;
		this.compress = compress;
		this.offset   = offset;
	}

	protected void onRead() throws InterruptedException {}
	
	@Override
	public void write(OutputStream out) 
	throws IOException
	{
		String prefix = Thread.currentThread().getName() + " [DownloadFileStreamingOutput.write]";
		
		try(InputStream in = BackupInputStream.open(path, false, false, false, 65536))
		{
			
			byte[] b = BufferPool.borrow(65536);
			
			try
			{
				if(compress)
					out = new GZIPOutputStream(out, 65536, true);
				
				int n;
				
				long skip = offset > 0 ? offset : 0;
				
				while((n = in.read(b, 0, b.length)) != -1)
					{
						onRead();
						
						// With offset 100000 and full 65536-byte reads, the first chunk is
						// dropped, leaving skip 34464. The second chunk is then written from
						// position 34464, which is 31072 bytes.
						if(skip > 0)
						{
							if(skip > n)
							{
								skip = skip - n;
								
								if(resumeUpDownloadDebug)
									System.out.println(DateUtil.getTimestamp(Locale.US) + prefix + " Skipping input stream \"" + path + "\" with '" + n + "' (" + skip + ")");
							}
							else
							{
								// In this branch skip is at most n, so it fits in an int. When
								// skip equals n, the write below has length zero.
								int pos = (int)skip;
								
								skip = 0;
								
								if(resumeUpDownloadDebug)
									System.out.println(DateUtil.getTimestamp(Locale.US) + prefix + " Skipped input stream \"" + path + "\" with '" + pos + "' (" + offset + ")");
								
								out.write(b, pos, n - pos);
							}
						}
						else
							out.write(b, 0, n);
					}
				
			}
			finally
			{
				BufferPool.release(b);
			}
		}
		catch(InterruptedException e)
		{
			String msg = "InterruptedException for path, " + path;
			
			IOException ioe = new IOException(msg, e);
			
			throw new WebApplicationException(ioe, Response.Status.CONFLICT);
		}
		catch(IOException e)
		{
			if(ExceptionUtil.isCausedBy(e, FileNotFoundException.class))
				throw new WebApplicationException(e, Response.Status.NOT_FOUND);
			else
				throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
		finally
		{
			// out may by now be the gzip wrapper, so closing it also writes the gzip trailer
			// before closing the response stream.
			out.close();
		}
	}
}
