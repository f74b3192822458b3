package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.InputStreamFactory;
import com.ixdaria.afc.util.StringUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * DeltaBuilder.java - .
 * 
 * Abstract class to define a delta builder. The builder accepts a InputStream and a checksum list
 * as input. Then, it generates a delta whose contents used to patch the file given the input
 * stream.
 */

public abstract class DeltaBuilder
implements DeltaConstants, DeltaChunkSource, Runnable
{
	/**
	 * Registered with eventHandler only while build() runs; it sets interrupted when an interrupt
	 * event arrives.
	 */
	private MergeCallback listener = new DeltaListener(this);
	protected boolean shortChecksum = true;

	protected DeltaConfig config;
	protected String path;
	protected long fileSize;
	protected DeltaOptions eventHandler;
	protected FullPairs checksumList;
	protected InputStream input;

	/**
	 * blockSize must be zero (try a match at every byte) or a power of two, since blockMask =
	 * blockSize-1 is used as a bit mask; e.g. 4096 gives 0xFFF. Once outputSize exceeds
	 * maxOutputSize, OutputSizeExceededException is thrown. sizeUnknown skips the final length
	 * check.
	 */
	public DeltaBuilder(DeltaConfig config, String path, long fileSize,
			DeltaOptions eventHandler, InputStream input,
			int blockSize, long maxOutputSize, boolean sizeUnknown) {
		this.config = config;
		this.path = path;
		this.fileSize = fileSize;
		this.eventHandler = eventHandler;
		this.input = input;
		this.blockSize = blockSize;
		this.blockMask = blockSize-1;
		this.maxOutputSize = maxOutputSize;
		this.sizeUnknown = sizeUnknown;

		// -1 marks an empty quick-hash bucket, so findMatch can reject a weak checksum without
		// searching.
		for (int iIdx=0; iIdx < quickStartIdx.length; iIdx++) {
			quickStartIdx[iIdx] = -1;
			quickEndIdx[iIdx] = -1;
		}
	}
	public String getPath() {
		return path;
	}
	protected boolean interrupted = false;

	protected int collisionCount = 0;
	protected int iterations = 0;

	protected byte[] appendBuffer;  // chunk size
	protected int appendLength = 0; // chunk boundary
	protected long nextAppendStart = 0;
	protected long outputSize = 0;

	private final int blockSize;
	private final long blockMask;

	protected long maxOutputSize;
	protected Object[] progressArgs = new Object[2];
	/**
	 * Progress is also reported when five minutes pass without reaching the next tenth.
	 */
	protected long progressDeadline
	= System.currentTimeMillis() + 5 * 60 * 1000;
	/**
	 * Holds what run() or a memory failure ended with; run() has no other way to hand an error
	 * back.
	 */
	protected Throwable error = null;
	
	/**
	 * Set once finish() has loaded, sorted and indexed the list, so build() does not repeat that
	 * work.
	 */
	protected boolean listReady = false;
	/**
	 * This runs on its own thread, so any Throwable is kept in error instead of being thrown.
	 */
	@Override
	public void run() {
		try {
			build();
		}
		catch (Throwable ex) {
			error = ex;
		}
	}
	/**
	 * Loads, sorts and indexes the checksum list. The order is fixed: the quick-test table stores
	 * index ranges into the sorted list, so it must be built after the sort.
	 */
	@Override
	public void finish()
	throws DeltaException, IOException {
		progressArgs[1] = getPath();
		List<ChecksumPair> list = new ArrayList<>(8192);
		try {
			//<editor-fold defaultstate="collapsed" desc="Step 1.1: Get weak and strong checksums from checksum file.">
			if (DEBUG) eventHandler.log("[DeltaBuilder.execute] Getting checksum pairs ...");
			checksumList = createChecksumList(config);

			// tempPair matches the backing's pair type and is the object that fetch() fills during
			// searches. A long backing also switches quickHash and the probes to 64-bit weak
			// checksums.
			tempPair = checksumList.getBacking().getClass().equals(ChecksumPairLong.class)
					? new ChecksumPairLong()
					: new ChecksumPairInt();
			if (tempPair instanceof ChecksumPairLong) {
				shortChecksum = false;
			}
			
			//</editor-fold>

			//<editor-fold defaultstate="collapsed" desc="Step 1.2: Sort weak and strong checksums.">
			checksumList.sort(comparator());

			//</editor-fold>

			//<editor-fold defaultstate="collapsed" desc="Step 1.3: Initialize Quick Test array.">
			initQuickTest();

			//</editor-fold>

			listReady = true;
		}
		catch (OutOfMemoryError oome) {
			// On memory exhaustion the partial list is dropped before the error is reported and
			// rethrown as a DeltaException.
			if (checksumList != null)
				checksumList.clear();
			list.clear();
			eventHandler.reportError(oome);
			error = oome;
			throw new DeltaException(oome.getMessage());
		}
	}
	@Override
	public void readFrom(InputStream input)
	throws DeltaException, IOException {
		this.input = input;
		build();
	}

	//<editor-fold defaultstate="collapsed" desc="build(): Use to build the delta file.">
	public void build()
	throws DeltaException, IOException {
		progressArgs[1] = getPath();
		// The listener is attached only for this build so interrupt events reach this builder; the
		// finally block detaches it and frees the checksum list on every exit.
		eventHandler.addListener(listener);
		try {
			if (!listReady)
				finish();
			generateDelta();
		}
		catch (OutOfMemoryError oome) {
			if (checksumList != null)
				checksumList.clear();
			eventHandler.reportError(oome);
			error = oome;
			throw new DeltaException(oome.getMessage());
		}
		finally {
			eventHandler.removeListener(listener);
			if (checksumList != null)
				checksumList.clear();
		}
	}

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Quick Test array - setup and use.">
	private int quickStartIdx[] = new int[65536];
	private int quickEndIdx[] = new int[65536];

	/**
	 * Maps each 16-bit quick hash to the first and last index of its entries in the sorted list.
	 * Entries sharing a quick hash must be adjacent; a bucket's end is set when the next one
	 * starts, and the last bucket is closed after the loop. E.g. hashes 5,5,9 give bucket 5 =
	 * [0,1] and bucket 9 = [2,2].
	 */
	private void initQuickTest() {
		if (DEBUG) eventHandler.log("[DeltaBuilder.initQuickTest] Initializing QuickTest array ... size="+checksumList.size());
		int iLastIdx = -1;
		int iQuickChksum;
		int iIdx = 0;
		for (ChecksumPair checksums: (Iterable<ChecksumPair>) checksumList) {
			iQuickChksum = quickHash(checksums.getWeakChecksum(), shortChecksum);
			if (quickStartIdx[iQuickChksum] == -1) {
				quickStartIdx[iQuickChksum] = iIdx;
				if (iLastIdx != -1)
					quickEndIdx[iLastIdx] = iIdx - 1;
				iLastIdx = iQuickChksum;
			}
			iIdx++;
		}
		if (iLastIdx != -1)
			quickEndIdx[iLastIdx] = iIdx - 1;

		if (DEBUG)
		for (int iQuickIdx = 0; iQuickIdx < quickStartIdx.length; iQuickIdx++) {
			if (quickStartIdx[iQuickIdx] != -1)
				eventHandler.log("[DeltaBuilder.initQuickTest][PrintTable] iIdx="+iQuickIdx+" iStartIdx="+quickStartIdx[iQuickIdx]+" iEndIdx="+quickEndIdx[iQuickIdx]);
		}
	}
	/**
	 * Takes the top 16 bits of the weak checksum, a value in -32768..32767, and shifts it into
	 * 0..65535, the index range of the quick arrays. In the short case the cast comes before the
	 * shift, so the int's sign bit is extended.
	 */
	private static final int quickHash(long lWeakValue, boolean isShortChecksum) {
		int iHash;
		if (isShortChecksum) {
			iHash = (int)lWeakValue >> 16;
		}
		else {
			iHash = (int)(lWeakValue >> 48);
		}

		return iHash + 32768;
	}

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Step 2: generateDelta(): Selects data from input, rearranges this data into /copy and /add statements, and calls emit.">
	protected void generateDelta()
	throws DeltaException, IOException {
		if (DEBUG) eventHandler.log("[DeltaBuilder.process] Start in-file delta generation ... ");

		if (COMPARE) eventHandler.log("[DeltaBuilder.process] path= "+path);

		int chunkSize = config.getChunkSize();
		boolean useAlignedBlocks = blockSize > 0;
		int maxUnalignedWindowSize = useAlignedBlocks ? Integer.MAX_VALUE : Math.max(chunkSize, DEFAULT_BLOCK_SIZE)/2;
		// windowMask and the ring-buffer arithmetic below need chunkSize to be a power of two.
		long windowMask = chunkSize - 1; // wrap positions to 0..windowSize
		byte[] window = new byte[chunkSize];
		appendBuffer = new byte[chunkSize];
		WeakChecksum runningWeakChksum = new RollingWeakChecksum(chunkSize);
		if (DEBUG) eventHandler.log("[DeltaBuilder.process] Opening "+path+" ...");
		if (input == null) {
			input = InputStreamFactory.open(path, true, new File(path).length(), true, false, false, InputStreamFactory.DEFAULT_MODE);
		}
		DataOutputStream output = config.getOutput();
		reader = new DeltaReader(input, output, chunkSize, false);

		int filled = 0;
		long fileOffset = 0;
		int iIdx = -1;
		int offset = 0;
		int length = 0;
		ChecksumPair checksumPair;
		try {
			// Progress goes out about every tenth of fileSize; e.g. fileSize 1000 reports once the
			// offset passes 100, 200 and so on. fileSize -1 means unknown and suppresses
			// percentages.
			long progressUnit, progressDivisor = 10;
			progressUnit = fileSize / progressDivisor;
			long progressTarget = progressUnit;
			progressArgs[0] = 0;
			eventHandler.reportProgress(progressArgs);


			// Every delta starts with an open unit, and its encoded size counts toward
			// maxOutputSize.
			DeltaUnit startU = new DeltaOpen();
			emitOperation(config, startU);
			outputSize += startU.getEncodedSize();

			byte[] buf = new byte[32768]; // buffer for reading the input
			int bytesRead;

			long lastFileOffset = 0;
			while (true) {
				if (outputSize > maxOutputSize)
					throw new OutputSizeExceededException(maxOutputSize);
				if (DEBUG) eventHandler.log("[DeltaBuilder.process] lFileSize = "+fileSize+"; lFileOffset = "+fileOffset);

				// With this internal flag on, any input past 10 MiB fails with
				// SizeMismatchException whatever fileSize says.
				if (THROW_EOF_SIZE_INCORRECT) {
					if (fileOffset > 10485760L) { // 10 Megabytes
						throw new SizeMismatchException(fileSize, fileOffset);
					}
				}

				// length counts the unconsumed bytes in buf from offset on. A new read happens
				// only when it reaches zero, and -1 ends the loop.
				if (length <= 0) { 
					bytesRead = reader.read(buf);

					if (bytesRead == -1) {
						break;
					}
					offset = 0;
					length = bytesRead;
				}
				
				// The flag is polled once per pass, so cancellation takes effect within one byte
				// step or one buffer fill.
				if (interrupted) {
					throw new CancelledException("interrupt!!!");
				}

				if (fileSize != -1 && progressTarget < fileOffset) { // file size could be unknown
					progressArgs[0] = (int)(fileOffset * 100 / fileSize);
					eventHandler.reportProgress(progressArgs);
					progressDeadline
					  = System.currentTimeMillis() + 5 * 60 * 1000;
					progressTarget += progressUnit;
				}
				if (fileSize != -1 && progressDeadline < System.currentTimeMillis()) { // file size could be unknown
					progressArgs[0] = (int)(fileOffset * 100 / fileSize);
					eventHandler.reportProgress(progressArgs);
					progressDeadline
					  = System.currentTimeMillis() + 5 * 60 * 1000;
				}

				// Window not yet full: take the whole buffer
				if (filled + length < chunkSize) {
					runningWeakChksum.update(buf, offset, length);
					// window is a ring buffer indexed by fileOffset & windowMask; a copy that runs
					// past its end wraps round to index 0.
					long toWindowPosition = fileOffset & windowMask;
				
					int firstSize = window.length - (int)toWindowPosition;
					if (firstSize >= length)
						System.arraycopy(buf, offset, window, (int)toWindowPosition, length);
					else {
						System.arraycopy(buf, offset, window, (int)toWindowPosition, firstSize);
						System.arraycopy(buf, offset+firstSize, window, 0, length - firstSize);
					}
					fileOffset += length;
					filled += length;
					length = 0;
					continue;
				}
				else
				// fill the window up to exactly chunkSize
				if (filled < chunkSize && filled + length >= chunkSize) {
					// Only the bytes needed to complete the window are consumed; the rest of buf
					// is left for the sliding branch.
					int iProcessed = chunkSize - filled;
					runningWeakChksum.update(buf, offset, iProcessed);
					long toWindowPosition = fileOffset & windowMask;

					int firstSize = window.length - (int)toWindowPosition;
					if (firstSize >= iProcessed)
						System.arraycopy(buf, offset, window, (int)toWindowPosition, iProcessed);
					else {
						System.arraycopy(buf, offset, window, (int)toWindowPosition, firstSize);
						System.arraycopy(buf, offset+firstSize, window, 0, iProcessed - firstSize);
					}

					fileOffset += iProcessed;
					filled = chunkSize;
					offset += iProcessed;
					length -= iProcessed;
				}
				else {  // window is full: slide it by one byte
					// Sliding banks the oldest window byte in appendBuffer as literal data; a full
					// buffer is flushed at once.
					byte newByte = buf[offset];

					// calculate the weak checksum for the next position and
					// keep it in memory. We need runningWeakChksum.getChecksum()  later.
					runningWeakChksum.update(newByte);
	
					// fileOffset is post-incremented: the slot read is the oldest byte's position,
					// which the new byte then overwrites.
					long toWindowPosition = fileOffset++ & windowMask;
					byte oldByte = window[(int)toWindowPosition];
					// replace the oldest byte of the window with the new one
					window[(int)toWindowPosition] = newByte;

					appendBuffer[appendLength++] = oldByte; // just bank it until we find a block match

					// When append EmitBlocklength reaches chunkSize, write it out
					if (appendLength == chunkSize) {
						flushAppend();
					}
					offset++;
					length--;
				}
				iterations++;

				long endOfWindow = 0;
				if (filled == chunkSize)
					endOfWindow = (fileOffset & windowMask);
				else {
					endOfWindow = fileOffset - filled;
					endOfWindow &= windowMask;
				}
				// With aligned blocks a match is tried only when fileOffset is a multiple of
				// blockSize; otherwise it is tried at every byte.
				if (!useAlignedBlocks || (fileOffset & blockMask) == 0) {
					
					checksumPair = findMatch(runningWeakChksum.getChecksum(), filled, window, (int) endOfWindow, fileOffset, lastFileOffset);
					lastFileOffset = fileOffset;
					// With checkOffset set, a match counts only if the source block starts at the
					// window's own offset, fileOffset - chunkSize.
					if (checksumPair == null // search for checksumList pair
							|| checkOffset && (fileOffset - chunkSize != checksumPair.getFileOffset())) {
						continue;
					}

					// At this point, a new 'use' from file buffer has been found and will be emitted now --
					// write out the remaining bytes in the buffer
					if (appendLength > 0) {
						// Banked literals come before the window in the file, so they must be
						// emitted ahead of the use to keep the operations in file order.
						flushAppend();
					}
					
					if (DEBUG) eventHandler.log("[DeltaBuilder.process] Found same block. ReadOffset="+(fileOffset - chunkSize)+" Offset="+checksumPair.getFileOffset()+" Length="+checksumPair.getLength());
					// Now write out the USE statement
					DeltaUnit dUSE = new DeltaUse(fileOffset-chunkSize, // source read offset
							checksumPair.getFileOffset(), // Absolute offset
							checksumPair.getLength());
					emitOperation(config, dUSE);
					outputSize += dUSE.getEncodedSize();
					// The use covers the matched window, so the next literal starts at the current
					// offset, and the window and rolling checksum restart empty.
					nextAppendStart = fileOffset;
					// After a match, we should start from scratch.

					filled = 0;
					runningWeakChksum.reset();
				}
			}
			// Note that only [0..filled] are relevant
			if (!sizeUnknown && fileSize != -1 && fileOffset != fileSize) {
				// Checked only when the size is known up front; reading fewer or more bytes than
				// fileSize fails here.
				throw new SizeMismatchException(fileSize, fileOffset);
			}

			// We quit, so we are at the end of the input and we need to emit
			// the rest of the blocks now
			progressArgs[0] = 100;
			eventHandler.reportProgress(progressArgs);
			// Bytes still in the window were never emitted; they are appended in file order,
			// starting from the oldest.
			if (fileOffset > nextAppendStart) { // otherwise everything was already emitted
				
				long endOfWindow;
				if (filled == chunkSize)
					endOfWindow = (int) (fileOffset & windowMask);
				else {
					endOfWindow = fileOffset - filled;
					endOfWindow &= windowMask;
				}
				// The oldest byte sits at (fileOffset - filled) & windowMask; e.g. chunkSize 8,
				// fileOffset 13 and filled 3 give slots 2, 3 and 4. Addition binds before &, so
				// each index wraps.
				int currentOffset = (int) endOfWindow; // map back to buffer
				for (iIdx = 0; iIdx < filled; iIdx++) {
					long toWindowPosition = currentOffset+iIdx & windowMask;

					appendBuffer[appendLength++] = window[(int)toWindowPosition];
					if (appendLength == chunkSize) {
						flushAppend();
					}
				}
	
				if (appendLength > 0) {
					flushAppend();
				}
			}
		} finally { // including OOME
			// Emit the close operation and release the reader
			try {
				DeltaUnit EndU = new DeltaClose();
				emitOperation(config, EndU);
			} finally {
				reader.close();
			}
		}
	}

	//</editor-fold>

	private DeltaReader reader;

	/**
	 * Emits the banked bytes as one append at nextAppendStart and advances it by their count; it
	 * does nothing when the buffer is empty. The same appendBuffer is refilled from index 0
	 * afterwards.
	 */
	protected void flushAppend()
	throws DeltaException {
		if (DEBUG) eventHandler.log("[DeltaBuilder.emitAppendBlock] Emitting append block ..."
				+" lNextAppendStart="+nextAppendStart
				+", iEmitLength="+appendLength
				+" abEmitBlock(first 16 bytes only)='"
				+StringUtil.toPrintable(new String(appendBuffer, 0, Math.min(16, appendLength)))
				+"'");
		if (appendLength <= 0)
		{
			return;
		}

		DeltaUnit append = new DeltaAppend(nextAppendStart, appendLength, appendBuffer, 0, appendLength);
		emitOperation(config, append);
		outputSize += append.getEncodedSize();
		nextAppendStart += appendLength;
		appendLength = 0;
	}
	protected ChecksumPair tempPair;
	/**
	* Safe usage: check result == null and then if null, do not use result afterwards
	* */ 
	protected ChecksumPair findMatch(long lWeakChksum, int iRunningBlockSize, byte[] abLiveData, int iCurrentOffset, long lFileOffset, long lLastFileOffset) {
		// Returns tempPair itself, which the next call overwrites, so read its fields before
		// searching again. The weak checksum is looked up within its quick-hash bucket, then
		// confirmed by a strong checksum over the window.
		ChecksumPair checksums = null;
		//<editor-fold defaultstate="collapsed" desc="Find weak and Strong checksum pairs.">
		if (shortChecksum)
			checksums = new ChecksumPairInt((int)lWeakChksum,
						ChecksumPair.EMPTY_BYTES, 0, 0x80000000);
		else
			checksums = new ChecksumPairLong(lWeakChksum,
						ChecksumPair.EMPTY_BYTES, 0, 0x80000000);
		checksums.setOffset(lLastFileOffset);

		//<editor-fold defaultstate="collapsed" desc="Search for the quick checksum using the quick checksum list.">
		int iQuickChksum = quickHash(lWeakChksum, shortChecksum);
		if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] Checking quick list ... iQuickChksum="+iQuickChksum+" lWeakChksum="+lWeakChksum+" lFileOffset="+lFileOffset+" iRunningBlockSize="+iRunningBlockSize);
		int iStartIdx = quickStartIdx[iQuickChksum];
		if (iStartIdx == -1) {
			// Didn't find the weak checksum.
			if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] Cannot find weak checksum from quick list.");
			return null;
		}
		//</editor-fold>

		int iEndIdx = quickEndIdx[iQuickChksum];

		//<editor-fold defaultstate="collapsed" desc="Perform binary search for the weak checksum pair.">
		int iInsertIdx = checksumList.search(checksums, iStartIdx, iEndIdx, comparator());
		// A negative result encodes the insertion point as -(point)-1, e.g. -4 means 3; the entry
		// there is then tested for an exact weak match.
		if (iInsertIdx < 0)
			iInsertIdx = -iInsertIdx - 1;
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Check if weak checksum is found.">
		if (iInsertIdx >= checksumList.size()) {
			// Didn't find the weak checksum.
			if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] Cannot find weak checksum from full list.");
			return null;
		}
		checksumList.fetch(iInsertIdx, tempPair);
		if (!tempPair.matchesWeak(checksums)) {
			// Didn't find the weak checksum.
			if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] No weak checksums matched.");
			return null;
		}

		//</editor-fold>

		if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] Found weak checksum."
				+"  iStartIdx="+iStartIdx
				+" iInsertIdx="+iInsertIdx
				+" iEndIdx="+iEndIdx
				+" Checking for strong checksum ...");
		//</editor-fold>

		int iFullListIdx = iInsertIdx;
		//<editor-fold defaultstate="collapsed" desc="Compute strong checksum for weak checksum pair able to be converted to strong checksum.">
		byte[] abStrongChksum = StringUtil.getChecksum(abLiveData, iCurrentOffset, iRunningBlockSize);

		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Pad the ChecksumPair instance with the strong checksum for common/same comparison">
		checksums.setStrongChecksum(abStrongChksum);
		checksums.setLength(iRunningBlockSize);

		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Perform iterative scan or binary search on checksum pairs for common strong checksum pair.">
		if (iFullListIdx+8 > iEndIdx) // iterative scan if within 8 elements
		{
			// Near the end of the bucket a linear scan is used. The list is sorted, so the scan
			// stops at the first entry ordered after the probe.
			for (iFullListIdx = iInsertIdx; iFullListIdx <= iEndIdx; iFullListIdx++)
			{
				checksumList.fetch(iFullListIdx, tempPair);
				int compare = ChecksumPair.COMPARATOR.compare(tempPair, checksums);
				if (compare > 0)
					break;
				if (compare == 0)
				{
					if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] Found strong checksum using iteration, "
							+" iFullListIdx="+iFullListIdx
							+" FileOffset="+tempPair.getFileOffset()
							+" Length="+tempPair.getLength());
					return tempPair;
				}
			}
		}
		else
			if ((iFullListIdx = checksumList.search(checksums, iFullListIdx, iEndIdx, ChecksumPair.COMPARATOR)) > -1) {
				checksumList.fetch(iFullListIdx, tempPair);
				if (DEBUG) eventHandler.log("[DeltaBuilder.getChecksumPair] Found strong checksum using binary search, "
						+" iFullListIdx="+iFullListIdx
						+" FileOffset="+tempPair.getFileOffset()
						+" Length="+tempPair.getLength());
				return tempPair;
			}
		//</editor-fold>

		if (DEBUG) {
			collisionCount++;
			eventHandler.log("[DeltaBuilder.getChecksumPair] No weak and strong checksums both matched.");
		}
		return null;
	}

	/**
	 * Used for both the sort and the weak search; an override must keep them consistent, or the
	 * binary search misses entries.
	 */
	protected Comparator comparator() {
		return ChecksumPair.COMPARATOR;
	}

	//<editor-fold defaultstate="collapsed" desc="emitOperation() method Definitions.">

	/**
	 * emitOperation(DeltaConfig config, DeltaUnit dUnit).
	 * Emits instruction to the new delta file. The instruction is stored in dUnit.
	 * <p>
	 * The emitOperation is implemented depending on the delta type, thus it is abstract.
	 */
	public abstract void emitOperation(DeltaConfig config, DeltaUnit dUnit)
	throws  DeltaException;

	/**
	 * Called by finish(); the class of the returned list's backing decides between short and long
	 * checksums.
	 */
	public abstract FullPairs createChecksumList(DeltaConfig config)
	throws DeltaGenerateException;

	//</editor-fold>

	@Override
	public ChunkHeader getHeader() {
		return null;
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	protected boolean sizeUnknown = false;

	protected boolean checkOffset = false;
}
// --- END --- (DeltaBuilder.java) ---------------------------------------------------
