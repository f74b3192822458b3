/*
 * Computes an in-file delta of an input file against a sorted list of block checksum pairs, and
 * emits Open, Append, Use and Close units through the subclass's emitOperation. execute loads the
 * list from createChecksumList, sorts it, and builds a 65536-slot quick table that maps the high
 * 16 bits of each weak checksum to a run of indices in the sorted list. runBuild calls execute if
 * that has not happened yet and then calls processInput. processInput slides a block-sized window
 * over the input and probes findMatch with the rolling checksum; matched windows become Use units,
 * and the bytes rolled out between matches become Append units through flushAppendBlock. findMatch
 * returns the shared scratchPair, so its contents are valid only until the next lookup.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import com.ixdaria.afc.delta.DeltaException;

/**
 * This is a delta builder which builds up in-file delta information by matching the blocks of an input file against
 * a list of checksum pairs.
 */
public abstract class DeltaBuilder implements DeltaConstants, Runnable
{
    /**
     * Passed to listener.enter before processing and to listener.exit afterwards, so it brackets
     * the whole build.
     */
    private ProgressScope lock;

    /**
     * True when the checksum list's records are not LongChecksumPair; quick keys and probes then
     * use the 32-bit int form of the weak checksum.
     */
    protected boolean interrupted;

    /**
     * Polled once per loop iteration in processInput; setting it stops the build with
     * DeltaInterruptedException.
     */
    protected boolean aborted;

    /**
     * Indexed by quickHash; holds the first sorted-list index with that quick key, or -1 when no
     * record has it.
     */
    private int[] quickTableStart;

    /**
     * Holds the last sorted-list index, inclusive, for each quick key, or -1 when the key is
     * absent; together with quickTableStart it bounds the weak binary search.
     */
    private int[] quickTableEnd;

    protected String fileName;

    /**
     * Expected input length; -1 means unknown, which turns off progress percentages and the
     * end-of-file size check.
     */
    protected long fileSize;

    protected DeltaSettings listener;

    protected RecordFileBase checksumList;

    protected DeltaSettings2 settings;

    /**
     * processInput opens this from fileName only when it is still null, so a subclass may supply
     * its own stream beforehand.
     */
    protected InputStream input;

    private SignatureInputStream signatureStream;

    protected int collisionCount;

    protected int appendCount;

    /**
     * Literal bytes rolled out of the window and not yet emitted; they are flushed as an
     * AppendUnit when blockSize bytes accumulate or before a Use unit.
     */
    protected byte[] appendBuffer;

    protected int appendLength;

    /**
     * File offset of the first byte not yet covered by an emitted Append or Use unit.
     */
    protected long nextAppendStart;

    /**
     * Running total of the sizes of emitted Open, Append and Use units; processInput throws
     * DeltaMaxSizeException once it exceeds maxOutputSize.
     */
    protected long outputSize;

    /**
     * A value above zero switches processInput to sampled lookups, which quickMask governs.
     */
    private int checksumShift;

    /**
     * In sampled mode findMatch runs only at file offsets whose bits under this mask are all zero.
     */
    private long quickMask;

    protected long maxOutputSize;

    // The following are fields for events fired for this class
    protected Object[] progressArgs;

    /**
     * Deadline for the next forced progress event; each event pushes it five minutes ahead, so
     * progress is reported at least that often.
     */
    protected long nextProgressTime;

    // Asynchronous handling for OutOfMemoryError
    protected Throwable failure;

    /**
     * Set once execute has loaded, sorted and indexed the list; runBuild skips execute while it is
     * true.
     */
    protected boolean built;

    /**
     * Reusable record that findMatch reads candidates into and returns; its type follows the
     * list's record type chosen in execute.
     */
    protected ChecksumPair scratchPair;

    /**
     * Subclass hook that loads the checksum pairs to match against; execute sorts the returned
     * list in place and indexes it.
     */
    public abstract RecordFileBase createChecksumList(DeltaSettings2 settings);

    /**
     * Subclass hook that receives every delta unit in order: one Open, then Append and Use units,
     * then a Close from processInput's finally block.
     */
    public abstract void emitOperation(DeltaSettings2 settings, DeltaUnit unit);

    public String getFileName()
    {
        return fileName;
    }

    /**
     * Runnable entry point; any Throwable from runBuild is stored in failure instead of thrown, so
     * whoever started the thread must check failure afterwards.
     */
    @Override
    public void run()
    {
        try
        {
            runBuild();
        }
        catch (Throwable t)
        {
            failure = t;
        }
    }

    /**
     * Prepares the matching state; on OutOfMemoryError it clears the list, notifies the listener,
     * records the error in failure and rethrows it as DeltaException.
     */
    public void execute() throws DeltaException
    {
        // Record the start of delta build task
        progressArgs[1] = getFileName();

        ArrayList<byte[]> checksumBytesList = new ArrayList<byte[]>(8192);

        try
        {
            if (debugEnabled2)
            {
                String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.execute] Getting checksum pairs ...";

                System.out.println(sMsg);
            }

            checksumList = createChecksumList(settings);

            // The record type the list produces sets the checksum width: a LongChecksumPair list
            // uses 64-bit weak checksums, and any other type is handled as IntChecksumPair.
            if (checksumList.createRecord().getClass().equals(LongChecksumPair.class))
            {
                interrupted = false;
                scratchPair = new LongChecksumPair();
            }
            else
            {
                interrupted = true;
                scratchPair = new IntChecksumPair();
            }

            // Sorting must come before initQuickTable, which derives each key's range from the
            // sorted order.
            checksumList.sort(getComparator());

            initQuickTable();

            built = true;
        }
        catch (OutOfMemoryError oome)
        {
            if (checksumList != null)
            {
                checksumList.clear();
            }

            checksumBytesList.clear();

            listener.onOutOfMemory(oome);

            failure = oome;

            throw new DeltaException(oome.getMessage());
        }
    }

    /**
     * Wraps the build in listener.enter and listener.exit on lock; the checksum list is cleared in
     * finally whether processing succeeds or fails.
     */
    public void runBuild() throws DeltaException, IOException
    {
        // Record the start of delta build task
        progressArgs[1] = getFileName();

        listener.enter(lock);
        try
        {
            if (!built)
            {
                execute();
            }

            processInput();
        }
        catch (OutOfMemoryError oome)
        {
            if (checksumList != null)
            {
                checksumList.clear();
            }

            listener.onOutOfMemory(oome);

            failure = oome;

            throw new DeltaException(oome.getMessage());
        }
        finally
        {
            listener.exit(lock);

            if (checksumList != null)
            {
                checksumList.clear();
            }
        }
    }

    /**
     * Builds the quick table in one pass over the sorted list: the first time a key appears, its
     * start is recorded and the previous key's end is closed at the index before it. Example: keys
     * 5, 5, 9 at indices 0 to 2 give start[5]=0, end[5]=1, start[9]=2, end[9]=2. The ranges are
     * exact only when records that share a key are adjacent in the sort order.
     */
    private void initQuickTable()
    {
        if (debugEnabled2)
        {
            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.initQuickTest] Initializing QuickTest array ... " +
                    "size=" + checksumList.size();

            System.out.println(sMsg);
        }

        // 65536 slots, one for each value quickHash can return (0 to 0xFFFF).
        quickTableStart = new int[0x10000];
        quickTableEnd = new int[0x10000];
        Arrays.fill(quickTableStart, -1);
        Arrays.fill(quickTableEnd, -1);

        int iPrevQuickChecksum = -1;

        int iIdx = 0;
        int iQuickChecksum;
        for (ChecksumPair cp : (Iterable<ChecksumPair>) checksumList)
        {
            iQuickChecksum = quickHash(cp.getChecksum(), interrupted);

            if (quickTableStart[iQuickChecksum] == -1)
            {
                quickTableStart[iQuickChecksum] = iIdx;

                if (iPrevQuickChecksum != -1)
                {
                    quickTableEnd[iPrevQuickChecksum] = iIdx - 1;
                }

                iPrevQuickChecksum = iQuickChecksum;
            }

            iIdx++;
        }

        // Closes the final key's range at the last index; for an empty list this is skipped and
        // every slot stays -1.
        if (iPrevQuickChecksum != -1)
        {
            quickTableEnd[iPrevQuickChecksum] = iIdx - 1;
        }

        if (debugEnabled2)
        {
            for (int iIdx1 = 0; iIdx1 < quickTableStart.length; iIdx1++)
            {
                if (quickTableStart[iIdx1] != -1)
                {
                    String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.initQuickTest][PrintTable] " +
                            "iIdx=" + iIdx1 + " iStartIdx=" + quickTableStart[iIdx1] +
                            " iEndIdx=" + quickTableEnd[iIdx1];

                    System.out.println(sMsg);
                }
            }
        }
    }

    /**
     * Reads the input in 32768-byte chunks and keeps a circular window of blockSize bytes in
     * currentBlock, addressed by fileOffset & blockMask. Each chunk is consumed in one of three
     * ways: filling the window while it holds fewer than blockSize bytes, topping it up to exactly
     * blockSize, or rolling one byte in and one byte out per step.
     */
    protected void processInput()
            throws DeltaInterruptedException, DeltaSizeException, DeltaMaxSizeException, IOException
    {
        if (debugEnabled2)
        {
            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.process] Start in-file delta generation ... ";

            System.out.println(sMsg);
        }

        int blockSize = settings.getBlockSize();
        boolean checksumning = checksumShift > 0;
        int reportInterval = checksumning ? Integer.MAX_VALUE : (Math.max(blockSize, defaultBlockSize) / 2);
        // The mask arithmetic assumes blockSize is a power of two; for example, blockSize 4096 and
        // fileOffset 10000 give slot 10000 & 4095 = 1808.
        long blockMask = blockSize - 1;
        // Circular window; once it is full, the byte at fileOffset & blockMask is the oldest, and
        // the next incoming byte replaces it.
        byte[] currentBlock = new byte[blockSize];
        appendBuffer = new byte[blockSize];

        RollingHash rollingChecksum = new RollingChecksum(blockSize);

        if (debugEnabled2)
        {
            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.process] Opening " + fileName + " ...";

            System.out.println(sMsg);
        }

        if (input == null)
        {
            input = BackupInputStream.open(fileName, true);
        }

        DataOutputStream out = settings.getOutputStream();

        // Every read goes through this wrapper, which is built with the settings' output stream
        // and the same block size.
        signatureStream = new SignatureInputStream(input, out, blockSize);

        // runningCount counts the bytes in the window, inc the unconsumed bytes left in block, p2
        // the read position in block, and remain2Skip the bytes needed to complete the window.
        int runningCount = 0;
        long fileOffset = 0;
        int pushedBack = -1;
        int inc = 0;
        int p2 = 0;
        int remain2Skip = 0;

        try
        {
            // The first progress threshold is 10% of the file; each threshold event raises it by
            // another 10%.
            long nextReport = fileSize / 10;

            progressArgs[0] = new Integer(0);

            listener.fireProgress(progressArgs);
            DeltaUnit openUnit = new OpenUnit();

            // The Open unit is emitted before any data is read and counts toward outputSize.
            emitOperation(settings, openUnit);
            outputSize += openUnit.getSize();

            byte[] block = new byte[32768];

            long nLastProcessedTime = 0L;
            while (true)
            {
                // Check the delta case is over the processing limit
                if (outputSize > this.maxOutputSize)
                {
                    throw new DeltaMaxSizeException(this.maxOutputSize);
                }

                if (debugEnabled2)
                {
                    System.out.println("[DeltaBuilder.process] lFileSize = " + fileSize + "; lFileOffset = " + fileOffset);
                }

                // When the internal throwEOFSizeIncorrectExpt property is set, any input longer
                // than 10 MiB (10485760 bytes) fails with DeltaSizeException.
                if (throwEofSizeIncorrect && (fileOffset > 10 * 1024 * 1024))
                {
                    throw new DeltaSizeException(fileSize, fileOffset);
                }

                // A new chunk is read only after the previous one has been fully consumed.
                if (inc <= 0)
                {
                    inc = signatureStream.read(block);

                    if (inc == -1)
                    {
                        // if it reach EOF, but the fileOffset is still not equals to size, the file has changed.
                        if ((fileSize != -1) && (fileOffset != fileSize))
                        {
                            throw new DeltaSizeException(fileSize, fileOffset);
                        }

                        // Last 100% report before exit
                        progressArgs[0] = new Integer(100);

                        listener.fireProgress(progressArgs);

                        // Bytes after nextAppendStart have not been emitted yet: the pending
                        // appendBuffer plus the runningCount bytes in the window. They are
                        // appended oldest first, with a flush each time appendBuffer fills and
                        // once more at the end. Example: a 1000-byte file with blockSize 4096
                        // never fills the window, so runningCount is 1000, the start slot is (1000
                        // - 1000) & 4095 = 0, and bytes 0 to 999 become one Append unit.
                        if (fileOffset > nextAppendStart)
                        {
                            int appendStart2 = 0;

                            if (runningCount == blockSize)
                            {
                                appendStart2 = (int) (fileOffset & blockMask);
                            }
                            else
                            {
                                appendStart2 = (int) ((fileOffset - runningCount) & blockMask);
                            }

                            for (int i = 0; i < runningCount; i++)
                            {
                                appendBuffer[appendLength++] = currentBlock[(int) ((appendStart2 + i) & blockMask)];

                                if (appendLength == blockSize)
                                {
                                    flushAppendBlock();
                                }
                            }

                            flushAppendBlock();
                        }

                        return;
                    }

                    // Each new chunk is consumed from its first byte.
                    p2 = 0;
                }

                if (aborted)
                {
                    throw new DeltaInterruptedException("interrupt!!!");
                }

                // Example: with fileSize 1000000 this fires at the first step past offset 100000
                // and reports fileOffset*100/fileSize percent; the threshold then moves to 200000.
                if ((fileSize != -1) && nextReport < fileOffset)
                {
                    progressArgs[0] = new Integer((int) (fileOffset * 100 / fileSize));

                    listener.fireProgress(progressArgs);

                    // Make sure the report of X%-100% progress events is sent at least every five minutes
                    nextProgressTime = System.currentTimeMillis() + (5 * 60 * 1000);

                    nextReport += (fileSize / 10); // don't report more than every 10%
                }
                // Time-based fallback for slow input: it fires whenever the deadline in
                // nextProgressTime has passed and leaves the 10% threshold unchanged.
                if ((fileSize != -1) && (nextProgressTime < System.currentTimeMillis()))
                {
                    progressArgs[0] = new Integer((int) (fileOffset * 100 / fileSize));

                    listener.fireProgress(progressArgs);

                    // Make sure the report of X%-100% progress events is sent at least every five minutes
                    nextProgressTime = System.currentTimeMillis() + (5 * 60 * 1000);
                }

                // Fill case: the whole chunk fits without completing the window, so it is hashed
                // and copied, wrapping at the array end, and the loop continues without a lookup.
                if (runningCount + inc < blockSize)
                {
                    rollingChecksum.updateRange(block, p2, inc);

                    int offset = (int) (fileOffset & blockMask);
                    int left = currentBlock.length - offset;

                    if (left >= inc)
                    {
                        System.arraycopy(block, p2, currentBlock, offset, inc);
                    }
                    else
                    {
                        // Wrap: left bytes go to the end of the array and the rest to its start.
                        // Example: blockSize 4096, slot 4000 and inc 200 give left 96 at slots
                        // 4000 to 4095 and right 104 at slots 0 to 103.
                        int right = inc - left;
                        System.arraycopy(block, p2, currentBlock, offset, left);
                        System.arraycopy(block, p2 + left, currentBlock, 0, right);
                    }

                    fileOffset += inc;
                    runningCount += inc;
                    inc = 0;

                    continue;
                }
                else if ((runningCount < blockSize) && (blockSize <= runningCount + inc))
                {
                    // put into the currentBlock the necessary amount of bytes so that the
                    // number of bytes in currentBlock will be equals to the block size
                    remain2Skip = blockSize - runningCount;

                    rollingChecksum.updateRange(block, p2, remain2Skip);

                    int offset = (int) (fileOffset & blockMask);
                    int left = currentBlock.length - offset;

                    if (left >= remain2Skip)
                    {
                        System.arraycopy(block, p2, currentBlock, offset, remain2Skip);
                    }
                    else
                    {
                        int right = remain2Skip - left;
                        System.arraycopy(block, p2, currentBlock, offset, left);
                        System.arraycopy(block, p2 + left, currentBlock, 0, right);
                    }

                    fileOffset += remain2Skip;
                    // The window is now full, so this step falls through to the lookup below.
                    runningCount = blockSize;
                    p2 += remain2Skip;
                    inc -= remain2Skip;
                }
                else
                {
                    // Roll case: one byte enters the window and replaces the oldest byte in its
                    // slot; the byte that leaves can no longer be part of a candidate block and
                    // becomes literal data.
                    byte rollInByte = block[p2];
                    rollingChecksum.update(rollInByte);

                    int rollOutOffset = (int) (fileOffset++ & blockMask);

                    byte rollOutByte = currentBlock[rollOutOffset];
                    currentBlock[rollOutOffset] = rollInByte;

                    appendBuffer[appendLength++] = rollOutByte;
                    if (appendLength == blockSize)
                    {
                        flushAppendBlock();
                    }

                    p2++;
                    inc--;
                }

                appendCount++;

                int currentBlockOff;
                // With a full window the oldest byte sits at fileOffset & blockMask, so the
                // candidate block starts there and wraps around the array.
                if (runningCount == blockSize)
                {
                    currentBlockOff = (int) (fileOffset & blockMask);
                }
                else
                {
                    currentBlockOff = (int) ((fileOffset - runningCount) & blockMask);
                }

                // Without sampling every step is probed; findMatch receives the previous probe's
                // offset as lastProcessedTime.
                if (!checksumning || ((fileOffset & quickMask) == 0))
                {
                    ChecksumPair cp = findMatch(rollingChecksum.value(), runningCount, //
                            currentBlock, currentBlockOff, fileOffset, nLastProcessedTime);
                    nLastProcessedTime = fileOffset;

                    if (cp != null)
                    {
                        // Pending literal bytes come before the matched block in the file, so they
                        // are emitted before its Use unit to keep the units in file order.
                        if (appendLength > 0)
                        {
                            flushAppendBlock();
                        }

                        if (debugEnabled2)
                        {
                            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.process] Found same block." +
                                    " Offset=" + cp.getValue() + " Length=" + cp.getFlags();

                            System.out.println(sMsg);
                        }

                        // The matched record's value and flags become the Use unit's offset and
                        // length; cp is the shared scratchPair, so it is read here before the next
                        // lookup overwrites it.
                        DeltaUnit useUnit = new UseUnit(//
                                cp.getValue(), cp.getFlags());

                        emitOperation(settings, useUnit);
                        outputSize += useUnit.getSize();

                        // Everything up to fileOffset is now covered; the window restarts empty
                        // after the matched block, so the next lookup waits for blockSize new
                        // bytes.
                        nextAppendStart = fileOffset;
                        runningCount = 0;

                        rollingChecksum.reset();
                    }
                }
            }
        }
        finally
        {
            // Close is emitted on every exit, including exceptions; the nested finally still
            // closes both streams if emitting it fails.
            try
            {
                DeltaUnit closeUnit = new CloseUnit();

                emitOperation(settings, closeUnit);
            }
            finally
            {
                signatureStream.close();
                out.close();
            }
        }
    }

    /**
     * Emits appendBuffer[0..appendLength) as an AppendUnit at nextAppendStart, advances
     * nextAppendStart by that length and empties the buffer. Example: with nextAppendStart 8192
     * and 4096 bytes buffered, it emits offset 8192, length 4096 and leaves nextAppendStart at
     * 12288.
     */
    protected void flushAppendBlock()
    {
        if (debugEnabled2)
        {
            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.emitAppendBlock] Emitting append block ..." +
                    " lNextAppendStart=" + nextAppendStart +
                    ", iEmitLength=" + appendLength +
                    " abEmitBlock(first 16 bytes only)='" +
                    StringUtil.toPrintable(new String(appendBuffer, 0, Math.min(16, appendLength))) +
                    "'";

            System.out.println(sMsg);
        }

        // An empty buffer emits nothing, so callers may flush without checking first.
        if (appendLength <= 0)
        {
            return;
        }

        DeltaUnit appendUnit = new AppendUnit(//
                nextAppendStart, appendLength, appendBuffer, 0, appendLength);

        emitOperation(settings, appendUnit);
        outputSize += appendUnit.getSize();

        nextAppendStart += appendLength;
        appendLength = 0;
    }

    /**
     * Two-stage lookup: a weak-checksum search narrowed by the quick table, then an exact
     * comparison that includes the window bytes and length. Returns scratchPair, which the next
     * call overwrites, or null when nothing matches.
     */
    protected ChecksumPair findMatch(long weakChecksum, int actualBlockSize, //
            byte[] currentBlock, int currentBlockOff, //
            long fileOffset, long lastProcessedTime)
    {
        ChecksumPair tmp;

        // The probe is built with the same record width as the list's records.
        if (interrupted)
        {
            tmp = new IntChecksumPair((int) weakChecksum, ChecksumPair.MIN_BYTES, //
                    0L, Integer.MIN_VALUE);
        }
        else
        {
            tmp = new LongChecksumPair(weakChecksum, ChecksumPair.MIN_BYTES, //
                    0L, Integer.MIN_VALUE);
        }

        // The previous probe's offset, as passed by processInput, goes into the probe's value
        // field before the weak search.
        tmp.setValue(lastProcessedTime);

        int quickChecksum = quickHash(weakChecksum, interrupted);

        if (debugEnabled2)
        {
            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] Checking quick list ..." +
                    " iQuickChksum=" + quickChecksum +
                    " lWeakChksum=" + weakChecksum +
                    " lFileOffset=" + fileOffset +
                    " iRunningBlockSize=" + actualBlockSize;

            System.out.println(sMsg);
        }

        // An empty quick slot means no record has these high bits, so the list is not searched.
        int startIdx = quickTableStart[quickChecksum];
        if (startIdx == -1)
        {
            if (debugEnabled2)
            {
                String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] Cannot find weak checksum from quick list.";

                System.out.println(sMsg);
            }

            return null;
        }

        int endIdx = quickTableEnd[quickChecksum];
        // Only the slot's range [startIdx, endIdx] is searched, using getComparator.
        int searchIdx = checksumList.binarySearch(tmp, startIdx, endIdx, getComparator());

        // if not found, the return value is (-insertionPoint - 1); convert it back to the insertion point
        if (searchIdx < 0)
        {
            searchIdx = -searchIdx - 1;
        }

        // the magnitude is more than tail
        if (searchIdx >= checksumList.size())
        {
            if (debugEnabled2)
            {
                String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] Cannot find weak checksum from full list.";

                System.out.println(sMsg);
            }

            return null;
        }

        checksumList.readInto(searchIdx, scratchPair);
        // Only the record at the insertion point is compared weakly; a mismatch there ends the
        // lookup.
        if (!(scratchPair.weakMatches(tmp)))
        {
            if (debugEnabled2)
            {
                String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] No weak checksums matched.";

                System.out.println(sMsg);
            }

            return null;
        }

        if (debugEnabled2)
        {
            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] Found weak checksum. " +
                    " iStartIdx=" + startIdx +
                    " iInsertIdx=" + searchIdx +
                    " iEndIdx=" + endIdx +
                    " Checking for strong checksum ...";

            System.out.println(sMsg);
        }

        // Found weak checksum. Prepare search block(including length) now.
        startIdx = searchIdx;

        // Also set the length to be sure
        tmp.setBytes(StringUtil.copyBytes(currentBlock, currentBlockOff, actualBlockSize));
        // With its bytes and its flags (the length) set, the probe can now be compared in full
        // with ChecksumPair.COMPARATOR.
        tmp.setFlags(actualBlockSize);

        // Few candidates left: iterate, otherwise use binary search
        if ((startIdx + 8) > endIdx)
        {
            // Short ranges (startIdx + 8 > endIdx) are scanned in order, stopping at the first
            // record that sorts after the probe; longer ranges use binary search. Example:
            // startIdx 10 and endIdx 15 scan indices 10 to 15.
            for (searchIdx = startIdx; searchIdx <= endIdx; searchIdx++)
            {
                checksumList.readInto(searchIdx, scratchPair);

                int iComp = ChecksumPair.COMPARATOR.compare(scratchPair, tmp);
                if (iComp > 0)
                {
                    break;
                }

                if (iComp == 0)
                {
                    if (debugEnabled2)
                    {
                        String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] Found strong checksum using iteration, " +
                                " iFullListIdx=" + searchIdx +
                                " FileOffset=" + scratchPair.getValue() +
                                " Length=" + scratchPair.getFlags();

                        System.out.println(sMsg);
                    }

                    return scratchPair;
                }
            }
        }
        else
        {
            searchIdx = checksumList.binarySearch(tmp, startIdx, endIdx, ChecksumPair.COMPARATOR);
            if (searchIdx > -1)
            {
                checksumList.readInto(searchIdx, scratchPair);

                if (debugEnabled2)
                {
                    String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] Found strong checksum using binary search, " +
                            " iFullListIdx=" + searchIdx +
                            " FileOffset=" + scratchPair.getValue() +
                            " Length=" + scratchPair.getFlags();

                    System.out.println(sMsg);
                }

                return scratchPair;
            }
        }

        if (debugEnabled2)
        {
            // Counted only when debug output is enabled.
            collisionCount++;

            String sMsg = DateUtil.getTimestamp() + "[DeltaBuilder.getChecksumPair] " +
                    "No weak and strong checksums both matched.";

            System.out.println(sMsg);
        }

        return null;
    }

    /**
     * Maps the high 16 signed bits of the weak checksum (its int form when interrupted is true,
     * otherwise the long) onto 0 to 65535 by adding 0x8000. Example: int 0x12345678 gives 0x1234 +
     * 0x8000 = 0x9234, and int 0xFFFF0000 gives -1 + 0x8000 = 0x7FFF.
     */
    private static final int quickHash(long weakChecksum, boolean interrupted)
    {
        int key;
        if (interrupted)
        {
            // The cast comes before the shift, so only the low 32 bits count, and the arithmetic
            // shift keeps the sign, giving -32768 to 32767.
            key = ((int) weakChecksum >> 16);
        }
        else
        {
            key = (int) (weakChecksum >> 48);
        }

        return 0x8000 + key;
    }

    /**
     * Order used for the sort and for the weak binary search; a subclass may override it, but the
     * exact match in findMatch always uses ChecksumPair.COMPARATOR.
     */
    protected Comparator getComparator()
    {
        return ChecksumPair.COMPARATOR;
    }
}
