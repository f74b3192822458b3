package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.BackupResult;
import com.ixdaria.backup.cmd.LogMessage2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The delta builder which generates the delta between two files
 */
public abstract class DeltaBuilder implements DeltaConstants, DeltaProcessor, Runnable
{
	protected boolean useDefaultChecksum = true;
	protected boolean interrupted = false;

	/**
	 * event listener for debug output and user interruption
	 */
	private DeltaEventListener listener = new DeltaEventAdapter()
	{
		@Override
		public void doDebug(LogMessage2 msg)
		{
			String msgPrepend = DateUtil.getLogPrefix();
			System.out.println(msgPrepend + msg.getMessage());
		}

		@Override
		public void doInterruptedByUser(LogMessage2 msg)
		{
			if (DEBUG)
			{
				String msgPrepend = DateUtil.getLogPrefix();
				System.out.println(msgPrepend + "[DeltaEvent.Listener.doInterruptedByUser] Interrupt");
			}
			interrupted = true;
		}
	};

	/**
	 * input stream
	 */
	protected InputStream inputStream;

	/**
	 * display path
	 */
	protected String displayPath;

	/**
	 * file size of the source file to be scanned against the checksum pairs output
	 */
	protected long fileSize;

	/**
	 * reusable holder for a checksum pair loaded from the full list
	 */
	protected ChecksumPair checksumPair;

	/**
	 * list of checksum pairs
	 */
	protected ChecksumList fullPairs;
	/**
	 * Bucket table keyed by quickIndex(weak checksum), 65536 slots. quickStartIdx and quickEndIdx
	 * hold the first and last position in the sorted fullPairs list whose weak checksum falls in
	 * that bucket, or -1 when the bucket is empty.
	 */
	private int[] quickStartIdx = new int[65536];
	private int[] quickEndIdx = new int[65536];

	/**
	 * configuration for custom DeltaBuilder
	 */
	protected DeltaConfig config;

	/**
	 * event notification
	 */
	protected DeltaEvent events;

	/**
	 * miss count
	 */
	protected int missCount = 0;

	/**
	 * loop count
	 */
	protected int loopCount = 0;

	private DeltaInputReader inputReader;

	/**
	 * Buffer for append block. Variables must be initialized in processInput()
	 */
	protected byte[] emitBuffer;
	protected int emitLength = 0;

	/**
	 * file offset where the next append block starts
	 */
	protected long nextAppendStart = 0;

	/**
	 * Variables for reporting total delta file bytes so far
	 */
	protected long emittedBytes = 0;

	/**
	 * fixed block size
	 * if block size is not positive, file is scanned against the full pairs to find any matching blocks in a rolling fashion
	 * if block size is greater than zero, file is scanned against the full pairs to find any matching blocks in a fixed fashion
	 */
	private final int blockSize;

	/**
	 * bitmask
	 */
	private final long blockMask;

	/**
	 * maximum output
	 */
	protected long maxOutput;

	/**
	 * Progress information
	 */
	protected Object[] progressInfo = new Object[2];
	/**
	 * First timed progress report is due five minutes after construction. After that it is
	 * rescheduled each time a report fires, so progress is reported at least every five minutes
	 * even when the 10% steps are slow.
	 */
	protected long nextProgressTime = System.currentTimeMillis() + 1000 * 60 * 5;

	protected Throwable failure = null;

	protected boolean initialized = false;

	/**
	 * internal variable used for checking checksum block at same offset
	 */
	protected boolean exactOffsetMatch = false;

	/**
	 * file size unknown. With this, the size read is not checked against the file size
	 */
	protected boolean sizeUnknown = false;

	/**
	 * Return the list of weak/strong checksum pairs
	 *
	 * @return checksum pairs
	 */
	public abstract ChecksumList getFullPairs(DeltaConfig deltaConfig) throws ChecksumListException;

	/**
	 * Handle the delta unit such as append, insert or delete
	 *
	 * @param unit delta unit to be emitted
	 * @param config configuration needed for emitting the delta unit
	 * @throws DeltaException
	 */
	public abstract void emitUnit(DeltaConfig config, DeltaUnit unit) throws DeltaException;

	/**
	 * Construct this object with the specific parameters
	 *
	 * @param deltaConfig configuration for this delta builder
	 * @param displayPath display path of source file for descriptive purpose only
	 * @param events delta event listener
	 * @param fileInput input stream for the source file
	 * @param fileSizeUnknown indicate if file size is unknown
	 */
	public DeltaBuilder(DeltaConfig deltaConfig, String displayPath, DeltaEvent events, InputStream fileInput, boolean fileSizeUnknown)
	{
		this(deltaConfig, displayPath, -1, events, fileInput, -1, Long.MAX_VALUE, fileSizeUnknown);
	}

	/**
	 * Construct this object with the specific parameters
	 *  @param deltaConfig configuration for this delta builder
	 * @param displayPath display path of source file for descriptive purpose only
	 * @param events delta event listener
	 * @param fileInput input stream for the source file
	 * @param fixedBlockSize block size used to compare the source file against the input stream
	 * @param maxOutput maximum delta file output size
	 * @param fileSizeUnknown indicate if file size is unknown
	 */
	public DeltaBuilder(DeltaConfig deltaConfig, String displayPath, DeltaEvent events, InputStream fileInput, int fixedBlockSize, long maxOutput, boolean fileSizeUnknown)
	{
		this(deltaConfig, displayPath, -1, events, fileInput, fixedBlockSize, maxOutput, fileSizeUnknown);
	}

	/**
	 * Construct this object with the specific parameters
	 *
	 * @param deltaConfig configuration for this delta builder
	 * @param displayPath display path of source file for descriptive purpose only
	 * @param fileSize file size
	 * @param events delta event listener
	 * @param fileInput input stream for the source file
	 * @param fileSizeUnknown indicate if file size is unknown
	 */
	public DeltaBuilder(DeltaConfig deltaConfig, String displayPath, long fileSize, DeltaEvent events, InputStream fileInput, boolean fileSizeUnknown)
	{
		this(deltaConfig, displayPath, fileSize, events, fileInput, -1, Long.MAX_VALUE, fileSizeUnknown);
	}

	/**
	 * Construct this object with the specific parameters
	 *
	 * @param deltaConfig configuration for this delta builder
	 * @param displayPath display path of source file for descriptive purpose only
	 * @param fileSize file size
	 * @param events delta event listener
	 * @param fileInput input stream for the source file
	 * @param fixedBlockSize block size used to compare the source file against the input stream
	 * @param maxOutput maximum delta file output size
	 * @param fileSizeUnknown indicate if file size is unknown
	 */
	public DeltaBuilder(DeltaConfig deltaConfig, String displayPath, long fileSize, DeltaEvent events, InputStream fileInput, int fixedBlockSize, long maxOutput, boolean fileSizeUnknown)
	{
		this.config = deltaConfig;
		this.displayPath = displayPath;
		this.fileSize = fileSize;
		this.events = events;
		this.inputStream = fileInput;
		this.blockSize = fixedBlockSize;
		// Used only when blockSize is a power of two: (offset & blockMask) == 0 then means the
		// offset is a block boundary, e.g. 4096 - 1 = 0xFFF. With blockSize -1 the mask is -2, but
		// it is never consulted because fixed blocks are disabled.
		this.blockMask = fixedBlockSize - 1;
		this.maxOutput = maxOutput;
		this.sizeUnknown = fileSizeUnknown;

		// Every bucket starts empty (-1). getChecksumPair and initQuickTable treat -1 as "no pairs
		// with this prefix".
		for (int iIdx = 0; iIdx < quickStartIdx.length; iIdx++)
		{
			quickStartIdx[iIdx] = -1;
			quickEndIdx[iIdx] = -1;
		}
	}

	/**
	 * Construct this object with the specific parameters
	 *
	 * @param deltaConfig configuration for this delta builder
	 * @param displayPath display path of source file for descriptive purpose only
	 * @param fileSize file size of the source file
	 * @param events delta event listener
	 * @param fileSizeUnknown indicate if file size is unknown
	 */
	public DeltaBuilder(DeltaConfig deltaConfig, String displayPath, long fileSize, DeltaEvent events, boolean fileSizeUnknown)
	{
		this(deltaConfig, displayPath, fileSize, events, -1, Long.MAX_VALUE, fileSizeUnknown);
	}

	/**
	 * Construct this object with the specific parameters
	 *
	 * @param deltaConfig configuration for this delta builder
	 * @param displayPath display path of source file for descriptive purpose only
	 * @param fileSize file size of the source file
	 * @param events delta event listener
	 * @param fixedBlockSize block size used scan the source file
	 * @param maxOutput maximum delta file output size
	 * @param fileSizeUnknown indicate if file size is unknown
	 */
	public DeltaBuilder(DeltaConfig deltaConfig, String displayPath, long fileSize, DeltaEvent events, int fixedBlockSize, long maxOutput, boolean fileSizeUnknown)
	{
		this(deltaConfig, displayPath, fileSize, events, null, fixedBlockSize, maxOutput, fileSizeUnknown);
	}

	public String getDisplayPath()
	{
		return displayPath;
	}

	public Throwable getThrowable()
	{
		return failure;
	}

	/**
	 * Runnable entry point. Any Throwable is stored in failure rather than rethrown, so a caller
	 * on another thread must check getThrowable() after the thread ends.
	 */
	@Override
	public void run()
	{
		try
		{
			execute();
		}
		catch (Throwable t)
		{
			failure = t;
		}
	}

	/**
	 * Initialize full checksum list
	 */
	@Override
	public void initChecksum() throws DeltaException, IOException
	{
		progressInfo[1] = getDisplayPath();

		ArrayList<String> outputStrings = new ArrayList<String>(8192);

		try
		{
			if (DEBUG)
			{
				events.fireDebugEvent("[DeltaBuilder.execute] Getting checksum pairs ...");
			}
			fullPairs = getFullPairs(config);

			// The pair type of the first entry decides the checksum width for the whole run. The
			// list is assumed to hold a single pair type and to be non-empty.
			if ((fullPairs.first()).getClass().equals(LongChecksumPair.class))
			{
				useDefaultChecksum = false;
				checksumPair = new LongChecksumPair();
			}
			else
			{
				checksumPair = new IntChecksumPair();
			}

			// The list must be sorted with the same comparator that getChecksumPair searches with,
			// and before initQuickTable. The bucket ranges assume entries sharing a quick index
			// are contiguous.
			fullPairs.sort(getComparator());
			initQuickTable();

			initialized = true;
		}
		catch (OutOfMemoryError oom)
		{
			if (fullPairs != null)
			{
				fullPairs.clear();
			}
			outputStrings.clear();

			events.fireErrorEvent(oom);
			failure = oom;
			throw new DeltaException(oom.getMessage());
		}
	}

	@Override
	public void execute(InputStream fileInput) throws DeltaException, IOException
	{
		this.inputStream = fileInput;
		execute();
	}

	/**
	 * Start generating the delta between the source file and this builder
	 *
	 * @throws DeltaException
	 * @throws IOException
	 */
	public void execute() throws DeltaException, IOException
	{
		progressInfo[1] = getDisplayPath();

		events.addListener(listener);

		try
		{
			if (!initialized)
			{
				initChecksum();
			}

			processInput();
		}
		catch (OutOfMemoryError oom)
		{
			if (fullPairs != null)
			{
				fullPairs.clear();
			}

			events.fireErrorEvent(oom);
			failure = oom;
			throw new DeltaException(oom.getMessage());
		}
		finally
		{
			// The listener is removed and fullPairs cleared even on failure, so the checksum list
			// is used for a single execute. A later call with initialized already true would
			// search an emptied list.
			events.removeListener(listener);

			if (fullPairs != null)
			{
				fullPairs.clear();
			}
		}
	}

	private void initQuickTable()
	{
		if (DEBUG)
		{
			events.fireDebugEvent("[DeltaBuilder.initQuickTest] Initializing QuickTest array ... size=" + fullPairs.size());
		}

		// A single pass over the sorted list. When a new bucket first appears, the previous
		// bucket's end is closed at the index just before it. The last bucket is closed after the
		// loop.
		int iPrevIdx = -1;
		int iIdx = 0;
		for(Iterator i = fullPairs.iterator(); i.hasNext(); iIdx++)
		{
			ChecksumPair pair = (ChecksumPair) i.next();
			int iQuickIdx = quickIndex(pair.getWeakChecksum(), useDefaultChecksum);

			if (quickStartIdx[iQuickIdx] == -1)
			{
				quickStartIdx[iQuickIdx] = iIdx;

				if (iPrevIdx != -1)
				{
					quickEndIdx[iPrevIdx] = iIdx - 1;
				}
				iPrevIdx = iQuickIdx;
			}
		}

		if (iPrevIdx != -1)
		{
			quickEndIdx[iPrevIdx] = iIdx - 1;
		}

		if (DEBUG)
		{
			for (int iPrintIdx = 0; iPrintIdx < quickStartIdx.length; iPrintIdx++)
			{
				if (quickStartIdx[iPrintIdx] != -1)
				{
					events.fireDebugEvent("[DeltaBuilder.initQuickTest][PrintTable] iIdx=" + iPrintIdx + " iStartIdx=" + quickStartIdx[iPrintIdx] + " iEndIdx=" + quickEndIdx[iPrintIdx]);
				}
			}
		}
	}

	/**
	 * Scan the new file for differences against the hashtable
	 */
	protected void processInput() throws DeltaException, IOException
	{
		if (DEBUG)
		{
			events.fireDebugEvent("[DeltaBuilder.process] Start in-file delta generation ... ");
		}

		if (DEBUG_PATH)
		{
			events.fireDebugEvent("[DeltaBuilder.process] path= " + displayPath);
		}

		int iChunkSize = config.getChunkSize();
		boolean isBlockEnabled = blockSize > 0;
		// iOverlap is computed but not read below.
		int iOverlap = isBlockEnabled ? Integer.MAX_VALUE : Math.max(iChunkSize, DEFAULT_CHUNK_SIZE) / 2;
		// Masking a file offset with chunkSize - 1 gives its slot in the circular window. This is
		// only correct when the chunk size is a power of two, e.g. offset 70000 & 32767 = 4464.
		long lBitMask = iChunkSize - 1;

		byte[] abWindow = new byte[iChunkSize];
		emitBuffer = new byte[iChunkSize];

		RollingChecksum rollingChecksum = new RsyncRollingChecksum(iChunkSize);

		//select the input for file or data
		if (DEBUG)
		{
			events.fireDebugEvent("[DeltaBuilder.process] Opening " + displayPath + " ...");
		}
		if (inputStream == null)
		{
			boolean cacheable = true;
			long length = (new File(displayPath)).length();
			inputStream = BackupInputStream.openStream(displayPath, cacheable, length, true, false, false, BackupInputStream.pageSize);
		}
		//get output and create inputReader
		DataOutputStream output = config.getOutput();
		inputReader = new DeltaInputReader(inputStream, output, iChunkSize, false);

		int windowLen = 0;
		long lFileOffset = 0;
		long lLastChksumOffset = 0;
		int bufferOffset = 0;
		int buffLength = 0;
		int offset = 0;
		int iBufLength = 0;

		try
		{
			// With fileSize -1 or under 10 bytes the increment is 0 or negative. Progress
			// reporting below is skipped when fileSize is -1.
			long lProgressIncrement = fileSize / 10;
			long lNextProgressIncrement = lProgressIncrement;
			progressInfo[0] = 0; // 0%
			events.fireGeneratingDeltaStatus(progressInfo);

			DeltaUnit unit = new DeltaHeaderUnit();
			// A header unit is always emitted first. The finally block always emits a close unit,
			// even after an exception.
			emitUnit(config, unit);
			emittedBytes += unit.getLength();

			byte[] abBuffer = new byte[32 * 1024];

			while (true)
			{
				// The limit is checked before each step, so output can exceed maxOutput by at most
				// the last unit emitted before the check.
				if (emittedBytes > maxOutput)
				{
					throw new OutputLimitException(maxOutput);
				}
				if (DEBUG)
				{
					events.fireDebugEvent("[DeltaBuilder.process] lFileSize = " + fileSize + "; lFileOffset = " + lFileOffset);
				}

				if (TEST_MODE && lFileOffset > (long) 1024 * 1024 * 10)
				{
					throw new FileSizeException(fileSize, lFileOffset);
				}

				if (iBufLength <= 0)
				{
					iBufLength = inputReader.read(abBuffer);
					if (iBufLength == -1)
					{
						break;
					}
					offset = 0;
				}

				if (interrupted)
				{
					throw new DeltaInterruptedException("interrupt!!!");
				}
				if (fileSize > 0)
				{
					if (lNextProgressIncrement < lFileOffset)
					{
						progressInfo[0] = (int) ((lFileOffset * 100) / fileSize);
						events.fireGeneratingDeltaStatus(progressInfo);
						nextProgressTime = System.currentTimeMillis() + 1000 * 60 * 5;
						lNextProgressIncrement += lProgressIncrement;
					}
					else if (nextProgressTime < System.currentTimeMillis())
					{
						progressInfo[0] = (int) ((lFileOffset * 100) / fileSize);
						events.fireGeneratingDeltaStatus(progressInfo);
						nextProgressTime = System.currentTimeMillis() + 1000 * 60 * 5;
					}
				}

				// Three cases. The window is still filling and this whole read fits. Or this read
				// completes the window. Or the window is full and rolls by one byte, pushing the
				// oldest byte into the append buffer.
				if (windowLen + iBufLength < iChunkSize)
				{
					//if not enough data for one window size
					rollingChecksum.updateBytes(abBuffer, offset, iBufLength);
					// Writes wrap around the circular window. Bytes past the end of the array
					// continue at index 0.
					int iOffset = (int) (lFileOffset & lBitMask);
					int iFirstLen = abWindow.length - iOffset;

					if (iFirstLen >= iBufLength)
					{
						System.arraycopy(abBuffer, offset, abWindow, iOffset, iBufLength);
					}
					else
					{
						int iSecondLen = iBufLength - iFirstLen;
						System.arraycopy(abBuffer, offset, abWindow, iOffset, iFirstLen);
						System.arraycopy(abBuffer, offset + iFirstLen, abWindow, 0, iSecondLen);
					}

					lFileOffset += iBufLength;
					windowLen += iBufLength;
					iBufLength = 0;
					continue;
				}
				else if (windowLen < iChunkSize && iChunkSize <= windowLen + iBufLength)
				{

					//just enough data for a window size
					int iReadLen = iChunkSize - windowLen;
					rollingChecksum.updateBytes(abBuffer, offset, iReadLen);
					int iOffset = (int) (lFileOffset & lBitMask);
					int iCopyLen = abWindow.length - iOffset;
					if (iCopyLen >= iReadLen)
					{
						System.arraycopy(abBuffer, offset, abWindow, iOffset, iReadLen);
					}
					else
					{
						int iFirstLen = iReadLen - iCopyLen;
						System.arraycopy(abBuffer, offset, abWindow, iOffset, iCopyLen);
						System.arraycopy(abBuffer, offset + iCopyLen, abWindow, 0, iFirstLen);
					}

					lFileOffset += iReadLen;
					windowLen = iChunkSize;
					offset += iReadLen;
					iBufLength -= iReadLen;
				}
				else
				{
					// window is full, roll it by one byte
					byte updateBuffer = abBuffer[offset];
					rollingChecksum.updateByte(updateBuffer);
					// The slot being overwritten holds the byte leaving the window, which is
					// exactly iChunkSize bytes older. That byte becomes literal data in the append
					// buffer.
					int iUpdateIdx = (int) (lFileOffset++ & lBitMask);
					byte bRemoved = abWindow[iUpdateIdx];
					abWindow[iUpdateIdx] = updateBuffer;
					emitBuffer[emitLength++] = bRemoved;
					// Flushing at iChunkSize keeps emitBuffer, which is sized iChunkSize, from
					// overflowing.
					if (emitLength == iChunkSize)
					{
						emitAppendBlock();
					}
					offset++;
					iBufLength--;
				}
				loopCount++;
				// The oldest byte in the window sits at the next write slot once the window is
				// full. While it is partial, the oldest byte sits windowLen bytes back.
				int iBlockStart = (windowLen == iChunkSize) ? (int) (lFileOffset & lBitMask) : (int) ((lFileOffset - windowLen) & lBitMask);

				ChecksumPair chksum = null;
				// In fixed-block mode, lookups happen only at block-aligned offsets. In rolling
				// mode, every byte position is checked.
				if (!isBlockEnabled || (lFileOffset & blockMask) == 0)
				{
					chksum = getChecksumPair(rollingChecksum.getChecksum(), windowLen, abWindow, iBlockStart, lFileOffset, lLastChksumOffset);
					lLastChksumOffset = lFileOffset;
				}
				// When exactOffsetMatch is set, a match counts only if the block sits at the same
				// offset in the old file.
				if (chksum == null || (exactOffsetMatch && (lFileOffset - iChunkSize != chksum.getFileOffset())))
				{
					continue;
				}

				// output append block
				if (emitLength > 0)
				{
					emitAppendBlock();
				}

				// output use block for the matched chunk
				if (DEBUG)
				{
					events.fireDebugEvent("[DeltaBuilder.process] Found same block. ReadOffset=" + (lFileOffset - iChunkSize) + " Offset=" + chksum.getFileOffset() + " Length=" + chksum.getLength());
				}
				// Offset and length come from the loaded checksumPair. That is the shared reusable
				// holder, so it must be consumed before the next lookup overwrites it.
				DeltaUnit deltaUnit = new DeltaUseUnit(lFileOffset - iChunkSize, chksum.getFileOffset(), chksum.getLength());
				emitUnit(config, deltaUnit);
				emittedBytes += deltaUnit.getLength();

				// The matched chunk is consumed. The window restarts empty, and the next literal
				// data begins right after the match.
				nextAppendStart = lFileOffset;
				windowLen = 0;
				rollingChecksum.reset();
			}

			// A stream that ends short of or past the declared size fails here, unless the size
			// was flagged unknown.
			if (!sizeUnknown && fileSize != -1 && lFileOffset != fileSize)
			{
				throw new FileSizeException(fileSize, lFileOffset);
			}

			progressInfo[0] = 100;
			events.fireGeneratingDeltaStatus(progressInfo);

			// Check for leftover tail block
			if (lFileOffset > nextAppendStart)
			{
				int startindex;
				if (windowLen == iChunkSize)
				{
					// input is bigger than or exactly one window size
					startindex = (int) (lFileOffset & lBitMask);
				}
				else
				{
					// input is smaller than one window size
					startindex = (int) ((lFileOffset - windowLen) & lBitMask);
				}

				for (int iLoop = 0; iLoop < windowLen; iLoop++)
				{
					emitBuffer[emitLength++] = abWindow[(int) ((startindex + iLoop) & lBitMask)];
					if (emitLength == iChunkSize)
					{
						emitAppendBlock();
					}
				}

				if (emitLength > 0)
				{
					emitAppendBlock();
				}
			}
		}
		finally
		{
			try
			{
				DeltaUnit unit = new DeltaCloseUnit();
				emitUnit(config, unit);
			}
			finally
			{
				inputReader.close();
			}
		}
	}

	/**
	 * Output the current buffer data as a block, the data will not match other blocks
	 * because it represents a chunk which is not copied from old content
	 */
	protected void emitAppendBlock() throws DeltaException
	{
		if (DEBUG)
		{
			events.fireDebugEvent("[DeltaBuilder.emitAppendBlock] Emitting append block ... lNextAppendStart=" + nextAppendStart + ", iEmitLength=" + emitLength + " abEmitBlock(first 16 bytes only)='" +
					StringUtil.escapeUnicode(new String(emitBuffer, 0, Math.min(16, emitLength))) + "'");
		}

		// emittedBytes and nextAppendStart only advance for non-empty blocks.
		if (emitLength <= 0)
		{
			return;
		}
		DeltaUnit appendUnit = new DeltaAppendUnit(nextAppendStart, emitLength, emitBuffer, 0, emitLength);
		emitUnit(config, appendUnit);
		emittedBytes += appendUnit.getLength();

		nextAppendStart += emitLength;
		emitLength = 0; // reset
	}

	/**
	 * Return the matching chunk signatures at this offset if
	 * the weak rolling checksum and the strong MD5 both matched
	 *
	 * @param weakChecksum weak checksum
	 * @param runningBlockSize this is the number of block bytes to be checked for checksum
	 * @param buffer for calculating the checksum
	 * @param bufferOffset buffer offset for calculating the checksum
	 * @param fileOffset file offset for calculating the checksum
	 * @param lastChecksumOffset last offset your check for the matched block
	 * @return ChecksumPair object containing the matched information
	 */
	@SuppressWarnings("unchecked")
    protected ChecksumPair getChecksumPair(long weakChecksum, int runningBlockSize, byte[] buffer, int bufferOffset, long fileOffset, long lastChecksumOffset)
	{
		ChecksumPair in;
		if (this.useDefaultChecksum)
		{
			in = new IntChecksumPair((int) weakChecksum, ChecksumPair.EMPTY_CHECKSUM, 0, Integer.MIN_VALUE);
		}
		else
		{
			in = new LongChecksumPair(weakChecksum, ChecksumPair.EMPTY_CHECKSUM, 0, Integer.MIN_VALUE);
		}
		// The probe pair carries the last checked offset, which the comparator may use to order
		// candidates.
		in.setLastOffset(lastChecksumOffset);

		int iQuickIdx = quickIndex(weakChecksum, this.useDefaultChecksum);
		if (DEBUG)
		{
			events.fireDebugEvent("[DeltaBuilder.getChecksumPair] Checking quick list ... iQuickChksum=" + iQuickIdx + " lWeakChksum=" + weakChecksum + " lFileOffset=" + fileOffset + " iRunningBlockSize=" + runningBlockSize);
		}

		int iStartIdx = quickStartIdx[iQuickIdx];
		if (iStartIdx == -1)
		{
			if (DEBUG)
			{
				events.fireDebugEvent("[DeltaBuilder.getChecksumPair] Cannot find weak checksum from quick list.");
			}
			return null;
		}

		int iEndIdx = quickEndIdx[iQuickIdx];

		// A binary search limited to this bucket's range. A negative result is converted to an
		// insertion point, where the first candidate with this weak checksum would sit.
		int iInsertIdx = fullPairs.search(in, iStartIdx, iEndIdx, getComparator());
		if (iInsertIdx < 0)
		{
			iInsertIdx = -iInsertIdx - 1;
		}

		if (iInsertIdx < fullPairs.size())
		{
			fullPairs.loadAt(iInsertIdx, checksumPair);
			if (checksumPair.matchesWeak(in))
			{
				if (DEBUG)
				{
					events.fireDebugEvent("[DeltaBuilder.getChecksumPair] Found weak checksum.  iStartIdx=" + iStartIdx + " iInsertIdx=" + iInsertIdx + " iEndIdx=" + iEndIdx + " Checking for strong checksum ...");
				}
			}
			else
			{
				if (DEBUG)
				{
					events.fireDebugEvent("[DeltaBuilder.getChecksumPair] No weak checksums matched.");
				}
				return null;
			}
		}
		else
		{
			if (DEBUG)
			{
				events.fireDebugEvent("[DeltaBuilder.getChecksumPair] Cannot find weak checksum from full list.");
			}
			return null;
		}

		// weak checksum matched...check for MD5 match at each iterated hit
		byte[] abStrongChksum = StringUtil.md5(buffer, bufferOffset, runningBlockSize);
		in.setStrongChecksum(abStrongChksum);
		in.setLength(runningBlockSize);

		// Few candidates left in the bucket, so a linear scan is used. It stops early once the
		// sorted order passes the probe.
		if (iInsertIdx + 8 > iEndIdx)
		{
			for (int iLoop = iInsertIdx; iLoop <= iEndIdx; iLoop++)
			{

				fullPairs.loadAt(iLoop, checksumPair);

				int iCompare = ChecksumPair.STRONG_COMPARATOR.compare(checksumPair, in); //compare strong checksum

				if (iCompare > 0) // list sorted
				{
					break;
				}
				else if (iCompare == 0) // strong checksum found
				{
					if (DEBUG)
					{
						events.fireDebugEvent("[DeltaBuilder.getChecksumPair] Found strong checksum using " +
								"iteration,  iFullListIdx=" + iLoop + " FileOffset=" + checksumPair.getFileOffset() + " Length=" + checksumPair.getLength());
					}
					return checksumPair;
				}
			}

		}
		else
		{
			int idx = fullPairs.search(in, iInsertIdx, iEndIdx, ChecksumPair.STRONG_COMPARATOR);
			if (idx > -1)
			{
				fullPairs.loadAt(idx, checksumPair);
				if (DEBUG)
				{
					events.fireDebugEvent("[DeltaBuilder.getChecksumPair] Found strong checksum using binary search,  iFullListIdx=" + idx + " FileOffset=" + checksumPair.getFileOffset() + " Length=" + checksumPair.getLength());
				}
				return checksumPair;
			}
		}

		if (DEBUG)
		{
			missCount++;
			events.fireDebugEvent("[DeltaBuilder.getChecksumPair] No weak and strong checksums both matched.");
		}
		return null;
	}

	/**
	 * Hash the weak checksum to index the quick list
	 *
	 * @param checksum hashed checksum
	 * @return index to the quick list
	 */
	private static final int quickIndex(long checksum, boolean useDefaultChecksum)
	{
		// Takes the top 16 bits of the weak checksum, from the int value or from the upper bits of
		// the long. Adding 32768 maps the signed range -32768..32767 onto 0..65535.
		return (useDefaultChecksum ? (int)checksum >> 16 : (int)(checksum >> 48)) + 32768;
	}

	/**
	 * Subclasses can override this, but the ordering used for sorting must stay consistent with
	 * the searches in getChecksumPair.
	 */
	protected Comparator getComparator()
	{
		return ChecksumPair.STRONG_COMPARATOR;
	}

	@Override
	public boolean isSkipComparison()
	{
		// This base builder always reports the comparison as skipped.
		return true;
	}

	@Override
	public BackupResult getPipedInputStream()
	{
		return null;
	}

	public BackupResult getPipedInputStream(InputStream input)
	{
		return  null;
	}
}
