/*
 * Runs as the reading side of a FastPipeOutputStream: it drains the pipe, uploads the bytes to the
 * drive under path and caches the resulting Office365FileAttribute. Data below a size limit stays
 * in memory; once the limit is reached, the buffer and the rest of the stream go to a temporary
 * file, which is uploaded from disk and deleted afterwards. Any failure is set on the pipe as an
 * IOException, and the task passes itself to the owner through access$6200 before the work and
 * through access$6700 at the end.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.FastPipeOutputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;

/**
 * Reads the data written into the pipe and uploads it to Office 365, buffering it
 * in memory or, when it is too large, in a temporary file.
 */
class OutputStreamTask implements Runnable
{
	private NonClosingInputStream reader = null;
	private final int chunkBits;


	final FastPipeOutputStream pipe;
	final String path;
	final String parentId;
	final Office365Cloud owner;

	OutputStreamTask(Office365Cloud owner, final FastPipeOutputStream pipe, final String path, final String parentId)
	{
		this.owner = owner;
		this.pipe = pipe;
		this.path = path;
		this.parentId = parentId;
		reader = new NonClosingInputStream(pipe.getPipedInputStream());
		chunkBits = 13; // 8K
	}

	@Override
	public void run()
	{

		StorageObject o = null;
		boolean isSuccessful = false;
		IOException retIOEx = null;

		File tempFile = null;
		BufferedOutputStream tempFileOut = null;

		// Base64 output may contain '/', which is replaced so that the encoded path is a single
		// file name inside the owner's root folder.
		String dstFileName = new String(Base64.encodeBase64(path.getBytes())).replace('/', '_');
		tempFile = new File(owner.getRootFolder(), dstFileName);

		try
		{
			Office365Cloud.access$6200(owner, this);

			int maxConcurrentTasks = owner.maxConcurrentTasks;
			// The owner's maxConcurrentTasks is used as a shift: a value of 20 gives an in-memory
			// limit of 1,048,576 bytes.
			int maxConcurrentTaskSize = 1 << maxConcurrentTasks;
			int total = 0;
			int bytesRead = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte b[] = new byte[1 << chunkBits];

			// maxChunk is the index of the last 8K block below the limit; with a 1,048,576-byte
			// limit it is 1,048,575 >> 13 = 127.
			int maxChunk = (maxConcurrentTaskSize - 1) >> chunkBits;
			int b_len = 0;
			do
			{
				// Within that last block, a read is capped at the bytes left, so total never
				// passes the limit and ends either at exactly the limit or below it at end of
				// stream.
				if ((total >> chunkBits) == maxChunk)
				{
					b_len = reader.read(b, 0, Math.min(b.length, maxConcurrentTaskSize - total));
				}
				else
				{
					b_len = reader.read(b, 0, b.length);
				}
				if (b_len > 0)
				{
					total += b_len;
					baos.write(b, 0, b_len);
				}
			}
			while ((b_len >= 0) && ((total >> maxConcurrentTasks) == 0));
			
			ProgressInputStream pis = null;

			// A total below the limit means the end of the stream came first, so the whole content
			// is uploaded from memory.
			if (total < maxConcurrentTaskSize)
			{
				// create a ByteArrayInputStream from the content we have read
				final byte[] data = baos.toByteArray();
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				pis = new ProgressInputStream(in, owner.log, in.available());
			}
			else
			{	
				if (IConstant.DEBUG)
					System.out.println("[Office365Manager.getOutputStream$Runnable.run] Stream length reached the maximum " + total + ". Write all bytes to a temp file.");
				
				// otherwise write temporary file
				tempFileOut = new BufferedOutputStream(new FileOutputStream(tempFile));
				try
				{
					final byte[] data = baos.toByteArray();
					
					// The buffer here holds exactly maxConcurrentTaskSize bytes, a power of two,
					// written in 8192-byte blocks before the rest of the pipe is copied after it.
					int x = 4 * 1024 * 2;	// write the buffered bytes in 8K blocks
					int y = 0;
					do 
					{
						tempFileOut.write(data, y, x);
						y += x;
						
					} while (y < maxConcurrentTaskSize);
					
					do
					{
						b_len = reader.read(b, 0, b.length);
						if (b_len > 0)
						{
							total += b_len;
							tempFileOut.write(b, 0, b_len);
						}
					} while (b_len >= 0);
					tempFileOut.flush();
					
					if (IConstant.DEBUG)
					{
						System.out.println("[Office365Manager.getOutputStream$Runnable.run] Total read from stream: " + total);
						System.out.println("[Office365Manager.getOutputStream$Runnable.run] File size: " + tempFile.length());
					}
				}
				catch (IOException e)
				{
					if (IConstant.DEBUG)
					{
						System.out.println("[Office365Manager.getOutputStream$Runnable.run] Failed to write data to temporary file ");
						e.printStackTrace();
					}			
					throw e;
				}
				finally
				{
					if (tempFileOut != null)
					{
						try
						{
							tempFileOut.close();
						}
						catch (Exception e)
						{

						}
						finally
						{
							tempFileOut = null;
						}
					}
				}
			}


			// upload to Cloud
			CloudException retEx = null;
            int uploadAttemptCount = 0;
            int uploadMaxAttempts = 4;
			do
			{
				try
				{ 
					String topDir = owner.getTopDir2();
					
					// pis is null only on the temporary-file path, where a ProgressInputStream
					// over the file is opened instead.
					if(pis != null)
					{
						o = owner.getDriveService().uploadFileAsInputStream(topDir, path, pis);
					}
					else
					{
						pis = new ProgressInputStream(tempFile, owner.log);
						o = owner.getDriveService().uploadFileAsInputStream(topDir, path, pis);
					}
					isSuccessful = true;
					
					Office365FileAttribute newFile = new Office365FileAttribute(o, path, parentId);
					owner.cache.put(path, newFile);
					retEx = null;
				}
				catch (Exception e)
				{
					uploadAttemptCount = uploadMaxAttempts;
					final String failedMsg = "Failed to get OutputStream of file: " + path;
					
					owner.logInfo("Office365Manager.getOutputStream$Runnable.run()", failedMsg + ", " + e.getMessage());
					if (IConstant.DEBUG)
						e.printStackTrace();
					
					retEx = new CloudException(failedMsg + ", " + e.getClass().getCanonicalName() + ": " + e.getMessage(), e);
				}
				finally
				{
				    // After a failure, the counter is set to its limit and retEx is thrown from
				    // finally, so the loop stops after that attempt and the exception reaches the
				    // outer catch.
				    if(!isSuccessful)
	                {
                        if(uploadAttemptCount < uploadMaxAttempts)
                        {
                            uploadAttemptCount = uploadMaxAttempts;
                        }
                        throw retEx;
	                }
				}
				retEx = null;

			} while (!isSuccessful && (uploadAttemptCount < uploadMaxAttempts));

		}
		catch (Throwable t)
		{
			// Any Throwable, including the rethrown CloudException, is turned into an IOException
			// for the pipe.
			if (retIOEx == null)
				if (t instanceof IOException)
					retIOEx = (IOException) t;
				else
					retIOEx = new IOException(t);
		}
		finally
		{
			// The failure is recorded on the pipe before the reader is closed.
			if (retIOEx != null)
				pipe.setIOException(retIOEx);
			
			try
			{
				reader.closeUnderlying();
			}
			catch (Exception e)
			{

			}
			finally
			{
				reader = null;
			}	
			
			// The temporary file is removed whether or not the upload succeeded.
			if (tempFile != null && tempFile.exists())
			{
				try
				{
					tempFile.delete();
					tempFile = null;
				}
				catch (Exception e)
				{

				}
			}

			Office365Cloud.access$6700(owner, this);

			owner.logInfo("Office365Manager.getOutputStream$Runnable.run()", "Upload path: " + path + ((isSuccessful) ? " successfully," : " with error!") + 
				" still " + owner.runningTasks.size() + " upload tasks are running.");
			Office365Cloud.access$6700(owner, this);
		}
	}

}
