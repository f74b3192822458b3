/*
 * Encodes an input stream as a delta against a list of block checksums that a subclass supplies
 * through buildChecksumList, sending each output unit through generateDelta. finish() builds that
 * list, sorts it and fills a 65536-entry table of index ranges keyed by the top 16 bits of each
 * checksum. processInFile() then slides a sigBlockSize window over the input with a rolling
 * checksum. On a match it writes a copy unit and restarts the window; bytes that roll out of the
 * window without matching are written as append units. executeWithListener() builds on first use,
 * runs the scan, and in its finally block detaches the listener and clears the checksum list.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ChunkIterator;

import lombok.SneakyThrows;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Iterator;

public abstract class DeltaBuilder implements DeltaConstants, DeltaStreamHandler, Runnable
{	
	/** Event Listener that receives the events from the event source. */
	private DeltaStatusListener listener = new DeltaEventAdapter()
	{
		// Prints each debug event to standard output, prefixed with the log time.
		@Override
		public void doDebug(EventModel.ModelObject<?> om)
		{
			String s = DateUtil.getLogTime() + om.getObject();
			
			System.out.println(s);
		}
		
		// Sets the interrupted flag; processInFile checks it once per loop pass and aborts by
		// throwing DeltaInterruptedException.
		@Override
		public void doInterruptedByUser(EventModel.ModelObject<?> thisEvent)
		{
			if (DEBUG)
			{
				String s = DateUtil.getLogTime() + "[DeltaEvent.Listener.doInterruptedByUser]" + " Interrupt";
				System.out.println(s);
			}
			
			interrupted = true;
		}
	};
	
	/**
	 * False when the list's first entry is a Checksum64. In that case keys and quick indexes are
	 * taken from a 64-bit checksum; otherwise from its low 32 bits.
	 */
	protected boolean useLongChecksum = true;
	
	/** Set when the user interrupts the delta generation. */
	protected boolean interrupted = false;
	
	/**
	 * One slot per 16-bit quick index; -1 marks an empty slot. Together with quickEndIndex it
	 * gives the inclusive range of sorted-list positions sharing that quick index.
	 */
	private int[] quickStartIndex = new int[65536]; // iStartIdx, the index of the first item in list that matches the quick checksum index

	private int[] quickEndIndex = new int[65536]; // iEndIdx, the index of the last item in list that matches the quick checksum index

	protected String path;

	protected long fileSize;

	/** Event source that broadcast the events to the different listeners. */
	protected DeltaEventSource eventSource;

	protected ChecksumList checksumList;

	protected DeltaSettings settings;

	protected InputStream inputStream;

	private BlockReader blockReader;
	
	/** Frequency of failed match. */
	protected int missCount = 0;
	
	/**
	 * Counts loop passes that reach the full-window stage, whether or not a checksum lookup
	 * follows.
	 */
	protected int opCount = 0;
	
	/**
	 * Literal bytes waiting to be written as an append unit. It holds at most sigBlockSize bytes,
	 * and emitLength counts how many are filled.
	 */
	protected byte[] emitBuffer;
	
	protected int emitLength = 0;
	
	/**
	 * File offset of the first byte in emitBuffer. Advancing it by each flushed length keeps
	 * consecutive append units contiguous.
	 */
	protected long lastAppendStart = 0;
	
	/**
	 * Running total of serialized unit sizes; it is compared with maxOutput at the top of each
	 * loop pass.
	 */
	protected long outputBytes = 0;
	
	private final int blockSize;
	
	/**
	 * Used as a modulo on file offsets, which holds only when blockSize is a power of two. With
	 * blockSize 0, fixed blocks are off and this mask is -1.
	 */
	private final long blockMask;
	
	protected long maxOutput;
	
	/** A common object buffer used to pass arguments to listener methods. */
	protected Object[] progressArgs = new Object[2];
	
	/** Time for the next progress notification. */
	protected long nextProgressTime = System.currentTimeMillis() + 300000L;
	
	/** The error that is fired. */
	protected Throwable error = null;
	
	protected boolean built = false;
		
	/**
	 * A single reusable holder that list entries are loaded into. getChecksumPair returns it, so a
	 * match must be used before the next lookup overwrites it.
	 */
	protected Checksum2 checksumTarget;
	
	/**
	 * When true, input that ends before fileSize is accepted instead of raising
	 * FileSizeMismatchException.
	 */
	protected boolean allowShortRead = false;
	
	/**
	 * When true, a match counts only if the stored block's offset equals the current window's
	 * start offset.
	 */
	protected boolean checkSameOffset = false;
	
	public abstract ChecksumList buildChecksumList(DeltaSettings deltaSetting) throws ChecksumListException;
	
	public abstract void generateDelta(DeltaSettings deltaSetting, DeltaUnit output) throws DeltaException;
	
	public DeltaBuilder(DeltaSettings settings, String path, long fileSize, DeltaEventSource eventSource, InputStream is, int blockSize, long maxOutput, boolean allowShortRead)
	{
		this.settings = settings;
		this.path = path;
		this.fileSize = fileSize;
		this.eventSource = eventSource;
		this.inputStream = is;
		this.blockSize = blockSize;
		this.blockMask = blockSize - 1;
		this.maxOutput = maxOutput;
		this.allowShortRead = allowShortRead;
		
		// Marks every quick slot empty; getChecksumPair treats -1 as "no list entry has this quick
		// index".
		for (int idx = 0; idx < quickStartIndex.length; idx++)
		{
			quickStartIndex[idx] = -1;
			quickEndIndex[idx] = -1;
		}
	}
	
	public String getPath()
	{
		return path;
	}
	
	@Override
	public void run()
	{
		// Any failure, Errors included, is only recorded in error and not rethrown, so a thread
		// running this must check that field afterwards.
		try
		{
			executeWithListener();
		}
		catch (Throwable t)
		{
			error = t;
		}
	}
	
	@Override
	public void finish() throws DeltaException, IOException
	{
		progressArgs[1] = getPath();
		
		try
		{			
			if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.execute] Getting checksum pairs ...");
			
			// The list type decides the holder type: a Checksum64 first entry switches to 64-bit
			// keys; anything else uses Checksum32.
			checksumList = buildChecksumList(settings);
			
			if (checksumList.first().getClass().equals(Checksum64.class))
			{
				useLongChecksum = false;
				checksumTarget = new Checksum64();
			}
			else
			{
				checksumTarget = new Checksum32();
			}
			
			// The quick table built next depends on this order: entries that share a quick index
			// must lie next to each other.
			checksumList.sort(getComparator());
			
			initQuickTest();
			
			built = true;
		}
		catch (OutOfMemoryError err)
		{			
			// On out-of-memory the list is emptied to release memory before the error is reported
			// and rethrown as DeltaException.
			if (checksumList != null)
			{
				checksumList.clear();
			}
			
			eventSource.fireErrorEvent(err);
			
			error = err;
			throw new DeltaException(err.getMessage());
		}
		
	}

	@Override
	public void setInput(InputStream inputStream)
	{
		this.inputStream = inputStream;
		
		// Runs the whole build-and-scan pass again against the new stream.
		executeWithListener();		
	}

	/**
	 * SneakyThrows lets the checked DeltaException and IOException from finish and processInFile
	 * escape without being declared.
	 */
	@SneakyThrows
	public void executeWithListener()
	{
		progressArgs[1] = getPath();
		
		// Add the listener
		eventSource.addListener(listener);
		
		try
		{
			if (!built)
			{
				finish();
			}
			
			processInFile();
		}		
		catch (OutOfMemoryError err)
		{			
			if (checksumList != null)
			{
				checksumList.clear();
			}
			
			eventSource.fireErrorEvent(err);
			
			error = err;
			throw new DeltaException(err.getMessage());
		}
		finally
		{
			// Runs on success and on failure, so the listener never outlives one pass and the list
			// memory is released.
			eventSource.removeListener(listener);
			
			if (checksumList != null)
			{
				checksumList.clear();
			}
		}
		
	}
	
	private void initQuickTest()
	{
		if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.initQuickTest] Initializing QuickTest array ... size=" + checksumList.size());

		Checksum2 checksumPair;
		int lastIndex = -1;
		int index = 0;
		// Records a range start the first time a quick index appears. The previous index's range
		// end is known only when the next distinct index starts. Example: sorted quick indexes
		// 5,5,9 give start[5]=0, end[5]=1, start[9]=2.
		for (Iterator iter = checksumList.iterator(); iter.hasNext(); )
		{
			// Record the index range of this checksum in the quick lookup table.
			checksumPair = (Checksum2)iter.next();
			
			int quick = quickChecksumIndex(checksumPair.getKey(), useLongChecksum);
			
			if (quickStartIndex[quick] == -1)
			{
				quickStartIndex[quick] = index;
				
				if (lastIndex != -1)
				{
					quickEndIndex[lastIndex] = index - 1;
				}
				
				lastIndex = quick;
			}
			
			index++;
		}
		
		// Closes the range of the last quick index, which has no following index to close it.
		if (lastIndex != -1)
		{
			quickEndIndex[lastIndex] = index - 1;
		}
		
		if (DEBUG)
		{
			for (int iIdx = 0; iIdx < quickStartIndex.length; iIdx++)
			{
				if (quickStartIndex[iIdx] != -1)
				{
					eventSource.fireDebugEvent("[DeltaBuilder.initQuickTest][PrintTable] iIdx="
							+ iIdx
							+ " iStartIdx="
							+ quickStartIndex[iIdx]
							+ " iEndIdx="
							+ quickEndIndex[iIdx] );
				}
			}
		}

	}
	
	protected void processInFile()
		throws 	DeltaException, IOException
	{
		if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.process] Start in-file delta generation ... ");
		
		if (TRACE) eventSource.fireDebugEvent("[DeltaBuilder.process] path= " + path);
		long lFileSize, lFileOffset;
		Checksum2 chkOut = null;

		int idx;
		int i;

		final int sigBlockSize = settings.getChunkSize();
		// A positive blockSize limits lookups to offsets that are multiples of blockSize.
		final boolean useFixedBlockSize = blockSize > 0;
		
		final int minBlock = useFixedBlockSize ? Integer.MAX_VALUE : Math.max(sigBlockSize, DEFAULT_CHUNK_SIZE) / 2;

		// The window is a circular buffer addressed by offset & sigBlockMask, which wraps
		// correctly only when sigBlockSize is a power of two.
		final long sigBlockMask = sigBlockSize - 1;
		
		final byte[] win = new byte[sigBlockSize];
		final byte[] emitBlock = emitBuffer = new byte[sigBlockSize];
		final RollingChecksum roll = new RollingChecksum2(sigBlockSize);
		if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.process] Opening " + path + " ...");

		if (inputStream == null)
		{
			final boolean enableJIT7 = true;
			// With no stream given, the file at path is opened directly, using its current length
			// as the threshold argument.
			long enableJIT7Threshold = new File(path).length();

			inputStream = BackupInputStream.open(path, enableJIT7, enableJIT7Threshold, true, false, false, BackupInputStream.pageSize);
		}

		DataOutputStream outputStream = settings.getOutputStream();
		
		blockReader = new BlockReader(inputStream, outputStream, sigBlockSize, false);
		
		idx = 0;

		lFileOffset = 0;

		i = -1;

		long lReadOffset;
		int bufOffset = 0;
		int bufLength = 0;

		int counter = 0;

		try
		{
			lFileSize = fileSize;
			
			// Progress increment = 10%
			long progressIncrement = lFileSize / 10;
			// Progress fires at each further tenth of fileSize, and also when 300000 ms pass
			// without a report.
			long nextProgress = progressIncrement;
			progressArgs[0] = 0;
			eventSource.fireGeneratingDeltaStatus(progressArgs);
			
			// Write the start unit
			DeltaUnit unit = new OpenUnit();
			// The open unit is written before any data unit; a DeltaEnd is always written in the
			// finally block.
			generateDelta(settings, unit);
			
			outputBytes += unit.getSerializedSize();
			
			byte[] innerBuffer = new byte[32768];
			
			DeltaUnit deltaUnit;
			long lastOpOffset = 0;

			while (true)
			{
				// Checked before the next unit is produced, so the output can pass maxOutput by up
				// to one pass's units before this throws.
				if (outputBytes > this.maxOutput)
				{
					throw new MaxOutputExceededException(maxOutput);
				}
					
				if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.process] lFileSize = " + lFileSize + "; lFileOffset = " + lFileOffset);

				if (DEBUG_TERMINATE_EARLY && (lFileOffset > 0x00A00000)) // 10M
				{
					// not-so-gracious termination

					throw new FileSizeMismatchException(lFileSize, lFileOffset);
				}

				if (bufLength <= 0) // i.e., innerBuffer is empty, need to fetch more from stream
				{
					if ((bufLength = blockReader.read(innerBuffer)) == -1)
					{
						// A fileSize of -1 means unknown length and skips the size check.
						if (!allowShortRead && lFileSize != -1 && lFileOffset != lFileSize)
						{
							throw new FileSizeMismatchException(lFileSize, lFileOffset);
						}

						// the input stream is exhausted, flush out any append block
						// and terminate

						// Send 100% progress
						progressArgs[0] = 100;
						eventSource.fireGeneratingDeltaStatus(progressArgs);
												
						int emitOffset = 0;
						
						// At end of input, bytes still in the window never matched, so they are
						// flushed as append data, oldest first.
						if (lFileOffset > lastAppendStart)
						{
							if (idx == sigBlockSize) 
							{
								// The window is full, no need to adjust the index
								emitOffset = (int)(lFileOffset & sigBlockMask); // read offset
							}
							else 
							{
								// Subtraction binds tighter than &, so this is (lFileOffset - idx)
								// & mask. Example: size 8, offset 13, idx 3 gives slot 2, and
								// bytes go out from slots 2, 3, 4.
								emitOffset = (int)(lFileOffset - idx & sigBlockMask);
							}
							
							for (int i1 = 0; i1 < idx; i1++)
							{
								emitBlock[emitLength++] = win[(int)(emitOffset + i1 & sigBlockMask)];
	
								if (emitLength == sigBlockSize)
								{
									emitAppendBlock();
								}
							}
	
							if (emitLength > 0)
							{
								emitAppendBlock();
							}
	
						}

						// termination
						return;
					}

					bufOffset = 0;
				}

				if (interrupted)
				{
					throw new DeltaInterruptedException("interrupt!!!");
				}
								
				// Get progress based on position
				if ((lFileSize > 0) && (nextProgress < lFileOffset))
				{
					progressArgs[0] = (int)(lFileOffset * 100 / lFileSize);
					eventSource.fireGeneratingDeltaStatus(progressArgs);
					nextProgressTime = System.currentTimeMillis() + 300000L;
					nextProgress += progressIncrement;
				}
						
				// Get progress based on time				
				if ((lFileSize > 0) && (nextProgressTime < System.currentTimeMillis()))
				{
					progressArgs[0] = (int)(lFileOffset * 100 / lFileSize);
					eventSource.fireGeneratingDeltaStatus(progressArgs);
					nextProgressTime = System.currentTimeMillis() + 300000L;
				}

				
				// Case 1: the window would still be short of sigBlockSize, so the whole buffer is
				// stored and no lookup is attempted yet.
				if (idx + bufLength < sigBlockSize)
				{
					roll.update(innerBuffer, bufOffset, bufLength);
	
					lReadOffset = lFileOffset;
					int iWinOffset = (int)(lReadOffset & sigBlockMask);
	
					// If we have a wrapped around case
					if (win.length - iWinOffset >= bufLength)
					{
						System.arraycopy(innerBuffer, bufOffset, win, iWinOffset, bufLength);
					}
					else
					{
						// The copy wraps past the end of win. Example: win length 8, slot 6, 5
						// bytes gives 2 bytes at slots 6-7 and 3 at slots 0-2.
						int iFirstPart = win.length - iWinOffset;
						int iSecondPart = bufLength - iFirstPart;
	
						System.arraycopy(innerBuffer, bufOffset, win, iWinOffset, iFirstPart);
	
						System.arraycopy(innerBuffer, bufOffset + iFirstPart, win, 0, iSecondPart);
					}
	
					lFileOffset += bufLength;
					idx += bufLength;
	
					bufOffset += bufLength;
					bufLength = 0;
					
					// Don't try get checksum packet yet as we may break the window size
					continue;
				}
				else if (idx < sigBlockSize && sigBlockSize <= idx + bufLength)
				{
					// The following case is if the new buffer greater than the
					// signature block size, so we get to the stage that window
					// size = signature block size a little earlier
					
					int iLen = sigBlockSize - idx;
					// Case 2: only the bytes that complete the window are taken. Example: idx
					// 30000, block 32768, 32768 buffered gives iLen 2768, leaving 30000 in the
					// buffer.
					roll.update(innerBuffer, bufOffset, iLen);
											
					// Load innerBuffer into win
					lReadOffset = lFileOffset;
					int iWinOffset = (int)(lReadOffset & sigBlockMask);
	
					// If we have a wrapped around case
					if (win.length - iWinOffset >= iLen)
					{
						System.arraycopy(innerBuffer, bufOffset, win, iWinOffset, iLen);
					}
					else
					{
						int iFirstPart = win.length - iWinOffset;
						int iSecondPart = iLen - iFirstPart;
	
						System.arraycopy(innerBuffer, bufOffset, win, iWinOffset, iFirstPart);
	
						System.arraycopy(innerBuffer, bufOffset + iFirstPart, win, 0, iSecondPart);
					}
	
					lFileOffset += iLen;
					// The window is now exactly full, so control falls through to the lookup at
					// this offset.
					idx = sigBlockSize;
					bufOffset += iLen;
					bufLength -= iLen;
				}
				else
				{
					// window completely filled up, do the roll

					int iFirstByte = innerBuffer[bufOffset];

					// Case 3: the window slides by one byte. The slot the new byte overwrites
					// holds the oldest window byte, which is moved into the literal buffer.
					roll.update((byte)iFirstByte);

					lFileOffset += 1;
					int iWinOffset = ((int)lFileOffset-1) & (int)sigBlockMask;
					int iRemovedByte = win[iWinOffset]; // return the first byte of the window, as it is rolled off

					win[iWinOffset] = (byte)iFirstByte;

					emitBlock[emitLength++] = (byte)iRemovedByte;
					if (emitLength == sigBlockSize)
					{
						emitAppendBlock();
					}
					
					bufOffset += 1;
					bufLength -= 1;
				}
				
				opCount++;

				int iWinOffset;
				// Finds the slot of the oldest window byte for the strong digest. In a full window
				// it is the next write slot.
				if (idx == sigBlockSize) 
				{
					// The window is full, no need to adjust the index
					iWinOffset = (int)(lFileOffset & sigBlockMask); // read offset
				}
				else 
				{
					iWinOffset = (int)(lFileOffset - idx & sigBlockMask);
				}
								

				// get the current running checksum packet
				if (useFixedBlockSize && (lFileOffset & blockMask) != 0)
              	{
					continue;
              	}
										
				// lastOpOffset is updated after each lookup, so each lookup receives the offset of
				// the previous one.
				chkOut = getChecksumPair(roll.getChecksum(), idx, win, iWinOffset, lFileOffset, lastOpOffset);
				
				lastOpOffset = lFileOffset;
				
				if (chkOut == null || (checkSameOffset && (lFileOffset - sigBlockSize) != chkOut.getOffset()))
				{
					continue;
				}
				
				// Before setting the next append position, we need to emit any previous append
				// We need to do this before changing lNextAppendStart.
				if (emitLength > 0)
				{
					emitAppendBlock();
				}
				
				
				// Found same chunk, put out previous append block (if any) and the
				// block copy request
				if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.process] Found same block. ReadOffset=" + (lFileOffset - sigBlockSize) + " Offset=" + chkOut.getOffset() + " Length=" + chkOut.getSizeShift());

				// The source offset is the window start, which is sigBlockSize bytes behind the
				// read position.
				deltaUnit = new CopyBlockOutput(lFileOffset - sigBlockSize, // read offset
				chkOut.getOffset(), chkOut.getSizeShift());
				
				// Send out copy block delta
				generateDelta(settings, deltaUnit);

				outputBytes += deltaUnit.getSerializedSize();
				
				lastAppendStart = lFileOffset;
				
				// The window restarts empty after a match, so matched bytes never reach the
				// literal buffer and the next block lookup begins after them.
				idx = 0;
									
				roll.reset();
				
			}
			

		}
		finally
		{

			// The end unit is written even when the scan throws, and the reader is closed even if
			// writing that unit fails.
			try
			{
				DeltaEnd deltaEnd = new DeltaEnd();
				generateDelta(settings, deltaEnd);
			}
			finally
			{
				blockReader.close();				
			}
		}
	}
	
	protected void emitAppendBlock()
		throws  DeltaException
	{
		if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.emitAppendBlock] Emitting append block ... lNextAppendStart=" + lastAppendStart + ", iEmitLength=" + emitLength + " abEmitBlock(first 16 bytes only)='" + StringUtil.escapeUnicode(new String(emitBuffer, 0, Math.min(16, emitLength))) + "'");

		// skip empty append block			
		if (emitLength <= 0)
		{
			return;
		}		

		// Output the append block
		DeltaUnit unit = new AppendUnit(lastAppendStart, emitLength, emitBuffer, 0, emitLength);

		generateDelta(settings, unit);

		outputBytes += unit.getSerializedSize();

		// Setup for new append block at new file offset
		lastAppendStart += emitLength;
		emitLength = 0;

	}
	
	/**
	 * Searches in two steps. It first narrows to the quick-index range and checks the weak key at
	 * the search position. Only then does it compute an MD5 of the window and look for an entry
	 * equal under Checksum2.COMPARATOR. It returns null on any miss.
	 */
	protected Checksum2 getChecksumPair(long checksum, int idx, byte[] win, int winOffset, long offset, long lastOpOffset)
	{
		Checksum2 chkTmp = null;

		if (useLongChecksum)
		{
			chkTmp = new Checksum32((int)checksum, Checksum2.MIN_DIGEST, 0, Integer.MIN_VALUE);
		}
		else 
		{
			chkTmp = new Checksum64(checksum, Checksum2.MIN_DIGEST, 0, Integer.MIN_VALUE);
		}
		
		chkTmp.setOffset(lastOpOffset);

		int quickChecksumIndex = quickChecksumIndex(checksum, useLongChecksum);
		int iInsertIdx = 0;
		int iStartIdx = 0;
		int iEndIdx = 0;

		if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] Checking quick list ... iQuickChksum=" + quickChecksumIndex + " lWeakChksum=" + checksum + " lFileOffset=" + offset + " iRunningBlockSize=" + idx);

		if ((iStartIdx = quickStartIndex[quickChecksumIndex]) == -1)
		{
		    // Weak checksum not found in quick list. Not a match.
			if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] Cannot find weak checksum from quick list.");

			return null;
		}
		else
		{
			iEndIdx = quickEndIndex[quickChecksumIndex];
		}

		iInsertIdx = checksumList.binarySearch(chkTmp, iStartIdx, iEndIdx, getComparator());

		if (iInsertIdx < 0)
		{
			// Possible weak checksum found
			iInsertIdx = -iInsertIdx - 1;
		}

		if (iInsertIdx >= checksumList.size())
		{
			if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] Cannot find weak checksum from full list.");

			return null;
		}

		checksumList.load(iInsertIdx, checksumTarget);

		if (!checksumTarget.matchesKey(chkTmp))
		{
			if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] No weak checksums matched.");

			return null;
		}
		else
		{
			if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] Found weak checksum.  iStartIdx=" + iStartIdx + " iInsertIdx=" + iInsertIdx + " iEndIdx=" + iEndIdx + " Checking for strong checksum ...");
		}

		int iFullListIdx = iInsertIdx;
		// MD5 is computed only after a weak-key hit. The window is read from winOffset for idx
		// bytes, wrapping as the buffer does.
		byte[] abChecksum = StringUtil.md5(win, winOffset, idx);
		chkTmp.setDigest(abChecksum);
		chkTmp.setSizeShift(idx);
				
		// When fewer than 8 entries remain before iEndIdx, a linear scan is used. It stops at the
		// first entry that compares greater, since sorted order rules out later matches.
		if ((iFullListIdx + 8) > iEndIdx)
		{
			
			for (int ii = iFullListIdx; ii <= iEndIdx; ii++)
			{
				checksumList.load(ii, checksumTarget);

				int iResult = Checksum2.COMPARATOR.compare(checksumTarget, chkTmp);

				if (iResult == 0)
				{
					if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] Found strong checksum using iteration, " + " iFullListIdx="
							+ ii + " FileOffset=" + checksumTarget.getOffset() + " Length=" + checksumTarget.getSizeShift());

					return checksumTarget;
				}
				else if (iResult > 0)
				{
					break;
				}
				
			}
			
		}
		else
		{
			iFullListIdx = checksumList.binarySearch(chkTmp, iFullListIdx, iEndIdx, Checksum2.COMPARATOR);

			if (iFullListIdx > -1)
			{
				checksumList.load(iFullListIdx, checksumTarget);

				if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] Found strong checksum using binary search, " + " iFullListIdx="
						+ iFullListIdx + " FileOffset=" + checksumTarget.getOffset() + " Length=" + checksumTarget.getSizeShift());

				return checksumTarget;
			}
		}

		if (DEBUG)
		{
			missCount++;
			eventSource.fireDebugEvent("[DeltaBuilder.getChecksumPair] No weak and strong checksums both matched.");
		}

		return null;
	}
	
	/**
	 * Maps a checksum to 0..65535. The 32-bit path casts before shifting, so it uses the top 16 of
	 * the low 32 bits. Example: int -65536 >> 16 = -1, giving 32767. The 64-bit path takes bits
	 * 48-63.
	 */
	private static final int quickChecksumIndex(long checksum, boolean useLongChecksum)
	{
		int index;
		
		if (useLongChecksum)
		{
			index = (int) checksum >> 16;
		}
		else
		{
			index = (int)(checksum >> 48);
		}
				
		index = 32768 + index;

		return index;
	}
	
	/**
	 * Subclasses may override this; it orders the list in finish() and drives the weak-key search,
	 * while strong matching always uses Checksum2.COMPARATOR.
	 */
	protected Comparator<Checksum2> getComparator()
	{
		return Checksum2.COMPARATOR;
	}
	
	@Override
	public ChunkIterator getResult()
	{	
		return null;
	}
	
	@Override
	public boolean isDone()
	{
		return true;
	}
}
