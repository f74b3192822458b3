/*
 * Fills one slot of the owning ReadAheadInputStream2 window with a block of source data.
 * readRawData reads into a private staging buffer in aligned mode, into a pooled ByteBuffer
 * through the channel source, or straight into the owner's shared block buffer. In the last two
 * cases it publishes the slot's offset and length under the owner's monitor and wakes waiting
 * readers. In aligned, asynchronous mode the caller then waits on this loader until run has
 * started and sets loadPending. run, on its own thread, copies the staged block through
 * postLoadBlock into the shared slot and publishes the resulting length. Timeouts and failures
 * land in owner.ioException, which readNext rethrows.
 */
package com.ixdaria.afc.io;

import lombok.SneakyThrows;

import java.io.IOException;
import java.nio.ByteBuffer;

class BlockLoader implements Runnable {
	final ReadAheadInputStream2 owner;
	private volatile boolean running;
	/**
	 * Set by readRawData and cleared in run's finally after each attempt, so each staged block
	 * goes through postLoadBlock at most once.
	 */
	volatile boolean loadPending;
	private final boolean synchronous;
	int bufferIdx;
	private int bytesRead;
	byte[] buffer;
	private long readPosition;
	private int blockIndex;

	public BlockLoader(ReadAheadInputStream2 iOwner, int iBufferIdx, boolean bSameThread) {
		owner = iOwner;
		running = false;
		loadPending = false;
		bufferIdx = iBufferIdx;
		synchronous = bSameThread;
		if (owner.isAligned()) {
			// The staging buffer exists only in aligned mode and holds blockSize bytes, although
			// loadBlock fills at most bufferSize of them.
			buffer = BufferPool.SINGLETON.allocByteArray(owner.blockSize);
		}
	}

	@SneakyThrows
	public int readRawData(int iBlockNumber, long iFilePosition) {
		// A null buffer here means run has already recycled it, or fillBuffers has dropped it.
		if (owner.isAligned() && buffer == null)
			throw new IOException("[ReadAheadInputStream.BlockLoader.readRawData]@" + owner.hashCode() + " BlockLoader has been closed already. (iBufferIdx=" + bufferIdx + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		blockIndex = iBlockNumber;
		readPosition = iFilePosition;
		if (owner.isAligned()) {
			bytesRead = owner.loadBlock(buffer, 0, owner.bufferSize, iBlockNumber);
		} else if (owner.useByteBuffers) {
			BackupInputStream bnis = (BackupInputStream) ((ChannelStream) owner.in).getSource();
			ByteBuffer byteBuffer = owner.byteBuffers[bufferIdx];
			if (byteBuffer == null) {
				owner.byteBuffers[bufferIdx] = byteBuffer = BufferPool.SINGLETON.allocByteBuffer(owner.bufferSize + ReadAheadConstants.BUFFER_PADDING);
				// Rewriting the volatile array field publishes the element write to threads that
				// read the field afterwards; the later self-assignments do the same.
				owner.byteBuffers = owner.byteBuffers;
			}
			final int position = BufferPositions.alignedPosition(byteBuffer);
			bytesRead = bnis.readBuffer(byteBuffer, position, owner.bufferSize);
			// At end of source nothing is published, and the slot keeps its previous state.
			if (bytesRead != -1) {
				synchronized (owner) {
					byteBuffer.position(position);
					owner.blockOffsets[bufferIdx] = position;
					owner.blockOffsets = owner.blockOffsets;
					owner.blockLengths[bufferIdx] = bytesRead;
					owner.blockLengths = owner.blockLengths;
					owner.notifyAll();
				}
			}
			if (ReadAheadInputStream2.DEBUG) {
				System.out.println(com.ixdaria.afc.util.DateUtil.getLogTime() + "[ReadAheadInputStream.BlockLoader.readRawData]@" + owner.hashCode() + " iRead value= " + bytesRead); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		} else {
			bytesRead = owner.loadBlock(owner.blockBuffers[bufferIdx], 0, owner.bufferSize, iBlockNumber);
			synchronized (owner) {
				owner.blockBuffers = owner.blockBuffers;
				owner.blockOffsets[bufferIdx] = 0;
				owner.blockOffsets = owner.blockOffsets;
				if (bytesRead == -1) {
					// -2 marks the slot free, so once eof is set readNext returns -1 for it.
					owner.blockLengths[bufferIdx] = -2;
				} else {
					owner.blockLengths[bufferIdx] = bytesRead;
				}
				owner.blockLengths = owner.blockLengths;
				owner.notifyAll();
			}
		}

		if (bytesRead == -1) {
			return bytesRead;
		} else if (!synchronous && owner.isAligned()) {
			synchronized (this) {
				long readTimeoutTime = 0;
				// Waits until run has set running; the deadline is checked after each five-second
				// wait, so with a 90-minute readTimeout it fails at the first wake-up past 90
				// minutes.
				while (!running) {
					// check if has timeout or not
					if (readTimeoutTime > 0 && readTimeoutTime < System.currentTimeMillis()) {
						String message = "[ReadAheadInputStream.BlockLoader.readRawData]@" + owner.hashCode() + " READ_TIMEOUT=" + ReadAheadInputStream2.readTimeout + " exceeded"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						owner.ioException = new ReadTimeoutException2(message);
						throw owner.ioException;
					}

					if (readTimeoutTime == 0) {
						readTimeoutTime = System.currentTimeMillis() + ReadAheadInputStream2.readTimeout;
					}

					wait(5000);
				}
				if (!(((ReadAheadInputStream2) owner).closed)) {
					loadPending = true;
				}
				// Wakes run, which waits on this same monitor for loadPending.
				notify();
			}
		}
		return bytesRead;
	}

	/**
	 * Lets close release any thread waiting on this loader.
	 */
	public synchronized void wakeWaiters() {
		notifyAll();
	}

	@SneakyThrows
	@Override
	public synchronized void run() {
		// Setting running and notifying releases a readRawData caller blocked in its start-up
		// wait.
		running = true;
		try {
			notify();

			long readTimeoutTime = 0;
			while (true) {
				// -2 means no post-load result, so the finally block publishes no length.
				int afterOverflowChecks = -2;
				try {
					try {
						// check if has timeout or not
						if (readTimeoutTime > 0 && readTimeoutTime < System.currentTimeMillis()) {
							readTimeoutTime = 0;
							String message = "[ReadAheadInputStream.BlockLoader.run]@" + owner.hashCode() + " READ_TIMEOUT=" + ReadAheadInputStream2.readTimeout + " exceeded"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							owner.ioException = new ReadTimeoutException2(message);
							throw owner.ioException;
						}

						if (readTimeoutTime == 0) {
							readTimeoutTime = System.currentTimeMillis() + ReadAheadInputStream2.readTimeout;
						}

						// wait releases this monitor, letting readRawData enter and set
						// loadPending.
						wait(5000);

						if (((ReadAheadInputStream2) owner).closed || bytesRead == -1)
							return;
						if (!loadPending)
							continue;

						try {
							afterOverflowChecks = owner.postLoadBlock(buffer, 0, bytesRead, owner.blockBuffers[bufferIdx], 0, owner.blockSize, blockIndex, readPosition);
							synchronized (owner) {
								owner.blockBuffers = owner.blockBuffers;
								readTimeoutTime = 0;
							}
						} catch (Throwable e) {
							readTimeoutTime = 0;
							throw e;
						}
					} catch (Throwable te) {
						// Only the first failure is kept, and failures after close are ignored.
						if (!(((ReadAheadInputStream2) owner).closed) && owner.ioException == null) {
							if (te instanceof ReadTimeoutException2) {
								owner.ioException = (ReadTimeoutException2) te;
							} else {
								owner.ioException = new IOException("[ReadAheadInputStream.BlockLoader.run]@" + owner.hashCode() + " Throwable=" + te.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								owner.ioException.initCause(te);
							}
							if (ReadAheadInputStream2.DEBUG) {
								owner.ioException.printStackTrace();
							}
						}
					}
				} finally {
					loadPending = false;
					if (((ReadAheadInputStream2) owner).closed || bytesRead == -1)
						return;
					synchronized (owner) {
						if (afterOverflowChecks != -2) {
							owner.blockOffsets[bufferIdx] = 0;
							owner.blockOffsets = owner.blockOffsets;
							owner.blockLengths[bufferIdx] = afterOverflowChecks;
							owner.blockLengths = owner.blockLengths;
						}
						// Readers are woken even when the load failed, so they can see
						// ioException.
						owner.notifyAll();
					}
				}
			}
		} finally {
			running = false;
			// After recycling, a further readRawData call throws the closed-loader exception.
			BufferPool.SINGLETON.recycle(buffer);
			buffer = null;
		}
	}
}
