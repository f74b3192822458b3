package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.CrcFileOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import com.ixdaria.aua.CloudManager;

/**
 * Output stream that splits the written data into chunks of a fixed size.  Each chunk is either collected in a buffer and flushed as a
 * separate task, or written directly to a local destination.
 */
public class ChunkedOutputStream extends OutputStream implements BfsConstants
{

	public static final String retryProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.retry");
	public static final String upperSleepLimitProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.upperSleepLimit");
	public static final String maxConcurrentThreadProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.maxConcurrentThread");
	public static int retryCount = 10;
	public static int upperSleepLimit = 16;
	public static int maxConcurrentThreads = Integer.MAX_VALUE;
	
	final ConcurrencyManager pendingTasks = new ConcurrencyManager(maxConcurrentThreads);

	protected volatile OutputStream stream;		// Cloud output stream
	volatile IOException error;
	protected volatile BackupFile file;			// BackupFile to backup
	private volatile byte[] buffer;				// Buffer to hold data when uploading
	protected volatile CrcFileOutputStream fileOutput;	// fileoutput to get crc and size
	
	volatile int destIdx;
	protected volatile int bufferCount;			// Number of bytes written to the current chunk
	protected volatile long bytesWritten;		// total size in bytes written.
	protected volatile long flushedBytes;
	volatile boolean closed;					// Is close() called?
	volatile boolean lastChunkSent;				// Set to false before anything written.
	volatile int startDestIdx;
	protected volatile String path;				// Path of the chunk written directly to the destination
	/**
	 * Chunks already registered for this file; its size is the index of the next chunk to write.
	 */
	protected final List chunkList; 			// List of chunks that this file has written to in the backup destination
	
	protected final int destId;						// Location of backup destination
	protected final int chunkSize;					// Maximum chunk size to send to cloud storage
	private final static String resumeRetryProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.resume.retry");
	private final static String resumeUpperSleepLimitProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.resume.upperSleepLimit");

	private volatile boolean resumable = false;
	protected final ChunkPathBuilder manager;
	protected final DestCloudMap destination;
	
	public final static boolean uploadDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.upload.debug"));

	private final static String uploadTimeLimitProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.uploadTimeLimit");
	/**
	 * Marker meaning the previous buffer was handed to a flush task; the next write fetches a
	 * fresh buffer before filling it.
	 */
	private final static byte[] emptyBuffer = {};

	private static int resumeRetryCount = 10;
	private static int resumeUpperSleepLimit = 10;
	static int uploadTimeLimit = -1;

    private final BlockStore3 callback;

	static
	{        
        if (retryProperty != null) {	// Check iRetryCount 
            try	{
                int iRetryCount = Integer.parseInt(retryProperty);
                if (iRetryCount > 0) {
                    retryCount = iRetryCount;
                }
            }
            catch (NumberFormatException e) {
                if (cloudDebug){
                    e.printStackTrace();
                }
            }
        }
        if (cloudDebug){
			System.out.println("[ChunkedOutputStream] iRetry: " + retryCount);
        }
        if (upperSleepLimitProperty != null) {	// Check iUpperSleepLimit
            try {
                int iUpperSleepLimit = Integer.parseInt(upperSleepLimitProperty);
                if (iUpperSleepLimit > 0) {
                    upperSleepLimit = iUpperSleepLimit;
                }
            }
            catch (NumberFormatException e) {
                if (cloudDebug){
                    e.printStackTrace();
                }
            }
        }
        if (cloudDebug){
           System.out.println("[ChunkedOutputStream] iUpperSleepLimit: " + upperSleepLimit);
        }
        if (maxConcurrentThreadProperty != null) {	// Check iMaxConcurrentThreads 
            try	{
                int iMaxConcurrentThreads = Integer.parseInt(maxConcurrentThreadProperty);
                if (iMaxConcurrentThreads > 0) {
                    maxConcurrentThreads = iMaxConcurrentThreads;
                }
            }
            catch (NumberFormatException e) {
                if (cloudDebug){
                    e.printStackTrace();
                }
            }
        }
        if (cloudDebug){
           System.out.println("[ChunkedOutputStream] iMaxConcurrentThreads: " + maxConcurrentThreads);
        }
        if (resumeRetryProperty != null) {	// Check iResumeRetryCount  
            try	{
                int iResumeRetryCount = Integer.parseInt(resumeRetryProperty);
                if (iResumeRetryCount > 0) {
                    resumeRetryCount = iResumeRetryCount;
                }
            }
            catch (NumberFormatException e) {
                if (cloudDebug){
                    e.printStackTrace();
                }
            }
        }
        if (cloudDebug){
			System.out.println("[ChunkedOutputStream] iResumeRetry: " + resumeRetryCount);
        }
        if (resumeUpperSleepLimitProperty != null) {	// Check iResumeUpperSleepLimit 
            try {
                int iResumeUpperSleepLimit = Integer.parseInt(resumeUpperSleepLimitProperty);
                if (iResumeUpperSleepLimit > 0) {
                    resumeUpperSleepLimit = iResumeUpperSleepLimit;
                }
            }
            catch (NumberFormatException e) {
                if (cloudDebug){
                    e.printStackTrace();
                }
            }
        }
        if (cloudDebug){
           System.out.println("[ChunkedOutputStream] iResumeUpperSleepLimit: " + resumeUpperSleepLimit);
        }

		if (uploadTimeLimitProperty != null) {	// Check iUploadTimeLimit 
		    try {
		    	int iUploadTimeLimit = Integer.parseInt(uploadTimeLimitProperty);
		        if (iUploadTimeLimit > 0) {
		        	uploadTimeLimit = iUploadTimeLimit;
		        }
		    }
		    catch (NumberFormatException e) {
		       if (cloudDebug){
		           e.printStackTrace();
		       }
		    }
		}
		if (cloudDebug){
			System.out.println("[ChunkedOutputStream] iUploadTimeLimit: " + uploadTimeLimit);
		}
	}

	public ChunkedOutputStream(ChunkPathBuilder manager, DestCloudMap destination, BackupFile file, int chunkSize, Runnable task) throws BackupFileException
	{
		this(manager, destination, file, chunkSize, null, task);
	}

	/**
	 * With no supplied buffer, a single local destination is written directly through a stream;
	 * any other destination collects each chunk in a fetched buffer.
	 */
	public ChunkedOutputStream(ChunkPathBuilder manager, DestCloudMap destination, BackupFile file, int chunkSize, byte[] buf, Runnable task) throws BackupFileException
	{
		this.stream = null;
		this.fileOutput = null;
		this.path = null;
		this.error = null;
		this.closed = false;
		this.lastChunkSent = false;
		this.manager = manager;
		this.callback = task instanceof BlockStore3 ? (BlockStore3) task : null;

		if (buf != null)
		{
			buffer = buf;
		}
		else if (destination.isSingleDestination() && destination.getCloudManager(0) instanceof LocalFileSystem)
		{
            // no buffer: write directly to the local destination
		}
        else
		{
			String path = ChunkPathBuilder.getBufferPath(manager.getBasePath(), file.getAttribute(), file.getDestId(), 0, false, true, (byte) 0);
			buffer = fetchBytes(isSingleStream(), path);
		}

		this.destination = destination;
		this.file = file;
		this.startDestIdx = 0;
		this.destIdx = manager.getDestIdx();
		this.bufferCount = 0;
		this.chunkSize = chunkSize;
		// The list is shared with the file and with flush tasks, so it is synchronized.
		this.file.setChunkList(this.chunkList = Collections.synchronizedList(new ArrayList(8)));
		this.destId = file.getDestId();
	}
	
	public int getDestIdx(){
		return destIdx;
	}

	@Override
	public void write(int b) throws IOException{
		byte buf[] = new byte[1];
		buf[0] = (byte) b;
		write(buf, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		String debugMsg = "[ChunkedOutputStream.write] ";
		do{
			if (closed){
				debugMsg = "[ChunkedOutputStream.write]  OutputStream for backup file, {0}, has been closed already";
				debugMsg = MessageFormat.format(debugMsg, new Object[] {file.getPath()});
				throw new BackupFileException(debugMsg);
			}
			else if (manager.isInterrupted()){
				debugMsg = "[ChunkedOutputStream.write] Path='" + file.getPath() + "' interrupted";
				throw new BackupFileException(debugMsg);
			}
			else if (error != null){
				throw error;
			}

			int iNumber = chunkSize - bufferCount;	// Number of bytes left to fill the chunk
			if (iNumber == 0){
				flushBuffer();
				// Space in the chunk is full.  Copy all the bytes to the next chunk in next loop.
				iNumber = chunkSize;
			}

			// Direct mode opens the stream for the next chunk lazily, at the first byte it
			// receives.
			if (buffer == null && stream == null) {
				DestCloudMap clouds = destination; String parent = file.getParent(); String relPath = file.getPath(); String oid = file.getObjectId(); String attr = file.getAttribute();
				int session = file.getDestId(); int index = chunkList.size(); int part = 0; boolean forSingle = false;
				CloudManager cloudManager = clouds.getCloudManager(part);
				path = manager.getChunkPath(parent, relPath, oid, attr, index, session, false, forSingle, file.isSingleInstance(), (byte) part);
				try{
					cloudManager.createDirectory(FileUtil.getParent(path));
					// Always open a CheckedOutputStream, whether it's connecting to a Local or remote CloudManager
					CRC32 crc = new CRC32();
					OutputStream out = openStream(cloudManager, path, chunkSize, part * chunkSize);
					stream = new CheckedOutputStream(out, crc);
				}
				catch (BackupException2 ex){
					throw new BackupFileException("[ChunkedOutputStream.init] Failed to open stream for " + path, ex);
				}
			}
			else if (buffer == emptyBuffer){
				String path = ChunkPathBuilder.getBufferPath(manager.getBasePath(), file.getAttribute(), file.getDestId(), chunkList.size(), false, true, (byte) 0);
				buffer = fetchBytes(isSingleStream(), path);
			}

			if (iNumber >= len){		// Enough empty bytes in the buffer.  Copy the whole byte buffer into chunk buffer.
				writeToBuffer(b, off, len);
				break;
			}

			writeToBuffer(b, off, iNumber); // Enough bytes to fill the remaining space in the chunk buffer.
			off += iNumber;					// Advance offset to the next chunk
			len -= iNumber;					// Number of bytes left to write in the next chunk
		}
		while (true);
	}
	
	public void writeTracked(byte[] b, int off, int len, int totalBytes) throws IOException
	{	
		boolean isFlushNeeded = chunkSize-bufferCount < len;
		if (isFlushNeeded)
		{
			flushBuffer();
		}
		
		// the totalBytes is the total written bytes + current input stream bytes
		bytesWritten += totalBytes;	

		write(b, off, len);
	}

	protected OutputStream openStream(CloudManager cloudManager, String path, long size, long offset) throws BackupException2
	{
		OutputStream out;
		if (cloudManager instanceof LocalFileSystem)
		{
			out = ((LocalFileSystem) cloudManager).openFileOutputStream(FileUtil.getParent(path), FileUtil.getName(path), size, true, true, false, false, CrcFileOutputStream.DEFAULT_MODE, !isSingleStream(), new CRC32());
			if (out instanceof CrcFileOutputStream) {
				fileOutput = (CrcFileOutputStream) out;
			}
			out = new LocalOutputStream(out, cloudManager.getLogger());
		}
		else
		{
			out = cloudManager.openOutputStream(path, size, offset);
		}

		return out;
	}

	private void writeToBuffer(byte[] src, int off, int len) throws IOException {
		// Buffered mode copies into the chunk buffer; direct mode writes straight to the open
		// chunk stream.
		if (buffer != null) {
			System.arraycopy(src, off, buffer, bufferCount, len);
		}
		else {
			stream.write(src, off, len);
		}

		bufferCount += len;
	}

	@Override
	public void flush() throws IOException
	{
		flushBuffer();
	}

	protected boolean sealed = false;

	/**
	 * Flushes the remaining data, waits for all pending flush tasks and stores the buffer or closes the direct stream.
	 **/
	@Override
	public void close() throws IOException
	{
		String debugMsg = "[ChunkedOutputStream.close] ";
		if (closed){					// We have closed the stream already.  Considerably idempotent.
			return;
		}
		
		try{
			if (error != null){
				throw error;
			}
			
			if (!lastChunkSent && bufferCount > 0){
				flushBuffer();
			}
			
			// Wait for all threads to complete before closing the outputstream
			synchronized (pendingTasks){
				// Timed wait so the count is rechecked even without a notify.
				while (pendingTasks.count() != 0){
					pendingTasks.wait(1000);
				}
			}
			
			if (error != null){
				throw error;
			}
		}
		catch (InterruptedException ex){
			// On failure, outstanding flush tasks are stopped before the error goes on.
			pendingTasks.stop(true);
			
			debugMsg = "[ChunkedOutputStream.close]  Unexpected InterruptedException";
			debugMsg = MessageFormat.format(debugMsg, new Object[] {file.getPath()});
			throw new IOException(debugMsg, ex);
		}
		catch (BackupException2 ex){
			pendingTasks.stop(true);
			
			throw ex;
		} finally {
			try{
				// A buffer still held here is stored under the next chunk index so later data can
				// continue it.
				if (buffer != null && buffer != emptyBuffer){
					String filePath = ChunkPathBuilder.getBufferPath(manager.getBasePath(), file.getAttribute(), file.getDestId(), file.getChunkList().size(), false, file.isSingleInstance(), (byte) 0);
					storeBytes(buffer, isSingleStream(), filePath);
				}
				else if (stream != null){
					stream.close();
					stream = null;
				}
				onFinish();
			} finally {
				closed = true;
				synchronized (this){
					notifyAll();
				}
			}
		}
	}

	/**
	 * Hands a full buffer over to a flush task, or closes the direct stream and registers the written chunk.
	 */
	private void flushBuffer() throws IOException
	{
		String debugMsg = "[ChunkedOutputStream.flushBuffer] ";
		if (closed){
			debugMsg = "[ChunkedOutputStream.flushBuffer]  OutputStream for backup file, {0}, has been closed already";
			debugMsg = MessageFormat.format(debugMsg, new Object[] {file.getPath()});
			throw new BackupFileException(debugMsg);
		}
		else if (bufferCount == 0){
			return;
		}
		else if (error != null){
			throw error;
		}

		int chunkTotal = chunkList.size();
		String chunkPath = file.getParent();
		String relPath = file.getPath();
		String oid = file.getObjectId();
		String attr = file.getAttribute();
		String path = manager.getChunkPath(chunkPath, relPath, oid, attr, chunkTotal, destId, false, false, file.isSingleInstance(), (byte) 0);
		int size = BackupFile.getAttributeSize(attr);
		UploadInfo info = new UploadInfo(this, size, destId, chunkTotal, true);

		if (buffer != null && buffer != emptyBuffer) {
			// bytesWritten minus flushedBytes is the tracked total added since the last flush,
			// credited to this chunk.
			ChunkFlushTask task = new ChunkFlushTask(this, path, buffer, bufferCount, bytesWritten-flushedBytes, info);
			// The buffer now belongs to the task; the marker makes the next write fetch another.
			buffer = emptyBuffer;
            debugMsg = "[ChunkedOutputStream.FlushDataTask] " + path + ", " +
                    "iChunkTotal=" + chunkTotal + ", " +
                    "iCurrentChunkSize=" + bufferCount + ", " +
                    "iCurrentDestIdx=" + destIdx;
			try{
				// Submission may block until the concurrency limit leaves room.
				pendingTasks.submitAndWait(task, debugMsg, false);
			}
			catch (InterruptedException ex){
                debugMsg = "[ChunkedOutputStream.flushBuffer]  FlushData task for backup file, {0}, has been interrupted";
                debugMsg = MessageFormat.format(debugMsg, new Object[]{file.getPath()});
                if (error == null) {
                    error = new BackupFileException(debugMsg);
                }
                throw error;
            }
		}
		else if (stream != null) {
			try {
				stream.close();
                // In direct mode the data is already written, so the task is given no buffer and
                // runs on this thread to register the chunk.
                ChunkFlushTask task = new ChunkFlushTask(this, path, null, bufferCount, bytesWritten-flushedBytes, info);
                task.execute();
			}
			catch (InterruptedException ex){
                debugMsg = "[ChunkedOutputStream.flushBuffer]  OutputStream for backup file, {0}, writing to {1}, has been interrupted";
                debugMsg = MessageFormat.format(debugMsg, new Object[]{file.getPath(), path});
                throw new BackupFileException(debugMsg);
            }
            finally {
                stream = null;
			}
		}

		// A new chunk starts empty and the tracked total restarts from here.
		bufferCount = 0;			// Reset the buffer size
		flushedBytes = bytesWritten;
	}
	
	public void handleFailure(FileStatistics fs)
	{
		reportFailure(fs);
	}
	
	public void reportFailure(FileStatistics fs)
	{
		notifyFailure(fs);
	}

	/**
	 * Returns 1 if no chunk has been registered yet, otherwise 0.
	 */
	protected int isIdle()
	{
		return chunkList.isEmpty() ? 1 : 0;
	}

	/**
	 * Marks the backup file as permanently failed.
	 */
	protected void notifyFailure(FileStatistics fs)
	{
		manager.markFailed(file, fs, false, true, new FailureStatus(FailureType.PERMANENT, manager.getErrorContext()));
	}
	
	public void setBytesWritten(long value)
	{
		this.bytesWritten = value;
	}

	/**
	 * @return true if the current upload is resumable.
	 */
	public boolean getResumable(){
		return this.resumable;
	}

	/**
	 * Sets whether this stream is resumable.
	 */
	public void setResumable(boolean resumable){
		this.resumable = resumable;
	}

	/**
	 * Moves the position in the current chunk back by <code>count</code> bytes, but not below zero.  The bytes after the new position
	 * will be written again.
	 */
	protected void rewind(int count) throws IOException {
		// Clamped at zero so a count larger than the bytes in the chunk cannot move before its
		// start.
		bufferCount -= count;
		if (bufferCount < 0) {
			bufferCount = 0;
		}
	}

	protected void onFinish() {}

	protected boolean isSingleStream() {
		return false;
	}

	protected byte[] fetchBytes(boolean singleStream, String path) throws BackupFileException {
		return callback != null ? callback.readBlock(singleStream, path, true) : manager.readBuffer(singleStream, path);
	}

	protected void storeBytes(byte[] b, boolean singleStream, String path) throws BackupFileException {
		if (callback != null) {
			callback.writeBlock(b, singleStream, path);
		}
		else {
			manager.writeBuffer(b, singleStream, path);
		}
	}

	/**
	 Checks if the data written to the specified <code>CrcFileOutputStream</code> match the specified size and CRC32. If they do not match,
	 * an exception is thrown.
	 <p>
	 If the stream is null, nothing is checked. If the CRC32 is zero, then no CRC32 checking is done.
	 *
	 * @param out
	 *        The <code>CrcFileOutputStream</code> object
	 * @param filename
	 *        The name of the file to check
	 * @param size
	 *        The expected file size in bytes
	 * @param crcValue
	 *        The expected CRC32 of the file
	 * @throws CrcMismatchException
	 *         Thrown when there is a mismatch in the calculated and specified CRC32.
	 * @throws OffsetRangeException
	 *         Thrown when there is a mismatch in the calculated and specified file size.
	 */
	public static void verifyChecksum(CrcFileOutputStream out, String filename, int size, long crcValue) throws CrcMismatchException, OffsetRangeException {
		if (out == null) {
			return;
		}

		long iActualFileSize = out.getFileSize();
		// A size of zero is not checked, since nothing has been counted yet.
		if (iActualFileSize > 0L && iActualFileSize != size) {
			String debugMsg = "File size not matched with pointer calculated when written to disk (" + filename + ")";
			debugMsg += " expected=" + size;
			debugMsg += " actual=" + iActualFileSize;
			throw new OffsetRangeException(debugMsg, size, iActualFileSize);
		}

		CRC32 crc = out.getCrc();
		if (crc == null) {
			return;
		}

		long iActualCRC = crc.getValue();
		// An expected CRC of zero is not checked, nor a computed CRC of zero (nothing counted yet).
		if (crcValue != 0 && iActualCRC != 0 && crcValue != iActualCRC) {
			String debugMsg = "CRC32 not matched with CRC generated when written to disk (" + filename + ")";
			debugMsg += " filesize=" + size;
			debugMsg += " expected=" + crcValue;
			debugMsg += " actual=" + iActualCRC;
			throw new CrcMismatchException(debugMsg, crcValue, iActualCRC);
		}
	}
}
