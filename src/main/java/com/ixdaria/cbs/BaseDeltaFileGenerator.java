/*
 * Builds a delta from a block bitmap using two threads: the ProcessThread worker runs
 * generateFromBitmap, and the thread that called matchBlocks consumes its output.
 * generateFromBitmap walks the input one block at a time and hands each item over unitQueue.
 * matchBlocks takes each item and passes it through dispatchUnit to emitUnit, writeData, or
 * zeroOut/writeAllocated, then releases it. prepare must run before matchBlocks, because without
 * cbtBitmap generation fails with "CBT bitmap not found". A worker failure is stored in
 * ProcessThread.error and rethrown on the consuming thread, and the shared interrupted flag stops
 * both loops.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.cloud.ChunkNotFoundException;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaInterruptedException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.delta.DiskBitMap;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.virtualization.verifier.VerifyConfig;
import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.UtilException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class BaseDeltaFileGenerator extends DeltaFileGenerator
{
	/**
	 * Shift that turns a byte offset into a block index (offset >> blockShift). markBits and
	 * getBitmapSize rely on 1 << blockShift matching bufferSize.
	 */
	protected int blockShift;
	/**
	 * Percentage from 0 to 100 returned by getProgress. The worker thread writes it during
	 * generation.
	 */
	protected int progress;
	/**
	 * A clear bit sends a block down the previous-chunk path without reading it. A set bit makes
	 * the block be read, unless skippedMap says otherwise.
	 */
	protected BitMap cbtBitmap = null;
	/**
	 * Consulted only for blocks whose cbtBitmap bit is set. A clear bit here queues that block as
	 * a previous chunk, without reading it and without the zero fallback.
	 */
	protected DiskBitMap skippedMap = null;
	protected String tempPath;
	protected String cbtPath;
	protected String basePath;
	/**
	 * Sum of the sizes passed to writeAllocated, reported by logSkipStats.
	 */
	protected long zeroedBytes = 0L;    // diagnostic counter

	/**
	 * A SynchronousQueue has no capacity, so each offer completes only when the consumer takes the
	 * item. The worker therefore never runs more than one item ahead of dispatch.
	 */
	private final BlockingQueue<QueueItem> unitQueue = new SynchronousQueue<>();

	protected BaseDeltaFileGenerator(
			DeltaSettings settings,
			DeltaEventSource deltaEventSource,
			String name,
			long source,
			String checksum,
			File file,
			InputStream input,
			InputStream peer,
			int bufferSize,
			long maxSize,
			boolean noChecksum,
			boolean quickTestChecksum,
			boolean useV2Checksum,
			boolean maxChecksumSize,
			DeltaUtil deltaUtil,
			String cbtPath,
			String basePath,
			String tempPath)
	{
		// When there is no input stream, useV2Checksum is forced on.
		super(
				settings,
				deltaEventSource,
				name,
				source,
				checksum,
				file,
				input,
				peer,
				bufferSize,
				maxSize,
				noChecksum,
				quickTestChecksum,
				useV2Checksum || input == null,
				maxChecksumSize,
				deltaUtil);

		try
		{
			try
			{
				// A UtilException is wrapped in an IOException here. sneakyThrow below lets the
				// constructor throw it without declaring it.
				blockShift = BinaryUtil.getBitSize(this.bufferSize, false);
			}
			catch (UtilException e)
			{
				throw new IOException("Failed to create DeltaFileGenerator, Reason=" + e.getMessage(), e);
			}

			this.tempPath = tempPath;
			this.cbtPath = cbtPath;
			this.basePath = basePath;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * createSkipMap's return value becomes skippedMap. A skip map with no allocated and no
	 * reserved size is dropped, so changed blocks are always read.
	 */
	protected void prepare() throws IOException
	{
		cbtBitmap = createBitmap();
		skippedMap = createSkipMap();

		if (skippedMap != null)
		{
			if (skippedMap.getAllocatedSize() <= 0 && skippedMap.getReservedSize() <= 0)
			{
				skippedMap = null;
			}
		}
	}

	/**
	 * Starts the worker and then polls in 5 s slices, so worker errors and thread liveness are
	 * rechecked even when no item arrives. An IOException or DeltaException from the worker is
	 * rethrown as it is; any other Throwable is wrapped in a RuntimeException.
	 */
	@Override
	protected void matchBlocks() throws DeltaException, IOException
	{
		ProcessThread processThread = new ProcessThread(this);
		Thread thread = new Thread(processThread, "[DeltaFileGenerator][ProcessThread] " + getName());
		thread.start();

		while (!interrupted)
		{
			if (processThread.error != null)
			{
				if (processThread.error instanceof IOException)
				{
					throw (IOException)processThread.error;
				}
				if (processThread.error instanceof DeltaException)
				{
					throw (DeltaException)processThread.error;
				}
				throw new RuntimeException(processThread.error);
			}

			// Because an offer succeeds only when its item is taken, a worker that has finished
			// leaves nothing in the queue, so leaving the loop here loses no item.
			if (!thread.isAlive() && processThread.error == null)
			{
				break;
			}
			try
			{
				QueueItem unit = unitQueue.poll(5000, TimeUnit.MILLISECONDS);
				if (unit != null) {

					try
					{
						dispatchUnit(unit);
					}
					catch (Throwable e)
					{
						// Stops the worker, which would otherwise retry its offer forever.
						interrupted = true;
						throw e;
					}
				}
			}
			catch (InterruptedException ex)
			{
			}
		}

		try
		{
			// Also waits for the worker when the loop ends because interrupted was set; the worker
			// notices the flag within one offer timeout.
			thread.join();
		}
		catch (Throwable e)
		{
			// Ignored.
		}
	}

	/**
	 * Routes an item by its concrete type. The finally block releases the item whatever happens,
	 * which returns a DataQueueItem buffer to the pool even when processing throws.
	 */
	private void dispatchUnit(QueueItem unit) throws DeltaException, IOException 
	{
		try
		{
			if (unit instanceof OutputQueueItem)
			{
				OutputQueueItem outUnit = (OutputQueueItem)unit;
				emitUnit(this.params, outUnit.output);
			}
			else if (unit instanceof DataQueueItem)
			{
				DataQueueItem dataUnit = (DataQueueItem)unit;
				writeData(dataUnit.buffer, dataUnit.offset, dataUnit.length, dataUnit.chunkIndex);
			}
			else if (unit instanceof PreviousChunkUnit)
			{
				PreviousChunkUnit prevUnit = (PreviousChunkUnit)unit;
				try
				{
					// If zeroOut cannot find the chunk, what happens depends on zeroIfMissing.
					// When it is set (blocks unchanged in cbtBitmap), writeAllocated emits a chunk
					// reference instead. When it is not set (blocks from the skip map), the
					// ChunkNotFoundException propagates.
					zeroOut(prevUnit.chunkSeq, prevUnit.offset, prevUnit.size);
				}
				catch (ChunkNotFoundException e)
				{
					if (prevUnit.zeroIfMissing)
					{
						eventSource.fireHideInfoEvent(
								"[DeltaFileGenerator.doProcessUnit] No corresponding chunk sequence is found from previous backup file. "
										+ "Offset = " + prevUnit.offset + ", set to zero block");
						writeAllocated(prevUnit.chunkSeq, prevUnit.offset, prevUnit.size);
					}
					else
					{
						throw e;
					}
				}
			}
		}
		finally
		{
			unit.release();
		}
	} 

	/**
	 * Retries every 5 s until the consumer takes the item. If interrupted is set or the thread is
	 * interrupted, it releases the item and returns without queueing; the caller is not told.
	 */
	private void enqueueUnit(QueueItem unit)
	{
		try
		{
			while (!interrupted)
			{
				if (unitQueue.offer(unit, 5000, TimeUnit.MILLISECONDS)) 
				{
					return;
				}
			}
		}
		catch (InterruptedException ex)
		{
		}

		unit.release();
	}

	/**
	 * Producer loop. It queues an open unit, then one item per block, then a close unit. The close
	 * unit is queued in a finally block, so it is sent even when the walk throws. Any failure is
	 * rethrown unchecked so that ProcessThread can record it.
	 */
	private void generateFromBitmap() 
	{
		try
		{
			if (cbtBitmap == null)
			{
				throw new DeltaException("Failed to generate delta, Reason = CBT bitmap not found");
			}

			if (!(input instanceof RandomAccessInput))
			{
				throw new Exception("Input is not support random access for cbt delta generation");
			}
			RandomAccessInput randomInput = (RandomAccessInput)input;

			long total = totalSize;
			// A progress event fires each time offset passes another tenth of totalSize. For
			// example, with totalSize 1000 the checkpoint is 100, so events fire once offset
			// exceeds 100, 200, and so on.
			long checkpoint = total / 10;
			long nextCheckpoint = checkpoint;
			try
			{
				progressArgs[0] = 0;
				eventSource.fireGeneratingDeltaStatus(progressArgs);

				DeltaUnit openUnit = new DeltaUnitOpen();

				enqueueUnit(new OutputQueueItem(openUnit));
				bytesWritten += openUnit.getSerializedSize();

				try
				{
					progress = 0;
					long offset = 0L;	// sequential offset
					int bitmapBlocks = getBitmapSize();
					// The CBT bitmap must cover every block of the file.
					if (bitmapBlocks > cbtBitmap.size())
					{
						throw new IOException("CBT data corrupted, File bitmap size = " + bitmapBlocks + " CBT bitmap size " + cbtBitmap.size());
					}

					for (;;)
					{
						if (interrupted)
						{
							throw new DeltaInterruptedException("[DeltaFileGenerator.processBitMap] has been interrupted");
						}

						// When cbtBitmap is a DiskBitMap, the walk also stops once offset goes
						// past its disk size.
						if (cbtBitmap instanceof DiskBitMap && offset > ((DiskBitMap)cbtBitmap).getDiskSize())
						{
							break;
						}

						// For example, with bufferSize 65536 (blockShift 16), offset 131072 is
						// block 2.
						int currentBlock = (int)(offset >> blockShift);
						int nBytesToRead = bufferSize;

						if (totalSize != -1 && nextCheckpoint < offset)
						{
							progressArgs[0] = (int)(offset * 100 / totalSize);
							eventSource.fireGeneratingDeltaStatus(progressArgs);
							deadline = System.currentTimeMillis() + 300000L;
							nextCheckpoint += checkpoint;
						}
						// If no checkpoint has fired for 300 s, progress is reported from the
						// block fraction instead, and the deadline is set again.
						if (totalSize != -1 && deadline < System.currentTimeMillis())
						{
							progressArgs[0] = (int)(currentBlock * 100L / bitmapBlocks);
							eventSource.fireGeneratingDeltaStatus(progressArgs);
							deadline = System.currentTimeMillis() + 300000L;
						}

						int iReadSize = 0;
						// An unchanged block within the bitmap (and within pairs, if pairs is set)
						// becomes a PreviousChunkUnit. The last block is clipped: with totalSize
						// 150000 and bufferSize 65536, offset 131072 gives 18928 bytes. The
						// continue skips the zero-read check and the per-block progress update.
						if (currentBlock < bitmapBlocks && !cbtBitmap.get(currentBlock)
								&& (pairs == null || currentBlock < pairs.size()))
						{
							nBytesToRead = (int)Math.min(totalSize - offset, bufferSize);
							if (nBytesToRead < 0)
							{
								throw new IOException("Negative size");
							}

							enqueueUnit(new PreviousChunkUnit(currentBlock, offset, nBytesToRead, true));
							position += nBytesToRead;

							offset += bufferSize;

							continue;
						}                                                                                                                                     
						else if (skippedMap == null) 
						{                                                                                                                                                     
							// No skip map at this point. Read the chunk and queue it.
							randomInput.seek(offset);

							DataQueueItem dataUnit = new DataQueueItem(bufferSize, offset, currentBlock);
							try
							{
								// -1 means end of input with nothing read, which ends the walk. A
								// short count is the last partial block.
								iReadSize = readChunk(randomInput, dataUnit.buffer, 0, nBytesToRead);
								if (iReadSize == -1)
								{
									dataUnit.release();
									break;
								}
								dataUnit.setLength(iReadSize);
								enqueueUnit(dataUnit);

								offset += iReadSize;
							}
							catch (Throwable t)
							{
								// The buffer is released here only when a failure happens before
								// the handoff. Once the item is queued, dispatchUnit or
								// enqueueUnit owns its release.
								dataUnit.release();
								throw t;
							}
						}
						else if (currentBlock < bitmapBlocks && !skippedMap.get(currentBlock))
						{                                                                                                                                                     
							// Skipped block, queue it without reading the data.
							iReadSize = (int)Math.min(totalSize - offset, bufferSize);
							if (iReadSize < 0)
							{
								throw new IOException("Negative size");
							}

							enqueueUnit(new PreviousChunkUnit(currentBlock, offset, iReadSize, false));

							offset += bufferSize;
						}
						else
						{
							// Read the data and queue it.
							randomInput.seek(offset);

							DataQueueItem dataUnit = new DataQueueItem(bufferSize, offset, currentBlock);
							try
							{
								iReadSize = readChunk(randomInput, dataUnit.buffer, 0, nBytesToRead);
								if (iReadSize == -1)
								{
									dataUnit.release();
									break;
								}

								dataUnit.setLength(iReadSize);
								enqueueUnit(dataUnit);

								offset += iReadSize;

							}
							catch (Throwable t)
							{
								dataUnit.release();
								throw t;
							}
						}

						// A zero-length read would leave offset unchanged and repeat the same
						// block forever, so it is treated as fatal.
						if (iReadSize == 0)
						{
							throw new IOException("[DeltaFileGenerator.process] iReadSize cannot be 0");
						}
						position += iReadSize;

						bytesWritten += openUnit.getSerializedSize();
						progress = (int)(currentBlock * 100L / bitmapBlocks);

					}
				}
				finally
				{
					// The close unit carries the total data length and the file checksum.
					DeltaUnit closeUnit = new DeltaUnitClose(getDataLength(), getDeltaFileChecksum());

					enqueueUnit(new OutputQueueItem(closeUnit));

					bytesWritten += closeUnit.getSerializedSize();
					progress = 100;
				}

				progressArgs[0] = 100;
				eventSource.fireGeneratingDeltaStatus(progressArgs);
			}
			finally
			{
			}

			logSkipStats();

			if (VerifyConfig.verifyEnabled)
			{
				verifyOutput();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Keeps reading until nBytesToRead bytes are in the buffer or the input ends. It returns -1
	 * only when the input ended before any byte was read. For example, a request for 65536 bytes
	 * that gets 40000 and then -1 returns 40000.
	 */
	private int readChunk(RandomAccessInput channel, byte[] buffer, int offset, int nBytesToRead) throws IOException
	{
		int j = 0;
		int iReadSize = 0;
		while (nBytesToRead > 0)
		{
			iReadSize = channel.read(buffer, offset + j, nBytesToRead);
			if (iReadSize == -1)
				break;
			j += iReadSize;
			nBytesToRead -= iReadSize;
		}

		if (iReadSize == -1 && j == 0)
			return -1;
		return j;
	}

	/**
	 * Updating crc after processBuffer means it covers the data in the order the consumer
	 * dispatches it.
	 */
	private void writeData(byte[] data, long offset, int size, int seq) throws DeltaException, IOException
	{
		processBuffer(data, size, offset, seq);

		if (crc != null)
		{
			crc.update(data, 0, size);
		}
	}

	/**
	 * Setting crc to null stops checksum updates in writeData and writeAllocated for the rest of
	 * the run.
	 */
	protected void zeroOut(int iChunkSeq, long lOffset, int iSize) throws ChunkNotFoundException
	{
		deltaUtil.onChunkProcessed(iChunkSeq, iSize, listeners);

		crc = null;
	}

	/**
	 * Emits a reference to chunk iChunkSeq for the range and counts it in zeroedBytes. If crc is
	 * still active, it is updated with iSize bytes of cacheBuffer.
	 */
	protected void writeAllocated(int iChunkSeq, long lOffset, int iSize)
	{
		emitChunkRef(params, iChunkSeq, 0, lOffset, iSize);

		zeroedBytes += iSize;

		if (crc != null)
		{
			crc.update(cacheBuffer, 0, iSize);
		}
	}

	/**
	 * Calls the onBitmapStart and onBitmapEnd hooks around the finished bitmap. Both are empty
	 * here.
	 */
	protected BitMap createBitmap() throws IOException
	{
		BitMap m = buildBitmap();
		
		onBitmapStart(m);
		onBitmapEnd(m);

		return m;
	}

	protected DiskBitMap createSkipMap() throws IOException
	{
		return null;
	}

	/**
	 * By default every block covering totalSize is marked, so every block is read unless a
	 * subclass narrows the bitmap. For example, totalSize 150000 with bufferSize 65536 sets 3
	 * bits.
	 */
	protected BitMap buildBitmap() throws IOException
	{
		BitMap m = new BitMap(getBitmapSize());
		long size = totalSize;
		long offset = 0;

		while (size > 0)
		{
			markBits(offset, bufferSize, m);
			offset += bufferSize;
			size -= bufferSize;
		}
		return m;	
	}

	protected void onBitmapStart(BitMap m) throws IOException
	{
	}

	protected void onBitmapEnd(BitMap m)
	{
	}

	/**
	 * Sets the bit of every block that overlaps [offset, offset + size). For example, offset 70000
	 * and size 10000 with blockShift 16 give b = 1 and b1 = 65536. Since e = 80000 is greater than
	 * b1, bit 1 is set; b1 then becomes 131072 and the loop stops.
	 */
	protected void markBits(long offset, long size, BitMap m) throws IOException
	{
		if (m == null)
		{
			return;
		}
		long b = offset >> blockShift;
		long b1 = b << blockShift;
		long e = offset + size;
		while (e > b1)
		{
			m.set((int)b);
			b1 += bufferSize;
			b++;
		}
	}

	/**
	 * Block count rounded up. For example, 150000 >> 16 = 2, and the remainder of 18928 adds one,
	 * giving 3.
	 */
	protected int getBitmapSize()
	{
		long size = totalSize >> blockShift;
		if ((totalSize & ((1 << blockShift) - 1)) > 0)
		{
			size++;
		}
		return (int)size;
	}

	@Override
	public boolean isReady()
	{
		return false;
	}

	@Override
	public int getProgress()
	{
		return progress;
	}

	@Override
	public void wrapChecksum()
	{
	}

	@Override
	public void wrapConsumeCheck()
	{
	}

	/**
	 * With a skip map, the start offset comes from its allocated size and the end offset from its
	 * reserved size.
	 */
	@Override
	public long getStartOffset()
	{
		if (skippedMap != null)
		{
			return skippedMap.getAllocatedSize();
		}
		else
		{
			return super.getStartOffset();
		}
	}

	@Override
	public long getEndOffset()
	{
		if (skippedMap != null)
		{
			return skippedMap.getReservedSize();
		}
		else
		{
			return super.getEndOffset();
		}
	}

	protected void verifyOutput() throws IOException
	{
	}

	/**
	 * Reports only when cbtBitmap is a DiskBitMap. The allocation and swap figures come from
	 * cbtBitmap, not from skippedMap.
	 */
	private void logSkipStats()
	{
		if (!(cbtBitmap instanceof DiskBitMap))
		{
			return;
		}

		DiskBitMap dm = (DiskBitMap)cbtBitmap;

		eventSource.fireHideInfoEvent("Total zero out size = " + dm.formatSize(zeroedBytes));
		eventSource.fireHideInfoEvent("Total skipped allocation size = " + dm.formatSize(dm.getAllocatedSize()));
		eventSource.fireHideInfoEvent("Total skipped swap file size = " + dm.formatSize(dm.getReservedSize()));
	}

	/**
	 * Runs generateFromBitmap on the worker thread matchBlocks starts, keeping what it throws in
	 * error so that matchBlocks can rethrow it on the calling thread.
	 */
	static class ProcessThread implements Runnable
	{
		private final BaseDeltaFileGenerator generator;

		/**
		 * The worker writes this and the polling thread in matchBlocks reads it. volatile makes
		 * the write visible without locking.
		 */
		volatile Throwable error = null;

		ProcessThread(BaseDeltaFileGenerator generator)
		{
			this.generator = generator;
		}

		@Override
		public void run()
		{
			try
			{
				generator.generateFromBitmap();
			}
			catch (Throwable t)
			{
				error = t;
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
