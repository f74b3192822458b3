package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkEntry;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ChunkedInputStream allows sequential reading of a chunked file.
 *
 * It expects that the order of chunks to be read is defined by the
 * order returned by backupFile.getChunks()  It makes no attempt
 * to order the chunkEntries.
 *
 * When read later tasks are used, data is read ahead into buffers
 * of 64MB, with at most 2 buffers in use at a time.  In order to
 * ensure that the resources are released, it is important
 * that the close method of this class is called.
 */
public class ChunkedInputStream extends InputStream implements IConstant
{
	// Debug
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedInputStream.debug"));
	/**
	 * Raw strings; they are parsed once in the static block below.
	 */
	public static final String RETRY_PROPERTY = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedInputStream.retry");
	public static final String UPPER_SLEEP_LIMIT_PROPERTY = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedInputStream.upperSleepLimit");
	/**
	 * Defaults are 10 retries and a limit of 16. Property values that are not positive or not
	 * numeric leave these defaults in place.
	 */
	public static int retryCount = 10;
	public static int upperSleepLimit = 16;

	// used by the read later tasks to manage active scheduled activities.
	private final ReplicateScheduler scheduler = new ReplicateScheduler(2);
	/**
	 * Volatile so that read-later worker threads see close() and failures set by other threads.
	 */
	volatile boolean closed = false;
	volatile BackupSetIndexError failure = null;
	private volatile int inUseBuffers = 0;
	private volatile int nextSeq = 0;

	/**
	 * This is the pending list of tasks to read data.
	 */
	private LinkedList<ReadLaterChunkTask> readTasks = new LinkedList<ReadLaterChunkTask>();

	/**
	 * A list of allocated buffers.  This is a pool of useable buffers and can un-bounded.
	 */
	private LinkedList<byte[]> freeBuffers = new LinkedList<byte[]>(); 

	/**
	 * Current input stream to be used.
	 */
	private InputStream current = null;

	/**
	 * Next chunk to fetch input stream from when reaching end of
	 * current chunk.
	 *
	 * This is only used when the read later chunk tasks are not used.
	 */
	private int nextChunkIndex = 0;

	AbstractCloudFileSystem fileSystem;
	CloudManagerRegistry registry;
	BackupFile backupFile;
	private Iterator<ChunkEntry> chunkIterator;
	private boolean hasChunks;
	private boolean useReadLater;

	// Attempt to get retry count and sleep interval from System properties
	static
	{
		// [0] Retry Count
		if (RETRY_PROPERTY != null)
		{
			try
			{
				int iRetry = Integer.parseInt(RETRY_PROPERTY);
				if (iRetry > 0)
				{
					retryCount = iRetry;
				}
			}
			catch (NumberFormatException e)
			{
				if (DEBUG)
				{
					e.printStackTrace();
				}
			}
		}
		if (DEBUG)
		{
			System.out.println("[ChunkedInputStream] iRetry: " + retryCount);
		}

		// [1] Upper sleep limit interval
		if (UPPER_SLEEP_LIMIT_PROPERTY != null)
		{
			try
			{
				int iUpperSleepLimit = Integer.parseInt(UPPER_SLEEP_LIMIT_PROPERTY);
				if (iUpperSleepLimit > 0)
				{
					upperSleepLimit = iUpperSleepLimit;
				}
			}
			catch (NumberFormatException e)
			{
				if (DEBUG)
				{
					e.printStackTrace();
				}
			}
		}
		if (DEBUG)
		{
			System.out.println("[ChunkedInputStream] iUpperSleepLimit: " + upperSleepLimit);
		}
	}

	public ChunkedInputStream(AbstractCloudFileSystem fileSystem, CloudManagerRegistry registry, BackupFile backupFile)
	throws BackupSetIndexError
	{
		String modName = "[ChunkedInputStream.init] ";
		this.fileSystem = fileSystem;
		this.registry = registry;
		this.backupFile = backupFile;
		List<ChunkEntry> chunks = backupFile.getChunks();
		// A null or empty chunk list is treated as an unchunked file.
		this.hasChunks = (chunks != null && !chunks.isEmpty()); 

		// the read later tasks are disabled
		this.useReadLater = false; 

		if (useReadLater)
		{
			String backupFilePath = backupFile.getFullPath();
			int chunkIndex = 0;
			for (ChunkEntry chunkEntry : chunks)
			{
				ReadLaterChunkTask task = new ReadLaterChunkTask(this, chunkEntry, chunkIndex);
				readTasks.add(task);

				String key = backupFilePath+ " ["+chunkIndex+"]";
				try
				{
					scheduler.submit(task, key, false);
					chunkIndex++;
				}
				catch (InterruptedException e)
				{
					String errMsg = MessageFormat.format(
							modName + "Failed to initialize ReadLaterChunkTask for {0}",
							backupFile.getFullPath());
					throw new BackupSetIndexError(errMsg, e);
				}

			}
		}
		else if (hasChunks)
		{
			// no need to prepare the chunks, Just go through them on
			// a need be.
			chunkIterator = chunks.iterator();
		}
		else
		{
			// non chunked path.
			String physicalFilePath = "";
			// With a data ID, the path comes from the data chunk's own job, data ID and block
			// group, not from the backup file's.
			if (backupFile.getDataID() != null)
			{
				// resolve the path from the data file of the backup file
				FileChunk chunk = fileSystem.getFileData(backupFile.getInBackupJob(), backupFile.getFullPath(), backupFile, true);
				physicalFilePath = fileSystem.getPhysicalFilePath(backupFile.getInBackupJob(),
						backupFile.getFullPath(), backupFile.getType(), BackupFile.decodeBackupJob(chunk.getEncodedBackupJob()), 0,
							chunk.getDataID(), false, false, backupFile.isNewBlockGroup(), chunk.getBlockGroup());
			}
			else
			{
				physicalFilePath = fileSystem.getPhysicalFilePath(backupFile, 0);
			}
			
			// Unchunked data is always read through destination 0.
			CloudStorage manager = registry.getCloudManager(0);
			try
			{
				current = manager.openInputStream(physicalFilePath);
				// Local disk streams are wrapped to count bytes against the manager's expected
				// length.
				if (manager instanceof LocalDiskManager)
				{
					current = new CountingInputStream(current, manager.getExpectedLength());
				}
			}
			catch (CloudException e)
			{
				String errMsg = MessageFormat.format(
						modName + "Failed to obtain InputStream for non-chunked backup file at ''{0}'' from CloudManager=''{1}''",
						physicalFilePath, manager.toString());
				throw new BackupSetIndexError(errMsg, e);
			}
		}
	}

	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		int i = read(buf, 0, 1);
		if (i == -1)
		{
			return -1;
		}
		// The 0xFF mask turns a byte of -1 into 255, so only end of stream returns -1.
		return (((int) buf[0]) & 0xFF);
	}

	public int read(byte b[]) throws IOException
	{
		return read(b, 0, b.length);
	}

	/**
	 * Chunk streams are opened lazily, one at a time. When one chunk ends, it is closed and the
	 * call recurses into the next, so a single call returns data from at most one chunk. Each run
	 * of empty chunks adds one recursion level per chunk.
	 */
	public int read(byte[] buffer, int offset, int maxLength) throws IOException
	{
		String modName = "[ChunkedInputStream.read] ";
		if (closed)
		{
			String errMsg = MessageFormat.format(
					modName + " InputStream for backup file, {0}, has been closed already",
					backupFile.getFullPath());
			throw new BackupSetIndexError(errMsg);
		}

		// Once set, the failure fails every later read.
		if (failure != null)
		{
			// keep rethrowing the failure of a read later task
			throw failure;
		}

		if (current == null)
		{
			// fetch the next stream only when there is no current one.
			if (!hasChunks)
			{
				// there are no chunks for this backupFile, so the input stream will be empty.
				return -1;
			}

			if (useReadLater)
			{
				synchronized (this)
				{
					if (!readTasks.isEmpty())
					{
						current = readTasks.removeFirst();
						if (ChunkedInputStream.DEBUG)
						{
							String debugPrefix = Thread.currentThread() + modName;
							String debugMessage = debugPrefix+"Getting next ReadChunkTask is="+current;
							System.out.println(debugMessage);
						}
					}
					else
					{
						return -1; // EOF
					}
				}
			}
			else
			{
				if (!chunkIterator.hasNext())
					return -1;// EOF

				ChunkEntry entry = chunkIterator.next();
				long lDestID = entry.getDestID();

				// Each chunk may live at a different destination. If no manager exists for it, the
				// read fails.
				CloudStorage manager = registry.getCloudManager(lDestID);
				if (manager == null)
				{
					String errMsg = MessageFormat.format(
							modName + "Failed to locate the required chunk because this is no CloudManager for lDestID={0}",
							lDestID);
					throw new BackupSetIndexError(errMsg);
				}

				// The path index follows the iteration position, so chunks must arrive in their
				// stored order.
				String physicalFilePath = fileSystem.getPhysicalFilePath(backupFile, nextChunkIndex++);
				current = manager.openInputStream(physicalFilePath);
				if (manager instanceof LocalDiskManager)
				{
					current = new CountingInputStream(current, manager.getExpectedLength());
				}
			}
		}

		int length = current.read(buffer, offset, maxLength);
		// For an unchunked file, -1 is returned as is; for a chunked file, reading moves on to the
		// next chunk.
		if (hasChunks && length == -1)	
		{
			current.close();
			current = null;
			return read(buffer, offset, maxLength);
		}

		return length;
	}

	public void close() throws IOException
	{
		if (closed)
		{
			return;
		}
		// The flag is set before anything is released, so a second call does nothing, and waiting
		// acquireBuffer() calls return null on their next check.
		closed = true;

		// A pending task is interrupted before its stream is closed.
		if (current instanceof ReadLaterChunkTask)
		{
			// stop the pending read task
			((ReadLaterChunkTask) current).interrupt();
		}

		if (current != null)
		{
			current.close();
		}
		current = null;

		// Locks the same monitor as acquireBuffer() and releaseBuffer(), which share these lists.
		synchronized (this)
		{
			readTasks.clear();
			freeBuffers.clear();
		}
	}

	public void reset() throws IOException
	{
		// Always fails; markSupported() stays false as inherited.
		throw new IOException("[ChunkedInputStream.reset] reset() is not supported");
	}

	/**
	 * Acquire a buffer that can be used to acquire data.  This throttles
	 * the amount of memory allocated such that the reading thread can
	 * only read ahead two buffers of 64MB data.  Once the limit is
	 * reached, the task will block until it can supply a buffer.
	 * Returns null if the stream is closed while waiting.
	 */
	private synchronized byte[] acquireBuffer(int expectedSeq) throws InterruptedException
	{
		// At most two 67108864-byte (64 MiB) buffers are outstanding, so read-ahead holds up to
		// 128 MiB per stream.
		int maxBuffer = 2;
		
		// 1. wait until a buffer may be allocated and
		//    we reach the sequence number that we expect.
		while (inUseBuffers >= maxBuffer
				|| nextSeq != expectedSeq)
		{
			if (closed)
			{
				// owner is going away before it has finished reading a backup file.
				return null;
			}
			// The timeout makes the loop recheck closed even though close() never calls
			// notifyAll().
			wait(1000);
		}

		// 2. buffers are handed out in sequence order.
		inUseBuffers++;
		// Sequence numbers hand out buffers strictly in chunk order: task 0, then 1, and so on.
		nextSeq++;

		if (freeBuffers.isEmpty())
		{
			// Pooled buffers are reused before a new one is allocated.
			return new byte[67108864];
		}
		else
		{
			return freeBuffers.removeFirst();
		}
	}

	/**
	 * Once the task has finished pouring data into the buffer,
	 * it should release it.  There is no check on whether the
	 * buffers are returned or not.
	 */
	private synchronized void releaseBuffer(byte[] buffer)
	{
		// The null that acquireBuffer() returns after close can be passed back here without
		// changing the count.
		if (buffer == null)
		{
			return;
		}
		inUseBuffers--;
		freeBuffers.add(buffer);

		// notfiy the readLater chunk tasks that they can
		// go ahead and read data
		notifyAll();
	}
}
