/*
 * Downloads one chunk of a backup file into a pooled buffer on a worker thread in run, while a
 * consumer reads the same bytes through this InputStream. The two sides share buffer, bytesRead
 * and bytesReturned under this object's monitor: run advances bytesRead and notifies, and read
 * hands out the range between bytesReturned and bytesRead. run never throws; it records the first
 * failure in owner.pendingError, which read rethrows. Once chunkSize bytes have been returned,
 * read releases the buffer and reports end of stream.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryController;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import com.ixdaria.aua.CloudManager;

class ReadChunkTask extends InputStream implements ManagedTask
{
	private final ChunkedInputStream owner;
	private final ChunkInfo chunkInfo;
	private final int chunkIndex;
	private final int chunkSize;
	
	/**
	 * Set by run so that cancel can interrupt the thread that is downloading.
	 */
	private volatile Thread readerThread;
	/**
	 * bytesRead counts bytes filled by run and bytesReturned counts bytes given to the reader, so
	 * bytesReturned never passes bytesRead.
	 */
	private volatile int bytesRead = 0;
	private volatile int bytesReturned = 0;
	
	private volatile byte[] buffer;
	
	public ReadChunkTask(ChunkedInputStream owner, ChunkInfo chunkInfo, int chunkIndex)
	{
		this.owner = owner;
		this.chunkInfo = chunkInfo;
		this.chunkIndex = chunkIndex;
		// The expected length of the chunk, used both to end each read and to check the download.
		chunkSize = chunkInfo.getSize();
	}
	
	@Override
	public void close(){
		
		if (ChunkedInputStream.debugFlag)
		{
			String debugMsg = Thread.currentThread() + "[ChunkedInputStream.ReadChunkTask.close] ";
			debugMsg += "abBuffer=null";
			System.out.println(debugMsg);
		}
		
		// Returns the buffer to the owner's pool; read calls this once the whole chunk has been
		// returned.
		owner.releaseBuffer(buffer);
		buffer = null;
	}

	@Override
	public synchronized void cancel()
	{
		if (readerThread != null){
			readerThread.interrupt();
		}
		// Wakes a reader blocked in read, or run waiting after an OutOfMemoryError, so it rechecks
		// the owner's flags.
		notifyAll();
	}

	@Override
	public int read() throws BackupFileException
	{
		byte buf[] = new byte[1];
		int count;
		count = read(buf, 0, 1);
		if (count == -1) {
			return -1;
		}
		// Masking maps the byte to 0..255, so a 0xFF byte is not mistaken for the -1 end marker.
		return buf[0] & 0xff;
	}

	@Override
	public int read(byte[] b) throws BackupFileException
	{
		return read(b, 0, b.length);
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws BackupFileException
	{
		String debugMsg = "[ChunkedInputStream.ReadChunkTask.read] ";
		
		try{
			if (bytesReturned == chunkSize) {
				close();
				if (ChunkedInputStream.debugFlag)
				{
					debugMsg = Thread.currentThread() + "[ChunkedInputStream.ReadChunkTask.read] ";
					debugMsg += "Returning -1";
					System.out.println(debugMsg);
				}
				return -1;
			}
	
			while (true){
				// Each pass surfaces a download error, a closed owner or an interrupted build; the
				// last two become a BackupFileException in the catch below.
				if (owner.pendingError != null){
					throw owner.pendingError;
				}
	
				if (owner.closed){
					throw new InterruptedException();
				}
				
				if (owner.pathBuilder.isInterrupted()){
					throw new InterruptedException();
				}
	
				if (bytesReturned < bytesRead){
					// Returns only what is already downloaded, e.g. len=100, bytesRead=300 and
					// bytesReturned=250 copy 50 bytes.
					int thisReturn = Math.min(len, bytesRead - bytesReturned);
					System.arraycopy(buffer, bytesReturned, b, off, thisReturn);
					bytesReturned += thisReturn;
					if (ChunkedInputStream.debugFlag){
						debugMsg = Thread.currentThread() + "[ChunkedInputStream.ReadChunkTask.read] ";
						debugMsg += "Returning iBufferReturned=" + bytesReturned + " iThisReturn=" + thisReturn;
						System.out.println(debugMsg);
					}
					return thisReturn;
				}
	
				// The timeout makes the loop recheck the owner's flags even if run never notifies.
				wait(1000L);
			}
		}
		catch (InterruptedException ex){
			debugMsg = "[ChunkedInputStream.ReadChunkTask.read]  InputStream for backup file, {0}, has been interrupted";
			debugMsg = MessageFormat.format(debugMsg, new Object[] {owner.backupFile.getPath()});
			throw new BackupFileException(debugMsg);
		}
	}

	@Override
	public void run()
	{
		String debugMsg = "[ChunkedInputStream.ReadChunkTask.run] ";
		
		// A task started after the owner closed does nothing.
		if (owner.closed){
			return;
		}
		
		readerThread = Thread.currentThread();
		if (ChunkedInputStream.debugFlag){
			debugMsg = Thread.currentThread() + "[ChunkedInputStream.ReadChunkTask.run] ";
			debugMsg += "Start";
			System.out.println(debugMsg);
		}

		long destId = chunkInfo.getDestId();
		CloudManager cloud = owner.cloudManagerMap.getCloudManager(destId);
		// With no cloud manager for the chunk's destination, the error is left for the reader and
		// no buffer is acquired.
		if (cloud == null){
			debugMsg = "[ChunkedInputStream.ReadChunkTask.run] Failed to locate the required chunk because this is no CloudManager for lDestID={0}";
			debugMsg = MessageFormat.format(debugMsg, new Object[] {destId});
			if (owner.pendingError == null){
				owner.pendingError = new BackupFileException(debugMsg);
			}
			return;
		}
		
		String sPhysicalPath = null;
		try{
			while (true){
				if (owner.closed){
					return;
				}
				
				byte[] tempBuffer;
				try{
					tempBuffer = owner.acquireBuffer(chunkIndex);
					// A null buffer from the owner ends the task without downloading.
					if (tempBuffer == null){
						return;
					}
				}
				catch (OutOfMemoryError eOutOfMemory){
					if (ChunkedInputStream.debugFlag){
						debugMsg = Thread.currentThread() + "[ChunkedInputStream.ReadChunkTask.run] ";
						debugMsg += "OutOfMemoryError error=" + eOutOfMemory.getMessage();
						System.out.println(debugMsg);
					}
					// On OutOfMemoryError the task waits a second and asks for a buffer again.
					synchronized (this){
						wait(1000L);
					}
					continue;
				}
				
				synchronized (this){
					buffer = tempBuffer;
				}
				
				// The sleep limit is configured in minutes and converted to milliseconds, e.g. 16
				// gives 960000.
				RetryController retry = new RetryController(RetryController.DEFAULT, 2, ChunkedInputStream.retryCount, ChunkedInputStream.upperSleepLimit * 60 * 1000);	// Use default setup
				sPhysicalPath = owner.pathBuilder.getPhysicalPath(owner.backupFile, chunkIndex);
				while (true){
					try{
						InputStream in = cloud.openInputStream(sPhysicalPath);
						if (cloud instanceof LocalFileSystem){
							in = new ChunkedOutputStream2(in, cloud.getLogger());
						}

						try{
							int bytesTotal;
							synchronized (this){
								// A retry refills the buffer from offset 0, and the reader resumes
								// once bytesRead passes bytesReturned again.
								bytesTotal = bytesRead = 0;
							}

							while (chunkSize > bytesTotal){
								if (owner.closed){
									return;
								}
								
								// A chunk of 100000 bytes with 98304 already read gets a final
								// read of 1696 bytes.
								int readSize = 65536;	// Read at most 64 KB at a time
								readSize = Math.min(readSize, chunkSize - bytesTotal);
	
								int bytesThis = in.read(buffer, bytesTotal, readSize);
								if (bytesThis == -1){
									break;
								}
	
								bytesTotal += bytesThis;
								synchronized (this){
									bytesRead = bytesTotal;
									// The reader is woken after every block, so it can consume
									// data before the whole chunk has arrived.
									notify();
								}
							}
							
							if (owner.closed){
								return;
							}
							
							// A stream that ends early is recorded as an error and is not retried.
							if (chunkSize != bytesTotal){
								debugMsg = "[ChunkedInputStream.ReadChunkTask.run] Size of downloaded chunk is different from chunk size in index. ";
								debugMsg += "Download Path = " + sPhysicalPath + ", ";
								debugMsg += "Downloaded Size = " + bytesTotal + ", ";
								debugMsg += "Chunk Size = " + chunkSize;
								
								if (owner.pendingError == null){
									owner.pendingError = new BackupFileException(debugMsg);
								}
							}
						}
						finally{
							in.close();
						}
					}
					catch (IOException ex){
						if (owner.closed){
							return;
						}
						// An IOException is retried after a wait, unless the retries are used up
						// or the cause is a NonFatalCauseException; both of those reach the outer
						// catch.
						if (retry.isExhausted()){
							throw ex;
						}
						
						// Exception does not need retry. Just pass it on to the caller.
						if (ex instanceof NonFatalCauseException){
							throw ex;
						}

						int iIterationCount = retry.getIterationCount();
						long lExceptionSleep = retry.getSleepTime();
						String sExceptionMesg = "[ChunkedInputStream.ReadChunkTask.run] Unexpected IOException, error={6}, for path={0}, " +
																					"sPhysicalPath={1}, iChunkIdx={2}, lDestID={3}. Sleeping for {4} sec (#{5}) ... ";
						sExceptionMesg = MessageFormat.format(sExceptionMesg, new Object[] {owner.backupFile.getPath(), sPhysicalPath, chunkIndex, destId,
						                                                                    lExceptionSleep/1000, iIterationCount, ex.getMessage()});
						cloud.getLogger().logWarning(sExceptionMesg);
						retry.waitForRetry(this);
						
						ex.printStackTrace();
						continue;
					}
					// A complete download ends the task.
					retry.reset();
					return;
				}
			}
		}
		catch (Throwable ex){
			debugMsg = "[ChunkedInputStream.ReadChunkTask.run] Unknown exception, error={4}, for path={0}, sPhysicalPath={1}, iChunkIdx={2}, lDestID={3}.";
			debugMsg = MessageFormat.format(debugMsg, new Object[] {owner.backupFile.getPath(), sPhysicalPath, chunkIndex, destId, ex.getMessage()});
			if (owner.pendingError == null){
				owner.pendingError = new BackupFileException(debugMsg, ex);
			}
			ex.printStackTrace();
		}
		finally{
			if (ChunkedInputStream.debugFlag){
				debugMsg = Thread.currentThread() + "[ChunkedInputStream.ReadChunkTask.run] ";
				debugMsg += "End";
				System.out.println(debugMsg);
			}
		}
	}

	@Override
	public String toString()
	{
		return "ReadChunkTask{" +
			"iChunkIdx=" + chunkIndex +
			", iBufferRead=" + bytesRead +
			", iBufferReturned=" + bytesReturned +
			'}';
	}
}
