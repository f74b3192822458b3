package com.ixdaria.afc.io;

import com.ixdaria.afc.SystemInfo;

import lombok.SneakyThrows;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Serves reads from a ring of windowCount block buffers that loaders fill ahead of the reader. A
 * slot's blockLengths value is its byte count when ready, -2 when free and -3 while pending;
 * readNext waits on both -2 and -3. All waits and wakeups use this object's monitor.
 */
public class ReadAheadInputStream2 extends FilterInputStream implements ReadAheadConstants {
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.debug")); //$NON-NLS-1$  //$NON-NLS-2$

	// Default to 90 mins
	// SHORT_TIMEOUT is default to false; when set to true the timeout is 1 min
	public static final boolean SHORT_TIMEOUT = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.shortTimeout")); //$NON-NLS-1$  //$NON-NLS-2$
	public static final String TIMEOUT_PROPERTY = System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.timeout"); //$NON-NLS-1$
	protected static long readTimeout;
	static {
		long timeout = 0L;
		if (TIMEOUT_PROPERTY != null) {
			try {
				// The property is in minutes, so "5" gives 5 * 60 * 1000 = 300000 ms. Unparsable,
				// zero or negative values leave timeout at 0, which selects the default below.
				timeout = Integer.parseInt(TIMEOUT_PROPERTY) * 60 * 1000;
			} catch (NumberFormatException nfe) {
				if (DEBUG) {
					nfe.printStackTrace();
				}
			}
		}

		if (timeout > 0L) {
			readTimeout = timeout;
		} else {
			// 1 minute is 60000 ms and 90 minutes is 5400000 ms.
			readTimeout = SHORT_TIMEOUT ? 1 * 60 * 1000 : 90 * 60 * 1000;
		}
		if (DEBUG) {
			System.out.println("[ReadAheadInputStream] READ_TIMEOUT: " + readTimeout); //$NON-NLS-1$
		}
	}

	protected volatile IOException ioException = null;
	volatile boolean eof = false;
	volatile boolean closed = false;
	volatile boolean sourceExhausted = false; // set once readRawData stops delivering blocks
	volatile boolean loadingFinished = false;
	volatile boolean allBlocksLoaded = false;
	volatile long streamOffset = 0L; // the start offset in the "in" stream of the next block to be loaded.
	volatile int blockNumber = 0;
	private volatile int readIndex = 0; // the block index of the buffer that is to be read.
	volatile int fillIndex = 0; // the block index of the buffer that is to be filled with data.
	volatile int[] blockLengths; // if the value > 0, length of data of the buffer; if the value == -2, buffer is free to be filled.
	volatile byte[][] blockBuffers;
	volatile ByteBuffer[] byteBuffers;
	volatile int[] blockOffsets;
	volatile BlockLoader[] blockLoaders;

	public static final String overrideWindowSize = System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.overrideWindowSize"); //$NON-NLS-1$
	public static final int windowSize;

	static {
		// The processor count is clamped to 2..8 before rounding, but the override is not clamped.
		// A non-numeric override throws NumberFormatException during class initialization.
		windowSize = (overrideWindowSize == null) ?
					// number of CPU processors, min = 2, max = 8
					com.ixdaria.afc.util.MathUtil.roundToPower(Math.min(8, Math.max(SystemInfo.getNumberOfProcessors(), 2)), 2) :
					com.ixdaria.afc.util.MathUtil.roundToPower(Integer.parseInt(overrideWindowSize), 2);
	}

	private static final long maxMemory = Runtime.getRuntime().maxMemory();
	public static final int bufferCount;

	static {
		// if the heap size > 1GB, use up to 4 block buffers
		// if the heap size <= 1GB, use up to 2 block buffers
		bufferCount = (maxMemory <= (1024 * 1024 * 1024)) ? Math.min(2, windowSize) : Math.min(4, windowSize);
	}

	final boolean useByteBuffers;
	int bufferSize, // size of each block
			blockSize, // bufferSize + 2048
			windowCount, // count of blocks read-ahead of current reading position to improve performance
			windowMask; // bit mask used to provide wrap-around access to array

	private ReadAheadTask readAheadTask;

	ReadAheadInputStream2(InputStream iInputStream, int iWindowSize, int iBufferSize, boolean bSuppressAlignedBuffer) {
		super(iInputStream);
		this.readAheadTask = new ReadAheadTask(this);
		if (DEBUG) {
			String string = com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.init]@" + hashCode() + " iWindowSize=" + iWindowSize + " iBufferSize=" + iBufferSize + " bSuppressAlignedBuffer=" + bSuppressAlignedBuffer; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			System.out.println(string);
		}

		if (iBufferSize <= 0) {
			throw new IllegalArgumentException("Buffer size <= 0"); //$NON-NLS-1$
		}

		windowCount = iWindowSize;
		// The mask wraps indexes only when iWindowSize is a power of two. With 4, the mask is 3,
		// and (3 + 1) & 3 = 0.
		windowMask = iWindowSize - 1;
		bufferSize = iBufferSize;
		// Loaders read at most bufferSize bytes into a slot. The extra 2048 bytes give
		// postLoadBlock room to write up to blockSize.
		blockSize = bufferSize + 2048;

		// allocate shared blockBuffers
		blockBuffers = new byte[iWindowSize][];

		for (int i = 0; i < iWindowSize; i++) {
			blockBuffers[i] = BufferPool.SINGLETON.allocByteArray(blockSize);
		}

		byteBuffers = new ByteBuffer[windowCount];

		blockLengths = new int[iWindowSize];
		blockOffsets = new int[iWindowSize];

		blockLoaders = new BlockLoader[iWindowSize];

		for (int i = 0; i < iWindowSize; i++) {
			blockOffsets[i] = 0;
			// Every slot starts free, so readNext waits until a loader publishes a block.
			blockLengths[i] = -2;
		}

		// BlockLoader casts in to ChannelStream in byte-buffer mode, so that mode is enabled only
		// when the source really is one.
		useByteBuffers = !BackupInputStream.SUPPRESS_ALIGNED_BUFFER && !bSuppressAlignedBuffer && (iInputStream instanceof ChannelStream);
	}

	protected void startReadAhead() {
		executor.execute(readAheadTask);
	}

	/** {@inheritDoc} */
	// Just skip the bytes, not actually jump to the position.
	@Override
	public long skip(long n) {
		// Data is read and discarded rather than seeked, so skipping costs as much as reading.
		if (n <= 0) {
			return 0;
		}
		// Maximum number of bytes to skip at once.
		final int step = (int) Math.min(1L << 16, n);
		long remaining = n;
		// Loop only as long as the number of desired bytes
		// have not been skipped yet.
		while (remaining > 0) {
			byte skip[] = new byte[step];
			// Try to skip *step* bytes. Note that read(byte[]) may
			// actually read fewer than *step* bytes, so we need to
			// check how much was actually skipped from the return
			// value and adjust the actual number of bytes to read
			// next time through the loop appropriately.
			int n1 = read(skip, 0, (int) Math.min(step, remaining));
			// At end of stream the loop stops early, and the return value is less than n.
			if (n1 < 0) {
				// Reached EOF
				break;
			}
			remaining -= n1;
		}
		// For example, n = 100000 with step 65536 reads 65536 and then 34464 bytes, and returns
		// 100000.
		return n - remaining;
	}

	/** {@inheritDoc} */
	@Override
	public int read() {
		byte b[] = new byte[1];
		if (read(b, 0, 1) == -1) {
			return -1;
		} else {
			// The mask turns byte 0xFF into 255 instead of -1, which keeps -1 for end of stream.
			return ((int) b[0] & 0xff);
		}
	}

	/** {@inheritDoc} */
	@Override
	public int read(byte b[], int off, int len) {
		// len is clamped to the room left in b after off. A negative off or len is not rejected
		// here.
		len = Math.min(len, b.length - off);
		int iToRead = len;
		final int iTRead = iToRead;
		int read = readNext(b, off, iToRead);
		// readNext returns at most what remains in the current block. With 100 bytes left and len
		// 250, it returns 100 and the rest comes from the next blocks.
		while (read < iTRead) {
			if (read == -1) {
				break;
			}
			// Try again if have not finished reading.
			final int n1 = readNext(b, off + read, iToRead - read);
			// End of stream after a partial read returns the partial count. The next call then
			// returns -1.
			if (n1 <= 0) {
				break;
			}
			read += n1;
		}
		return read;
	}

	@SneakyThrows
	@Override
	public void close() {
		// A second close returns at once.
		if (closed) {
			return;
		}
		if (DEBUG) {
			System.out.println(com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.close]@" + hashCode()); //$NON-NLS-1$
		}
		// closed is set before anything is released, so loaders and waiting readers see it and
		// stop instead of touching freed buffers.
		closed = true;
		in.close();
		for (int i = 0; i < windowCount; i++) {
			BufferPool.SINGLETON.recycle(blockBuffers[i]);
			if (null != blockLoaders[i]) {
				// Loaders waiting on their own monitor are woken so they recheck closed and exit.
				blockLoaders[i].wakeWaiters();
				blockLoaders[i] = null;
			}
		}

		// Arrays are dropped under the owner lock, and notifyAll wakes readNext so it rechecks
		// closed and throws.
		synchronized (this) {
			in = null;
			blockBuffers = null;
			for (ByteBuffer byteBuffer : byteBuffers) {
				BufferPool.SINGLETON.recycle(byteBuffer);
			}
			byteBuffers = null;
			blockLengths = null;
			blockOffsets = null;
			blockLoaders = null;
			notifyAll();
		}
	}

	/**
	 * <p>
	 * Copies a loaded block into a block buffer of this <code>ReadAheadInputStream2</code>. This method is used to
	 * move data loaded by <code>BlockLoader</code> into blockBuffers.
	 * </p>
	 * <p>
	 * Subclasses may override this method.
	 * </p>
	 * @param iPreBuffer is the buffer where the whole block is copied
	 * @param iPreOffset is the offset in iPreBuffer where the whole block is to be copied
	 * @param iPreLength is the length of the block in iPreBuffer
	 * @param iBuffer is the buffer where the data should be copied
	 * @param iOffset is the offset in iBuffer where the data should be copied
	 * @param iMaxLength is the maximum length of data bytes to be copied in iBuffer
	 * @param iBlockNumber is the serial block number of the block to be processed.
	 * @param iStreamOffset is the offset of the iPreBuffer in the stream.
	 * @throws IOException if there is failure in processing the whole block of data.
	 * @return the number of bytes actually copied in iBuffer.
	 */
	@SuppressWarnings("unused")
	protected int postLoadBlock(byte[] iPreBuffer, int iPreOffset, int iPreLength, byte[] iBuffer, int iOffset, int iMaxLength, int iBlockNumber, long iStreamOffset)
			throws IOException {
		if (iPreLength > iMaxLength) {
			throw new IOException("[ReadAheadInputStream.postLoadBlock]@" + hashCode() + " len>iPreLength"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		System.arraycopy(iPreBuffer, iPreOffset, iBuffer, iOffset, iPreLength);
		return iPreLength;
	}

	/**
	 * Whether loaded blocks are passed through postLoadBlock before they can be read.
	 * <p>
	 * Subclasses may override this method.
	 * </p>
	 * @return true if blocks are post-loaded; otherwise false. Default is false.
	 */
	protected boolean isAligned() {
		// When false, loaders write straight into blockBuffers and postLoadBlock is never called.
		return false;
	}

	@SuppressWarnings("unused")
	protected int readRawData(byte iBuffer[], int iOffset, int iLength) {
		// The default returns -1, so the first filling loop in fillBuffers never runs unless a
		// subclass supplies data.
		return -1;
	}

	@SuppressWarnings("unused")
	protected int readBlockAt(byte iBuffer[], int iOffset, int iMaxLength, int iBlockNumber, long iStreamOffset) throws IOException {
		return -1;
	}

	protected int loadBlock(byte b[], int off, int len, int iBlockNumber)
			throws IOException {
		if (closed) {
			throw new IOException("[ReadAheadInputStream.loadBlock]@" + hashCode() + " FastBufferedReader has been closed already."); //$NON-NLS-1$ //$NON-NLS-2$
		} else if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return 0;
		}

		if (ioException != null) {
			throw ioException;
		}

		// A first read of 0 or -1 is returned unchanged. Otherwise reads repeat until len bytes
		// are gathered or the source stops.
		int iCSourceRead = in.read(b, off, len);
		if (iCSourceRead <= 0) {
			return iCSourceRead;
		}

		int iCumulativeRead = iCSourceRead;
		while (iCumulativeRead < len) {
			int iASourceRead = in.read(b, off + iCumulativeRead, len - iCumulativeRead);
			// A block cut short by end of stream returns the bytes gathered so far, and the
			// following call gets -1.
			if (iASourceRead <= 0) { // if iASourceRead < 0, it means source stream reaches EOF
				break;
			}
			iCumulativeRead += iASourceRead;
		}
		return iCumulativeRead;
	}

	@SneakyThrows
	protected boolean readFully(InputStream stream, byte b[], int off, int len) {
		// An error already recorded by a loader or a timeout is rethrown before any more reading.
		if (ioException != null) {
			throw ioException;
		}

		int iCumulativeRead = 0;
		do {
			if (DEBUG) {
				String string = com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.readFully]@" + hashCode() + " b.length=" + b.length + " off=" + off + " len=" + len + " iCumulativeRead=" + iCumulativeRead; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				System.out.println(string);
			}

			try {
				final int iBRead = stream.read(b, off + iCumulativeRead, len - iCumulativeRead);
				// false is returned even when some bytes were already copied into b.
				if (iBRead == -1) {
					return false;
				}
				iCumulativeRead += iBRead;
			} catch (IndexOutOfBoundsException e) {
				final StringBuilder message = new StringBuilder();
				message.append("Cannot read fully. Block number = " + blockNumber); //$NON-NLS-1$
				message.append(", b.length = " + b.length); //$NON-NLS-1$
				message.append(", off = " + off); //$NON-NLS-1$
				message.append(", len = " + len); //$NON-NLS-1$
				message.append(", iCumulativeRead = " + iCumulativeRead); //$NON-NLS-1$
				message.append(", off + iCumulativeRead = " + (off + iCumulativeRead)); //$NON-NLS-1$
				message.append(", len - iCumulativeRead = " + (len - iCumulativeRead)); //$NON-NLS-1$
				final String detailMessage = e.getMessage();
				if (detailMessage != null && !"".equals(detailMessage)) { //$NON-NLS-1$
					message.append(". Reason = " + detailMessage); //$NON-NLS-1$
				}
				throw new IndexOutOfBoundsException(message.toString());
			}
		} while (len != iCumulativeRead);
		return true;
	}

	/**
	 * Synchronously fill buffers.
	 * @return if the source stream reaches EOF. if it reaches EOF, no effort to fill more blocks.
	 */
	@SuppressWarnings("unused")
	protected synchronized boolean fillBuffers()
			throws IOException {
		// Filling stops when fillIndex reaches half the window; with windowCount 8 that is index
		// 4. Data is taken from three sources in order: readRawData, a synchronous BlockLoader,
		// then readBlockAt.
		final int iHalfWC = windowCount >> 1;
		int iBRead;
		int sumiBlocksRead = 0;
		while ((iBRead = readRawData(blockBuffers[fillIndex], 0, blockSize)) >= 0) {
			blockLengths[fillIndex++] = iBRead;
			fillIndex &= windowMask;
			// check if current pointer has reach at the mid-pointer, if it does, stop filling.
			if (fillIndex == iHalfWC) {
				return eof;
			}
		}
		sourceExhausted = true;
		// A synchronous loader never waits for run(), so the loads here complete on the calling
		// thread.
		BlockLoader iBlockLoader = new BlockLoader(this, fillIndex, true);
		try {
			while ((iBRead = iBlockLoader.readRawData(blockNumber, streamOffset)) >= 0) {
				if (isAligned()) {
					// In aligned mode the loader reads into its private buffer, and the data only
					// reaches the slot through postLoadBlock. In the other modes the loader has
					// already published blockLengths.
					int iPostRead = postLoadBlock(iBlockLoader.buffer, 0, iBRead, blockBuffers[fillIndex], 0, blockSize, blockNumber, streamOffset);
					blockLengths[fillIndex] = iPostRead;
				}

				streamOffset += iBRead;
				fillIndex++;
				fillIndex &= windowMask;
				blockNumber++;
				// The same loader is pointed at the next slot before the next load.
				iBlockLoader.bufferIdx = fillIndex;
				// check if current pointer has reach at the mid-pointer, if it does, stop filling.
				if (fillIndex == iHalfWC) {
					return eof;
				}
			}
		} finally {
			// Clearing the buffer makes any later aligned readRawData on this loader throw.
			iBlockLoader.buffer = null;
		}
		loadingFinished = true;

		while ((iBRead = readBlockAt(blockBuffers[fillIndex], 0, blockSize, blockNumber, streamOffset)) >= 0) {
			blockLengths[fillIndex] = iBRead;
			streamOffset += iBRead;
			fillIndex++;
			fillIndex &= windowMask;
			blockNumber++;
			// check if current pointer has reach at the mid-pointer, if it does, stop filling.
			if (fillIndex == iHalfWC) {
				return eof;
			}
		}
		// eof is set only after all three sources report no more data.
		allBlocksLoaded = true;
		eof = true;
		return eof;
	}

	@SneakyThrows
	private synchronized int readNext(byte b[], int off, int len) {
		try {
			int iToUseIdx = 0;
			long readTimeoutTime = 0;
			if (closed) {
				throw new IOException("[ReadAheadInputStream.readNext]@" + hashCode() + " ReadAheadInputStream has been closed already."); //$NON-NLS-1$ //$NON-NLS-2$
			}

			if (ioException != null) {
				throw ioException;
			}

			// The timeout is measured from the first wait. Each wait lasts at most 5 s, so expiry
			// is noticed up to 5 s late.
			while (closed || (iToUseIdx = blockLengths[readIndex]) == -2 || iToUseIdx == -3) {
				if (closed) {
					throw new IOException("[ReadAheadInputStream.readNext]@" + hashCode() + " ReadAheadInputStream has been closed already."); //$NON-NLS-1$ //$NON-NLS-2$
				}

				if (ioException != null) {
					throw ioException;
				}

				// Only a free slot means end of stream. A pending slot (-3) keeps waiting even
				// after eof.
				if (eof && iToUseIdx == -2) {
					return -1;
				}

				// check if has timeout or not
				if (readTimeoutTime > 0 && readTimeoutTime < System.currentTimeMillis()) {
					String message = "[ReadAheadInputStream.readNext]@" + hashCode() + " READ_TIMEOUT=" + readTimeout + " exceeded"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					// Storing the exception makes every later read and loader fail with the same
					// error.
					ioException = new ReadTimeoutException2(message);
					throw ioException;
				}

				if (readTimeoutTime == 0) {
					readTimeoutTime = System.currentTimeMillis() + readTimeout;
				}

				try {
					if (DEBUG) {
						long lStartTime = System.currentTimeMillis();
						this.wait(5000);
						long lEndTime = System.currentTimeMillis();
						System.out.println(com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.readNext]@" + hashCode() + " iToUseIdx=" + readIndex + " Slept for " + (lEndTime - lStartTime) + "ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					} else {
						this.wait(5000);
					}
				} catch (InterruptedException ie) {
					// Interruption is reported as an IOException. The interrupt flag is already
					// cleared by wait.
					throw new IOException("[ReadAheadInputStream.readNext]@" + hashCode() + " FastBufferedReader has been interrupted. Error=" + ie.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}

			int iRead;
			if (DEBUG) {
				String string = com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.readNext]@" + hashCode() + " iToUseIdx=" + readIndex + " aiBufferOffset[iToUseIdx]=" + blockOffsets[readIndex] + " aiBufferLength[iToUseIdx]=" + blockLengths[readIndex] + " off=" + off + " len=" + len; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				System.out.println(string);
			}
			// A partial read advances the slot's offset and shrinks its length, so the slot stays
			// at readIndex. In byte-buffer mode, get also advances the buffer's own position.
			if (len < blockLengths[readIndex]) {
				if (byteBuffers[readIndex] != null) {
					byteBuffers[readIndex].get(b, off, len);
				} else {
					System.arraycopy(blockBuffers[readIndex], blockOffsets[readIndex], b, off, len);
				}
				// Re-assigning the volatile field publishes the element writes above to threads
				// that next read the field.
				blockBuffers = blockBuffers;
				blockOffsets[readIndex] += len;
				blockOffsets = blockOffsets;
				blockLengths[readIndex] -= len;
				blockLengths = blockLengths;
				iRead = len;
			} else {
				if (byteBuffers[readIndex] != null) {
					byteBuffers[readIndex].get(b, off, blockLengths[readIndex]);
				} else {
					System.arraycopy(blockBuffers[readIndex], blockOffsets[readIndex], b, off, blockLengths[readIndex]);
				}
				iRead = blockLengths[readIndex];
				blockBuffers = blockBuffers;
				blockOffsets[readIndex] = 0;
				blockOffsets = blockOffsets;
				blockLengths[readIndex] = -2;
				blockLengths = blockLengths;
				readIndex = (readIndex + 1) & windowMask;
				notifyAll();
			}
			return iRead;
		} catch (RuntimeException re) {
			// Runtime failures are rethrown with the slot state, which helps trace bad offsets or
			// lengths.
			String string = com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.readNext]@" + hashCode() + " iToUseIdx=" + readIndex + " aiBufferOffset[iToUseIdx]=" + blockOffsets[readIndex] + " aiBufferLength[iToUseIdx]=" + blockLengths[readIndex] + " off=" + off + " len=" + len; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			RuntimeException toThrow = new RuntimeException(string);
			toThrow.initCause(re);
			throw toThrow;
		}
	}

}
