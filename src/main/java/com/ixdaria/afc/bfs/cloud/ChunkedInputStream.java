/*
 * Presents a backed-up file as one input stream. A file without a chunk list is read from a single
 * physical file opened in the constructor. A chunked file is read by opening its chunks one after
 * another as each runs dry, each from the cloud storage its destination id selects, with
 * local-disk streams wrapped in ThrottledInputStream. acquireBuffer and releaseBuffer, guarded by
 * this object's monitor, let reading tasks take large buffers in strict sequence order with at
 * most two out at once, and close stops and empties that machinery.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ChunkedInputStream extends InputStream implements IConstant {

	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedInputStream.debug"));
	public static final String retryProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedInputStream.retry");
	public static final String upperSleepLimitProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedInputStream.upperSleepLimit");
	/**
	 * Default used when the retry property is missing, not a number or not positive.
	 */
	public static int retryCount = 10;
	public static int upperSleepLimit = 16;

	static {
		// Only a positive integer replaces the default; a value such as "0" or "abc" leaves 10,
		// with the parse error printed only in debug mode.
		if (retryProperty != null) {
			try {
				int i = Integer.parseInt(retryProperty);
				if (i > 0) {
					retryCount = i;
				}
			} catch (NumberFormatException ex) {
				if (debug) {
					ex.printStackTrace();
				}
			}
		}
		if (debug) {
			System.out.println("[ChunkedInputStream] iRetry: " + retryCount);
		}
		// Same rule as the retry property: a non-positive or non-numeric value keeps the default
		// of 16.
		if (upperSleepLimitProperty != null) {
			try {
				int i = Integer.parseInt(upperSleepLimitProperty);
				if (i > 0) {
					upperSleepLimit = i;
				}
			} catch (NumberFormatException ex) {
				if (debug) {
					ex.printStackTrace();
				}
			}
		}
		if (debug) {
			System.out.println("[ChunkedInputStream] iUpperSleepLimit: " + upperSleepLimit);
		}
	}

	private final RuntimeContext taskPool = new RuntimeContext(2);

	volatile boolean closed = false;
	volatile ChunkedStreamException failure = null;
	/**
	 * Count of buffers handed out and not yet returned, changed only inside the synchronized
	 * acquireBuffer and releaseBuffer.
	 */
	private volatile int activeReads = 0;
	/**
	 * Sequence number whose turn it is to take a buffer; each grant moves it on by one.
	 */
	private volatile int nextSequence = 0;
	private LinkedList<ReadChunkTask> readTasks = new LinkedList<>();
	/**
	 * Buffers returned by releaseBuffer, reused before any new one is allocated.
	 */
	private LinkedList<byte[]> bufferPool = new LinkedList<>();
	private InputStream currentStream = null;
	/**
	 * Position of the next chunk to open, passed as the chunk index of its physical path.
	 */
	private int chunkIndex = 0;
	AbstractCloudFileSystem namer;
	CloudDestinations cloudManagers;
	BackupFile backupFile;
	private Iterator<ChunkInfo> chunkIterator;
	private boolean useChunks;//is chunk?
	private boolean readLater;

	public ChunkedInputStream(AbstractCloudFileSystem namer, CloudDestinations cloudManagers, BackupFile backupFile) throws ChunkedStreamException {
		final String _method_ = "[ChunkedInputStream.init] ";

		this.namer = namer;
		this.cloudManagers = cloudManagers;
		this.backupFile = backupFile;
		List<ChunkInfo> list = backupFile.getChunks();
		// A null or empty chunk list makes the file non-chunked, read from one physical file.
		useChunks = list != null && !list.isEmpty();
		readLater = false;

		if (readLater) {
			String backupFileName = backupFile.getFullPath();
			int arraySequenceNumber = 0;
			for (ChunkInfo chunk : list) {
				ReadChunkTask task = new ReadChunkTask(this, chunk, arraySequenceNumber);
				readTasks.add(task);

				String taskName = backupFileName + " [" + arraySequenceNumber + "]";
				try {
					this.taskPool.runTask(task, taskName, false); // submit -> runTask: the form that passes the interrupt the catch expects (as ChunkedOutputStream)
					++arraySequenceNumber;
				} catch (InterruptedException e) {
					String slangMessage = "[ChunkedInputStream.init] Failed to initialize ReadLaterChunkTask for {0}";
					String format = "[ChunkedInputStream.init] Failed to initialize ReadLaterChunkTask for {0}";
					MessageFormat mf = new MessageFormat(format);
					format = mf.format(new Object[]{backupFile.getFullPath()});
					throw new ChunkedStreamException(format, e);
				}
			}
		} else if (useChunks) {
			chunkIterator = list.iterator();
		} else {
			String filePath;
			// With a data id the path is built from the file's data record, using the backup job
			// that holds the data, its block sequence and its shrink count.
			if (backupFile.getDataID() != null) {
				FileChunk blockKeys = namer.getFileData(backupFile.getInBackupJob(), backupFile.getFullPath(), backupFile, true);
				filePath = namer.getPhysicalFilePath(backupFile.getInBackupJob(),
						backupFile.getFullPath(),
						backupFile.getType(),
						BackupFile.decodeBackupJob(blockKeys.getBackupByJob()),
						0,
						blockKeys.getBlockSeq(),
						false,
						false,
						backupFile.isNewBlockGroup(),
						blockKeys.getShrinkCount());
			}/*all other types of files*/ else {
				filePath = namer.getPhysicalFilePath(backupFile, 0);
			}
			// The single file is read from the storage found for destination id 0.
			CloudStorage fm = cloudManagers.findCloudManager(0L);
			try {
				// Opened eagerly, so an open failure surfaces from the constructor rather than
				// from the first read.
				currentStream = fm.openStream(filePath);

				if (fm instanceof LocalDiskManager) {
					// need to use ThrottledInputStream for reading from local disk to limit reading speed
					currentStream = new ThrottledInputStream(currentStream, fm.getOptions());
				}
			} catch (CloudException ex) {
				String slangMessage = "[ChunkedInputStream.init] Failed to obtain InputStream for non-chunked backup file at ''{0}'' from CloudManager=''{1}''";
				String format = "[ChunkedInputStream.init] Failed to obtain InputStream for non-chunked backup file at ''{0}'' from CloudManager=''{1}''";
				MessageFormat mf = new MessageFormat(format);
				format = mf.format(new Object[]{filePath, fm.toString()});
				throw new ChunkedStreamException(format, ex);

			}

		}

	}

	public int read() throws IOException {
		byte[] data = new byte[1];
		int size = this.read(data, 0, 1);
		if (size == -1) {
			return -1;
		} else {
			// Masking turns the signed byte into 0 to 255 so only end of stream yields -1; a
			// stored byte 0xFF comes back as 255, not -1.
			return data[0] & 255;
		}
	}

	public int read(byte b[]) throws IOException {
		return this.read(b, 0, b.length);
	}

	public int read(byte b[], int off, int len) throws IOException {
		final String _method_ = "[ChunkedInputStream.read] ";

		// Closed is tested before failure, so a read after close reports the close even when a
		// task has failed.
		if (this.closed) {
			String format = "[ChunkedInputStream.read]  InputStream for backup file, {0}, has been closed already";
			MessageFormat mf = new MessageFormat(format);
			format = mf.format(new Object[]{this.backupFile.getFullPath()});
			throw new ChunkedStreamException(format);
		}
		// failure is written elsewhere in the package; once set, every read rethrows that same
		// exception.
		if (this.failure != null) {
			throw this.failure;
		}
		int iBytes;

		if (currentStream == null) {
			// Without chunks the only stream was opened in the constructor, so none being held
			// means nothing is left to read.
			if (!useChunks) {
				return -1;
			} else if (readLater) {
				synchronized (this) {
					if (!this.readTasks.isEmpty()) {
						currentStream = this.readTasks.removeFirst();
						if (debug) {
							String message = Thread.currentThread() + "[ChunkedInputStream.read] ";
							message += "Getting next ReadChunkTask is=" + currentStream;
							System.out.println(message);
						}
					} else {
						return -1;
					}
				}
			} else if (chunkIterator.hasNext()) {
				ChunkInfo chunk = chunkIterator.next();

				long ldestId = chunk.getDestId();
				CloudStorage fm = this.cloudManagers.findCloudManager(ldestId);
				// A chunk whose destination has no storage fails the whole read rather than being
				// skipped.
				if (fm == null) {
					String sMessage = "[ChunkedInputStream.read] Failed to locate the required chunk because this is no CloudManager for lDestID={0}";
					String format = "[ChunkedInputStream.read] Failed to locate the required chunk because this is no CloudManager for lDestID={0}";
					MessageFormat mf = new MessageFormat(format);
					format = mf.format(new Object[]{ldestId});
					throw new ChunkedStreamException(format);
				}
				// Post-increment: the first chunk opened uses index 0, the second 1, following the
				// order of the chunk list.
				currentStream = fm.openStream(namer.getPhysicalFilePath(backupFile, chunkIndex++));

				if (fm instanceof LocalDiskManager) {
					// need to use ThrottledInputStream for reading from local disk to limit reading speed
					currentStream = new ThrottledInputStream(currentStream, fm.getOptions());
				}
			} else {
				return -1;
			}
		}
		// One call reads from one chunk only, so it can return fewer than len bytes even when more
		// chunks follow.
		iBytes = currentStream.read(b, off, len);
		// current chunk exhausted, continue with the next one
		if (useChunks && iBytes == -1) {
			currentStream.close();
			currentStream = null;
			// Opens the next chunk and reads again: for chunks A of 3 bytes and B, once A's bytes
			// are read the next call gets -1 from A, closes it and returns B's first bytes. It
			// returns -1 once the iterator is empty, and each empty chunk in a row adds one stack
			// frame.
			return this.read(b, off, len);
		}
		return iBytes;
	}

	public void close() throws IOException {
		// Repeat calls return at once.
		if (closed) {
			return;
		}
		closed = true;
		// A reading task is aborted before its stream is closed.
		if (currentStream instanceof ReadChunkTask) {
			ReadChunkTask task = (ReadChunkTask) currentStream;
			task.abort();
		}
		if (currentStream != null) {
			currentStream.close();
		}
		currentStream = null;
		// Cleared under the same monitor acquireBuffer and releaseBuffer hold, so they never see
		// the lists half emptied.
		synchronized (this) {
			readTasks.clear();
			bufferPool.clear();
		}
	}

	public void reset() throws IOException {
		throw new IOException("[ChunkedInputStream.reset] reset() is not supported");
	}

	/**
	 * Blocks the calling task until fewer than two buffers are out and nextSequence equals its
	 * number, then takes that turn and returns a pooled buffer or a new one of 0x4000000 =
	 * 67,108,864 bytes. With tasks 0, 1 and 2, tasks 0 and 1 get buffers at once and task 2 waits
	 * for a release. Returns null if the stream is closed while waiting.
	 */
	synchronized byte[] acquireBuffer(int arraySequenceNumber) throws InterruptedException {
		// Wait until fewer than two reads are active and it is this sequence number's turn.
		while (activeReads >= 2 || nextSequence != arraySequenceNumber) {
			if (this.closed){
				return null;
			}
			// Wait timed out for 1 second then recheck if can proceed.
			wait(1000);
		}

		++activeReads;
		++nextSequence;
		return bufferPool.isEmpty() ? new byte[0x4000000] : bufferPool.removeFirst();
	}

	/**
	 * Null is ignored, matching the null acquireBuffer returns after close, so activeReads is not
	 * lowered for a buffer that was never granted.
	 */
	synchronized void releaseBuffer(byte[] readBuffer) {
		if (readBuffer == null) {
			return;
		}
		--activeReads;
		bufferPool.add(readBuffer);
		// Wakes every waiter so the task whose sequence number is now due can recheck its
		// condition.
		notifyAll();
	}
}
