/*
 * Builds a delta from changed-block tracking: a bitmap marks which fixed-size blocks changed, and
 * each block is either reread from the random-access source or described as a reuse of chunks from
 * the previous backup. prepareBitmaps must run before processBitMap, which walks the file block by
 * block. processBitMap hands header, read and sub-chunk units one at a time through a
 * SynchronousQueue to generateDelta. generateDelta starts a DeltaProcessTask on its own thread,
 * emits each unit it takes from the queue on the calling thread, and rethrows the task's error.
 * Each queued unit is released after it is emitted, or when its hand-off is abandoned.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.cloud.ChunkSequenceNotFoundException;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaInterruptedException;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.delta.DiskDataMap;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.virtualization.verifier.VerifierSettings;
import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.UtilException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class CbtDeltaFileGenerator extends BaseDeltaFileGenerator
{
	protected int blockBitSize; // the bits used for offset to determine the blockIndex, i.e. 16 means block size=2^16=64k

	protected int readPercent; // from 0 to 100

	protected BitMap cbtBitmap = null; // for represent block contains real data changed and should be uploaded

	protected DiskDataMap skipBitmap = null; // for represent none data block which can be skipped

	protected String sessionId;

	protected String sourceName;

	protected String targetName;
	
	protected long zeroedBytes = 0L;

	// hand-off queue between the unit producer and generateDelta
	private final BlockingQueue<QueuedUnit> unitQueue = new SynchronousQueue<QueuedUnit>();

	/**
	 * The source verification flag is forced on when there is no new input stream. blockBitSize is
	 * derived from the inherited blockSize, so the super constructor must already have set it; a
	 * log2 failure is rethrown as an IOException.
	 */
	protected CbtDeltaFileGenerator(DeltaConfig pDeltaConfig, DeltaEvent pDeltaEvent, String pDisplayPath, long pFileSize, String pFilePath, File pDataMapFile, InputStream pInFileNew, InputStream pInFileOld, int pReadSize, long pResetIndexes, boolean pSourceFileSetFingerprintEnabled, boolean pTargetFileSetFingerprintEnabled, boolean pSourceFileSetVerificationEnabled, boolean pTargetFileSetVerificationEnabled, DeltaUtil pDeltaUtil, String pSourceName, String pTargetName, String pSessionId) throws IOException
	{
		super(pDeltaConfig, pDeltaEvent, pDisplayPath, pFileSize, pFilePath, pDataMapFile, pInFileNew, pInFileOld, pReadSize, pResetIndexes, pSourceFileSetFingerprintEnabled, pTargetFileSetFingerprintEnabled, pSourceFileSetVerificationEnabled || pInFileNew == null, pTargetFileSetVerificationEnabled, pDeltaUtil);

		try
		{
			this.blockBitSize = ByteUtil.log2(blockSize, false);
		}
		catch (UtilException e)
		{
			throw new IOException("Failed to create DeltaFileGenerator, Reason=" + e.getMessage(), e);
		}

		this.sessionId = pSessionId;

		this.sourceName = pSourceName;

		this.targetName = pTargetName;
	}
	
	/**
	 * Must run before processBitMap, which fails without a CBT bitmap. A skip bitmap that reports
	 * no skipped allocation bytes and no skipped swap-file bytes is dropped. Every changed block
	 * is then read from the source, and the skipped-size getters fall back to the superclass.
	 */
	protected void prepareBitmaps() throws IOException
	{
		// step 1: create cbt bitmap
		this.cbtBitmap = createCbtBitmap();

		// step 2: skip bitmap
		skipBitmap = createSkipBitmap();
		if (skipBitmap != null && skipBitmap.getSkippedPartitionAllocationRawSize() <= 0L && skipBitmap.getSkippedPartitionSwapFileRawSize() <= 0L)
		{
			skipBitmap = null;
		}
	}

	@Override
	protected void generateDelta() throws DeltaException, IOException
	{
		final DeltaProcessTask lProcess = new DeltaProcessTask(this);
		final Thread lThread = new Thread(lProcess, "[DeltaFileGenerator][ProcessThread] " + getDisplayPath());
		lThread.start();
		// Each pass checks the task's error before its liveness, so an error is still thrown after
		// the thread has ended; the loop ends normally only once the thread is dead with no error.
		while (!interrupted)
		{
			if (lProcess.error != null)
			{
				if (lProcess.error instanceof IOException)
				{
					throw (IOException) lProcess.error;
				}
				else if (lProcess.error instanceof DeltaException)
				{
					throw (DeltaException) lProcess.error;
				}
				else
				{
					throw new RuntimeException(lProcess.error);
				}
			}

			if (!lThread.isAlive() && lProcess.error == null)
			{
				break;
			}

			try
			{
				// The five-second timeout makes the loop recheck the interrupt flag and the task
				// state. A SynchronousQueue holds nothing, so a unit counts as handed over only
				// once it is taken here, and a finished producer leaves no units behind.
				QueuedUnit unit = unitQueue.poll(5 * 1000L, TimeUnit.MILLISECONDS);
				if (unit != null)
				{
					processQueueItem(unit);
				}
			}
			catch (InterruptedException ie)
			{
				// keep polling while thread is alive
			}
		}

		try
		{
			// Also reached on interrupt, where the producer's enqueueUnit releases the units it
			// can no longer hand over; any failure from join is ignored.
			lThread.join();
		}
		catch (Throwable t)
		{
		}
	}

	/**
	 * Runs on the generateDelta thread and dispatches on the unit type. The finally block releases
	 * the unit whatever happens, which returns a ReadUnit's buffer to the pool.
	 */
	private void processQueueItem(QueuedUnit pUnit) throws DeltaException, IOException
	{
		try
		{
			if (pUnit instanceof HeaderUnit)
			{
				emitUnit(deltaConfig, ((HeaderUnit) pUnit).unit);
			}
			else if (pUnit instanceof ReadUnit)
			{
				ReadUnit readUnit = (ReadUnit) pUnit;
				emitDataUnit(readUnit.buffer, readUnit.offset, readUnit.readSize, readUnit.blockIndex);
			}
			else if (pUnit instanceof SubChunkUnit)
			{
				SubChunkUnit unit = (SubChunkUnit) pUnit;
				try
				{
					emitSubChunkUnit(unit.blockIndex, unit.offset, unit.size);
				}
				catch (ChunkSequenceNotFoundException ex)
				{
					// A missing chunk sequence is fatal unless the unit allows zero fallback; in
					// that case the block is written as zeros and counted in zeroedBytes.
					if (!unit.zeroFallback)
					{
						throw ex;
					}

					deltaEvent.fireHideInfoEvent("[DeltaFileGenerator.doProcessUnit] No corresponding chunk sequence is found from previous backup file. Offset = " + unit.offset + ", set to zero block");

					emitZeroedUnit(unit.blockIndex, unit.offset, unit.size);
				}
			}
		}
		finally
		{
			pUnit.release();
		}
	}
	
	private void enqueueUnit(QueuedUnit pUnit)
	{
		boolean lOffered = false;
		try
		{
			// A synchronous queue blocks until the consumer takes the unit. The retry loop gives
			// up only once the generator is interrupted, and in that case the unit is released
			// here.
			while (!interrupted && !(lOffered = unitQueue.offer(pUnit, 5 * 1000L, TimeUnit.MILLISECONDS)))
			{
			}
		}
		catch (InterruptedException ie)
		{
			// give up offering once interrupted
		}

		// A unit that was never taken is still owned by the caller, so it is released here rather
		// than by processQueueItem.
		if (!lOffered)
		{
			pUnit.release();
		}
	}

	/**
	 * Preconditions: prepareBitmaps has set cbtBitmap, and the source stream supports seeking. The
	 * start unit is queued first and the end unit last, in a finally block, so the end unit is
	 * attempted even when the walk fails or is interrupted.
	 */
	private void processBitMap() throws Exception
	{
		if (this.cbtBitmap == null)
		{
			throw new DeltaException("Failed to generate delta, Reason = CBT bitmap not found");
		}

		if (!(sourceStream instanceof RandomAccessInput))
		{
			throw new Exception("Input is not support random access for cbt delta generation");
		}

		RandomAccessInput inFileNew = (RandomAccessInput) sourceStream;

		// determine how often we will increase the process % completed
		long lProgressStep = fileSize / 10;
		// process completed % has been increase by multiple of lProgressStep bytes
		long lProgressCount = lProgressStep;

		// reset the progress percentage
		progress[0] = 0;
		this.deltaEvent.updateProgress(progress);

		final DeltaUnit header = new DeltaStartUnit();

		enqueueUnit(new HeaderUnit(header));

		this.deltaSize += header.getSize();

		try
		{
			// blocks unchanged in the CBT bitmap reuse the chunks of the previous backup,
			// blocks not set in the skip bitmap do the same without the zero block fallback,
			// all other blocks are read from the source

			this.readPercent = 0;
			long lOffset = 0; // the position in the file
			final int lBlockCount = getBlockCount(); // the number of blocks in file.
			// Every block of the file must have a CBT bit; a smaller bitmap is treated as corrupt.
			if (lBlockCount > cbtBitmap.size())
			{
				throw new IOException("CBT data corrupted, File bitmap size = " + lBlockCount + " CBT bitmap size " + cbtBitmap.size());
			}

			while (true)
			{
				if (interrupted)
				{
					throw new DeltaInterruptedException("[DeltaFileGenerator.processBitMap] has been interrupted");
				}

				// For a DiskDataMap the walk also stops once lOffset passes the total disk size;
				// otherwise it stops only when a read reaches the end of input.
				if (cbtBitmap instanceof DiskDataMap)
				{
					if (lOffset > ((DiskDataMap) cbtBitmap).getTotalDiskSize())
					{
						break;
					}
				}

				// Block index from the offset: with blockBitSize 16, offset 131072 gives block 2.
				final int lBlockStart = (int) (lOffset >> blockBitSize);
				final int lDataSize = blockSize;

				// A fileSize of -1 turns off both kinds of progress update.
				if (fileSize != -1)
				{
					// Byte-based progress moves in tenths of the file. With fileSize 1,000,000 the
					// step is 100,000, so once lOffset passes 100,000 the percent becomes
					// lOffset*100/1,000,000 and the next threshold is 200,000. Each such update
					// also pushes back the five-minute timer below.
					if (lProgressCount < lOffset)
					{
						this.progress[0] = (int) (lOffset * 100L / fileSize);
						this.deltaEvent.updateProgress(this.progress);
						nextProgressTime = System.currentTimeMillis() + 300000L;
						lProgressCount += lProgressStep;
					}
				}

				if (fileSize != -1)
				{
					// If five minutes pass with no byte-based update, progress is reported from
					// the block index instead.
					if (nextProgressTime < System.currentTimeMillis())
					{
						this.progress[0] = lBlockStart * 100 / lBlockCount;
						this.deltaEvent.updateProgress(this.progress);
						nextProgressTime = System.currentTimeMillis() + 300000L;
					}
				}

				int iReadSize = 0;
				// An unchanged block is reused from the previous backup when the previous block
				// map covers it, or when there is no previous map. It is queued with its last
				// argument true, unlike the skip-bitmap case. The size is cut at the end of the
				// file: with fileSize 150000 and 64 KiB blocks, block 2 at 131072 gets 18928
				// bytes, but lOffset still advances a full block.
				if (lBlockStart < lBlockCount && !cbtBitmap.get(lBlockStart) && (previousBlockMap == null || lBlockStart < previousBlockMap.size()))
				{
					int lSize = (int) Math.min(fileSize - lOffset, blockSize);
					if (lSize < 0)
					{
						throw new IOException("Negative size");
					}

					enqueueUnit(new SubChunkUnit(lBlockStart, lOffset, lSize, true));

					this.readBytes += lSize;
					lOffset += blockSize;
				}
				else
				{
					// Changed blocks and blocks beyond the CBT range end up here; with no skip
					// bitmap they are always read from the source.
					if (skipBitmap == null)
					{
						inFileNew.seek(lOffset);
						ReadUnit readUnit = new ReadUnit(blockSize, lOffset, lBlockStart);
						try
						{
							// End of input ends the walk; the buffer that was never queued is
							// released first.
							iReadSize = readBlock(inFileNew, readUnit.buffer, 0, lDataSize);
							if (iReadSize == -1)
							{
								readUnit.release();
								break;
							}

							readUnit.setReadSize(iReadSize);

							// From here the queue side owns the buffer; the catch releases it only
							// for failures before the hand-off.
							enqueueUnit(readUnit);

							lOffset += iReadSize;
						}
						catch (Throwable t)
						{
							readUnit.release();
							throw t;
						}
					}
					else if (lBlockStart < lBlockCount && !skipBitmap.get(lBlockStart))
					{
						iReadSize = (int) Math.min(fileSize - lOffset, blockSize);
						if (iReadSize < 0)
						{
							throw new IOException("Negative size");
						}

						enqueueUnit(new SubChunkUnit(lBlockStart, lOffset, iReadSize, false));

						lOffset += blockSize;
					}
					else
					{
						// Blocks with the skip bit set, or beyond the block count, are read from
						// the source like changed blocks.
						inFileNew.seek(lOffset);
						ReadUnit readUnit = new ReadUnit(blockSize, lOffset, lBlockStart);
						try
						{
							iReadSize = readBlock(inFileNew, readUnit.buffer, 0, lDataSize);
							if (iReadSize == -1)
							{
								readUnit.release();
								break;
							}

							readUnit.setReadSize(iReadSize);

							enqueueUnit(readUnit);

							lOffset += iReadSize;
						}
						catch (Throwable t)
						{
							readUnit.release();
							throw t;
						}
					}

					// A zero size would leave lOffset unchanged and repeat the same block forever.
					if (iReadSize == 0)
					{
						throw new IOException("[DeltaFileGenerator.process] iReadSize cannot be 0");
					}

					this.readBytes += iReadSize;

					this.deltaSize += header.getSize();

					// readPercent follows the block index; for example, block 50 of 200 gives 25.
					this.readPercent = lBlockStart * 100 / lBlockCount;
				}
			}
		}
		finally
		{
			// Built from getDeltaFileSize and getDeltaFileChecksum at the point where the walk
			// stops.
			final DeltaUnit footer = new DeltaEndUnit(getDeltaFileSize(), getDeltaFileChecksum());
			enqueueUnit(new HeaderUnit(footer));

			this.deltaSize += footer.getSize();

			this.readPercent = 100;
		}

		this.progress[0] = 100;
		this.deltaEvent.updateProgress(progress);

		logStatistics();

		// Runs only after a completed walk, since an exception skips everything after the finally
		// block.
		if (VerifierSettings.enabled)
		{
			onVerify();
		}
	}

	/**
	 * Keeps reading until length bytes are in or the input ends, and returns -1 only if nothing
	 * was read. A 65536-byte request answered with 40000 bytes and then end of input returns
	 * 40000, which the caller treats as the last, short block.
	 */
	private int readBlock(RandomAccessInput in, byte[] out, int off, int length) throws IOException
	{
		int total = 0;

		while (length > 0)
		{
			int len = in.read(out, off + total, length);
			if (len == -1)
			{
				return total == 0 ? -1 : total;
			}

			total += len;
			length -= len;
		}

		return total;
	}

	/**
	 * Only the first pReadSize bytes are emitted and added to the source checksum, so the unfilled
	 * tail of the pooled buffer is never used.
	 */
	private void emitDataUnit(byte[] pBuffer, long pOffset, int pReadSize, int pBlockIndex) throws DeltaException, IOException
	{
		emitData(pBuffer, pReadSize, pOffset, pBlockIndex);

		if (sourceChecksum != null)
		{
			sourceChecksum.update(pBuffer, 0, pReadSize);
		}
	}

	protected void emitSubChunkUnit(int pBlockStart, long pOffset, int pSize) throws DeltaException
	{
		chunkProcessor.processUseSubChunks(pBlockStart, pSize, subChunkContext);

		// Reused chunks are never read from the source, so the running source checksum can no
		// longer cover the whole input. Clearing it stops the later checksum updates in
		// emitDataUnit and emitZeroedUnit.
		sourceChecksum = null;
	}
	
	/**
	 * Used when a reused block has no chunk sequence. The block is written as pSize zero bytes,
	 * counted for logStatistics, and fed to the checksum as zeros from zeroBuffer.
	 */
	protected void emitZeroedUnit(int pBlockStart, long pOffset, int pSize) throws DeltaException
	{
		emitZeroUnit(deltaConfig, pBlockStart, 0, pOffset, pSize);

		zeroedBytes += pSize;
		
		if (sourceChecksum != null)
		{
			sourceChecksum.update(zeroBuffer, 0, pSize);
		}
	}

	/**
	 * Calls onBitmapCreated and then onBitmapReady on the built bitmap. Both are no-ops here, so a
	 * subclass can adjust or inspect the bitmap before it is used.
	 */
	protected BitMap createCbtBitmap() throws IOException
	{
		BitMap result = buildBitmapFromRange();

		onBitmapCreated(result);
		onBitmapReady(result);

		return result;
	}

	/**
	 * No skip bitmap by default, so prepareBitmaps leaves skipBitmap null.
	 */
	protected DiskDataMap createSkipBitmap() throws IOException
	{
		return null;
	}

	/**
	 * The default bitmap marks every block as changed, so without an override the whole file is
	 * read. With fileSize 150000 and 64 KiB blocks the loop marks offsets 0, 65536 and 131072,
	 * that is blocks 0 to 2; a size of zero or less marks nothing.
	 */
	protected BitMap buildBitmapFromRange() throws IOException
	{
		BitMap result = new BitMap(getBlockCount());

		long remain = fileSize;
		long off = 0L;
		while (remain > 0L)
		{
			markBlocks(off, blockSize, result);
			off += blockSize;
			remain -= blockSize;
		}

		return result;
	}

	protected void onBitmapCreated(BitMap pBitmap) throws IOException
	{
	}

	protected void onBitmapReady(BitMap pBitmap) throws IOException
	{
	}
	
	/**
	 * Sets every block that overlaps the range from off to off+size. With blockBitSize 16, off
	 * 60000 and size 10000 set blocks 0 and 1, while off 70000 and size 10000 set block 1 only. A
	 * null map is ignored.
	 */
	public void markBlocks(long off, long size, BitMap blockMap) throws IOException
	{
		if (blockMap == null)
			return;
		
		long startBlock = off >> this.blockBitSize;
		long alignedOff = startBlock << this.blockBitSize;
		long end = off + size;
		while (end > alignedOff)
		{
			blockMap.set((int) startBlock);
			alignedOff += blockSize;
			startBlock++;
		}
	}

	/**
	 * Rounds fileSize up to whole blocks: 150000 >> 16 is 2, and the 18928-byte remainder adds a
	 * third block.
	 */
	protected int getBlockCount()
	{
		long l = fileSize >> blockBitSize;
		// for the extra fragment block
		if ((fileSize & ((1 << blockBitSize) - 1)) > 0L)
		{
			l++;
		}

		return (int) l;
	}

	public int getBlockBitSize()
	{
		return this.blockBitSize;
	}
	
	@Override
	public boolean isVerifyReadSizeAfterUploadSupported()
	{
		return false;
	}
	
	@Override
	public int getReadPercent()
	{
		return readPercent;
	}
	
	@Override
	public void generateChecksumForSourceStream()
	{
		// checksum generation is not done for the cbt source stream
	}
	
	@Override
	public void includeCompleteConsumeCheckingToSourceStream()
	{
		// the source is read with seeks, so it is not consumed completely
	}
	
	/**
	 * Taken from the skip bitmap when one is kept, otherwise from the superclass.
	 */
	@Override
	public long getSkippedPartitionAllocationRawSize()
	{
		if (skipBitmap != null)
		{
			return skipBitmap.getSkippedPartitionAllocationRawSize();
		}

		return super.getSkippedPartitionAllocationRawSize();
	}

	/**
	 * Same rule as the allocation size above.
	 */
	@Override
	public long getSkippedPartitionSwapFileRawSize()
	{
		if (skipBitmap != null)
		{
			return skipBitmap.getSkippedPartitionSwapFileRawSize();
		}

		return super.getSkippedPartitionSwapFileRawSize();
	}

	protected void onVerify() throws IOException
	{
	}
	
	/**
	 * Logs only when the CBT bitmap is a DiskDataMap, whose numToString formats the byte counts;
	 * zeroedBytes is accumulated by emitZeroedUnit.
	 */
	private void logStatistics()
	{
		if (!(this.cbtBitmap instanceof DiskDataMap))
		{
			return;
		}
		
		DiskDataMap ddm = (DiskDataMap) this.cbtBitmap;
		
		deltaEvent.fireHideInfoEvent("Total zero out size = " + ddm.numToString(zeroedBytes));
		deltaEvent.fireHideInfoEvent("Total skipped allocation size = " + ddm.numToString(ddm.getSkippedPartitionAllocationRawSize()));
		deltaEvent.fireHideInfoEvent("Total skipped swap file size = " + ddm.numToString(ddm.getSkippedPartitionSwapFileRawSize()));
	}
}
