/*
 * Builds a block-level delta of a virtual disk image against a stored list of per-block checksums.
 * finish() caches the updated checksum stream in a temp file and feeds it to the superclass.
 * generateDelta() then opens the disk, sizes a bit set with one bit per block and writes a header.
 * It runs processBlocks and always tries to write a footer. processBlocks reads fixed blocks,
 * compares each with the stored entry at the same block index, writes each block that differs and
 * marks its bit. writeToFile selects either a self-describing delta file or a stream of
 * open/append/use/close operations, and bytesWritten2 tracks how much of the target the operations
 * cover.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.DataSourceStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BlockBitSet;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.sharepoint.CancelledException;
import com.ixdaria.sharepoint.ChecksumPair;
import com.ixdaria.sharepoint.DeltaAppend;
import com.ixdaria.sharepoint.DeltaClose;
import com.ixdaria.sharepoint.DeltaException;
import com.ixdaria.sharepoint.DeltaOpen;
import com.ixdaria.sharepoint.DeltaOutputWriter;
import com.ixdaria.sharepoint.DeltaUse;
import com.ixdaria.sharepoint.EofSizeIncorrectException;
import com.ixdaria.sharepoint.LongChecksumPair;
import com.ixdaria.sharepoint.OutputSizeExceededException;
import com.ixdaria.sharepoint.RollingChecksum;
import com.ixdaria.sharepoint.ShortChecksumPair;
import com.ixdaria.sharepoint.WindowChecksum;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.zip.CRC32;

public class DeltaFileGenerator extends DeltaOutputWriter {
    /**
     * Enabled either by the system property or by the inherited COMPARE flag.
     */
    public static final boolean DEBUG2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.DeltaFileGenerator.debug")) || COMPARE;
    /**
     * Shared instance; the comparator keeps no state, so one object serves every generator.
     */
    public static final Comparator CHECKSUM_COMPARATOR = new ChecksumPairComparator();
    
    /**
     * Reads the disk's data region block by block; created and closed within each generateDelta
     * run.
     */
    private DataSourceStream reader2;
    /**
     * Delta file writer, opened by writeHeader only in file mode; stays null in operation-stream
     * mode.
     */
    protected DeltaFileOutput output;
    protected VirtualDisk2 diskInfo;
    /**
     * true writes a delta file using the disk's own block size; false emits
     * DeltaOpen/Append/Use/Close operations through emitOperation.
     */
    protected boolean writeToFile;
    protected DataOutputStream dataOut;
    /**
     * End of the target range already covered by emitted data or copy operations; writeData and
     * copyRange advance it, and writeFooter copies whatever remains past it.
     */
    protected long bytesWritten2;
    /**
     * Destination for the cached checksum stream; set to null when caching fails, which makes
     * finish fail from then on.
     */
    protected File tmpChecksumFile;
    /**
     * Set after any caching attempt, successful or not, so the source stream, which is closed by
     * then, is never read twice.
     */
    protected boolean checksumLoaded;

    @Override
    public void finish() throws DeltaException, IOException {
        if (!checksumLoaded) {
            cacheChecksumStream();
        }
        
        // Reached when an earlier caching attempt failed and cleared tmpChecksumFile;
        // cacheChecksumStream itself rethrows its error on the first failure.
        if (tmpChecksumFile==null) {
            throw new IOException("[DeltaFileGenerator.initChecksum] The checksum is failed to load from tmp since the original checksum stream was failed to read");
        }
        
        updatedStream = new FileInputStream(tmpChecksumFile);
        try {
            super.finish();
        } finally {
            updatedStream.close();
        }
    }

    /**
     * Copies updatedStream to tmpChecksumFile in 8 KiB chunks. The inner finally closes the source
     * stream even when closing the file output throws.
     */
    private void cacheChecksumStream() throws IOException {
        FileOutputStream out = null;
        byte[] buf = new byte[8192];
        int length = -1;
        try {
            out = new FileOutputStream(tmpChecksumFile);
            while ((length=updatedStream.read(buf))!=-1) {
                out.write(buf, 0, length);
            }
            checksumLoaded = true;
        } catch (IOException e) {
            // A FileNotFoundException means the file could not be opened, so there is no partial
            // file to delete; any other error deletes the partial copy.
            if (!(e instanceof FileNotFoundException)) {
                tmpChecksumFile.delete();
            }
            tmpChecksumFile = null;
            checksumLoaded = true;
            throw e;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                // Close input checksum
                updatedStream.close();
            }
        }
    }

    @Override
    protected void generateDelta() throws DeltaException, IOException {
        try {
            // finish() prepares the checksum list from the updated stream before any block is
            // compared.
            if (!listReady) {
                finish();
            }
            if (DEBUG2) {
                String prefix = "[DeltaFileGenerator.process][" + getModeName() + "] ";
                String sMsg = LogPrefixProvider.getPrefix() + prefix + "Generate delta: " + path;
                System.out.println(sMsg);
            }
            long lynProgress = fileSize / 10;

            FileEntry2 feObj = FileUtil.getFileStat(path, false);
            // The random-access file is needed only while VirtualDisk2 opens the disk, and it is
            // closed as soon as openDisk returns or throws.
            DiskRandomAccessFile raf = new DiskRandomAccessFile(feObj.getPath());
            try {
                diskInfo = VirtualDisk2.openDisk(path, feObj.getSize(), raf, raf);
            } finally {
                raf.close();
            }
            File deltafileObj = deltaFile.getParentFile();
            if (deltafileObj != null && !deltafileObj.exists()) {
                deltafileObj.mkdirs();
            }

            // File mode uses the disk's own block size and skips the used-bytes metadata region.
            // Operation mode uses the configured block size and starts at offset 0.
            int iBlockSize = writeToFile ? diskInfo.getBlockSize() : config.getBlockSize();
            long lMetaSize = writeToFile ? diskInfo.getUsedBytes() : 0;
            long lDataSize = diskInfo.getSize() - lMetaSize;
            // Ceiling division gives one bit per block, counting a partial last block. For
            // example, 10000 data bytes with 4096-byte blocks gives 2 full blocks plus a remainder
            // of 1808, so 3 bits.
            long lBitSetSize = lDataSize / iBlockSize;
            if (lDataSize % iBlockSize > 0) {
                lBitSetSize++;
            }
            BlockBitSet bits = new BlockBitSet((int)lBitSetSize);

            if (config != null) {
                dataOut = config.getOutputStream();
            }

            // Remembers the primary failure so that an exception from writeFooter in the finally
            // block cannot replace it.
            Exception error = null;
            reader2 = new VirtualDiskInputStream(diskInfo, dataOut, lMetaSize, iBlockSize);
            try {
                try {
                    writeHeader(iBlockSize, lMetaSize, diskInfo.getFooter());
                    processBlocks(diskInfo.getSize(), lMetaSize, iBlockSize, bits);
                } catch (DeltaException e) {
                    error = e;
                    throw e;
                } catch (IOException e) {
                    error = e;
                    throw e;
                }
            } finally {
                // The footer is attempted even after a failure, so the file or operation stream is
                // finished. Footer errors surface only when processing succeeded, and reader2 is
                // closed last in every case.
                try {
                    writeFooter(bits, iBlockSize);
                } catch (DeltaException e) {
                    if (error == null) {
                        throw e;
                    }
                } catch (IOException e) {
                    if (error == null) {
                        throw e;
                    }
                }finally{
                    reader2.close();
                }
            }
        }catch (OutOfMemoryError error) {
            if (checksumList!=null) {
                checksumList.clear();
            }
            eventHandler.onOutOfMemory(error);
            this.error = error;
            throw new DeltaException(error.getMessage());
        }finally{
            // The checksum list is emptied after every run, so a new run needs a freshly loaded
            // list.
            if (checksumList!=null) {
                checksumList.clear();
            }
        }
    }

    protected void processBlocks(long lFileSize, long lFileOffset, int iBlockSize, BlockBitSet bits) throws DeltaException, IOException {
        if (DEBUG) {
            System.out.println(LogPrefixProvider.getPrefix() + "[DeltaFileGenerator.process] Start in-file delta generation ... ");
        }

        // Used as offset & iMask to index the window, which equals offset modulo block size when
        // the block size is a power of two; with block size 4096, offset 8200 maps to index 8.
        long iMask = iBlockSize - 1;

        // offset of the data following the last processed block
        long lOldOffset = 0;

        // ****************************************************
        // ***** Rolling checksum block data initialization  ***** 
        // ****************************************************
        int iWindowSize = iBlockSize;
        // Bytes already placed in the current block window; reset to 0 after each block is
        // checked.
        int iFilled = 0;
        // The rolling checksum is reset after every block, so each value covers exactly one
        // aligned block rather than a sliding window.
        RollingChecksum cksum = new WindowChecksum(iBlockSize);
        byte[] buWindow = new byte[iWindowSize];

        // progress monitor
        long lFileSizeAfterMetdata = lFileSize - lFileOffset;
        // Progress is reported each time another tenth of the data region has been read.
        long lyProgress = lFileSizeAfterMetdata / 10;
        long lyNext = lyProgress;

        // Milliseconds; also forces a progress report when no tenth boundary is crossed for this
        // long.
        long lProgressPeriod = 300000; // every 5 minutes

        int iBufferSize = 32768;
        byte[] buInputBuf = new byte[iBufferSize];
        // Before the first read this holds the metadata offset, so the check at the top of the
        // loop compares that offset against 10485760. Every refill resets it to 0.
        int iBufOffset = (int)lFileOffset;
        int iBufLength = 0;

        int iBlockNo = 0;
        int lTotalBlockChanged = 0;
        progressArgs[0] = 0;
        eventHandler.onProgress(progressArgs);

        //*************************************
        //* Start In-file delta generation   ***
        //*************************************
        long lWindowOffset = 0;
        if (DEBUG) {
            System.out.println("[DeltaFileGenerator.process] lFileSize = "+lFileSize+"; lFileOffset = "+ lFileOffset);
        }
        while (true) {
            // Checked once per iteration, so the output can exceed the limit by at most the data
            // written since the previous check.
            if (outputSize>maxOutputSize) {
                throw new OutputSizeExceededException(maxOutputSize);
            }
        	if (THROW_EOF_SIZE_INCORRECT && iBufOffset > 10485760) {
        	    throw new EofSizeIncorrectException(lFileSize, iBufOffset);
        	}
            // The buffer is refilled only when fully consumed; end of stream (-1) ends the loop.
            if (iBufLength <= 0) {
                // Fill input buffer
                iBufLength = reader2.read(buInputBuf);

                // Set offset to start of new buffer
                iBufOffset = 0;
                if (iBufLength == -1) {
                    break;
                }
            }

            // Cancelled?
            if (interrupted) {
                throw new CancelledException("interrupt!!!");
            }

            // Display progress (based on the window offset)
            if (lFileSize != -1L &&
                    (lyNext < lWindowOffset)) {
                progressArgs[0] = (int)((100 * lWindowOffset) / lFileSize);
                eventHandler.onProgress(progressArgs);
                progressCallbackTime = System.currentTimeMillis() + lProgressPeriod;
                lyNext += lyProgress;
            }

            // call back
            if (lFileSize != -1L &&
                    (progressCallbackTime < System.currentTimeMillis())) {
                progressArgs[0] = (int)((100 * lWindowOffset) / lFileSize);
                eventHandler.onProgress(progressArgs);
                progressCallbackTime = System.currentTimeMillis() + lProgressPeriod;
            }

            // The buffer cannot complete the window, so all of it is taken and reading continues.
            // Only at the end of the data region does the partial last block fall through to be
            // checked. For example, with 4096-byte blocks and 1000 bytes left, this branch takes
            // 1000 bytes and the next refill completes the block with 3096.
            if (iFilled + iBufLength < iWindowSize) {
                cksum.update(buInputBuf, iBufOffset, iBufLength);
                int iBufIndex = (int)(lWindowOffset & iMask);
                int iCopyHead = buWindow.length - iBufIndex;
                // The window index comes from the absolute offset, so a copy running past the
                // array end wraps to index 0.
                if (iCopyHead >= iBufLength) {
                    // copy whole buffer
                    System.arraycopy(buInputBuf, iBufOffset, buWindow, iBufIndex, iBufLength);
                } else {
                    // wrapped copy
                    int iCopyTail = iBufLength - iCopyHead;
                    System.arraycopy(buInputBuf, iBufOffset, buWindow, iBufIndex, iCopyHead);
                    System.arraycopy(buInputBuf, iBufOffset + iCopyHead, buWindow, 0, iCopyTail);
                }
                lWindowOffset += iBufLength;
                iFilled += iBufLength;

                iBufLength = 0;
                if (lWindowOffset < lFileSizeAfterMetdata) {
                    continue;
                }

            } else if (iFilled < iWindowSize && iWindowSize <= iFilled + iBufLength) {
                int iCopyLength = iWindowSize - iFilled;
                cksum.update(buInputBuf, iBufOffset, iCopyLength);
                int iBufIndex = (int)(lWindowOffset & iMask);

                int iCopyHead = buWindow.length - iBufIndex;
                if (iCopyHead >= iCopyLength) {
                    // copy whole buffer
                    System.arraycopy(buInputBuf, iBufOffset, buWindow, iBufIndex, iCopyLength);
                } else {
                    // wrapped copy
                    int iCopyTail = iCopyLength - iCopyHead;
                    System.arraycopy(buInputBuf, iBufOffset, buWindow, iBufIndex, iCopyHead);
                    System.arraycopy(buInputBuf, iBufOffset + iCopyHead, buWindow, 0, iCopyTail);
                }
                lWindowOffset += iCopyLength;
                iBufOffset += iCopyLength;
                iBufLength -= iCopyLength;
                
            } else {
                // get the next input byte
                byte bNext = buInputBuf[iBufOffset];
                cksum.update(bNext);
                buWindow[(int)(lWindowOffset & iMask)] = bNext;
                iBufOffset++;
                iBufLength--;
                lWindowOffset++;
            }

            iterations++;

            // get checksum value
            long lBlockOffset = lFileOffset + ((long) iBlockNo * iBlockSize);
            long lChecksum = cksum.getValue();
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process] Find checksum lBlockOffset= "+lBlockOffset);
            }

            {
                // Positional comparison: block N is matched only against the stored checksum at
                // index N.
                ChecksumPair tempPair = matchChecksum(lChecksum, iBlockSize, buWindow, iBlockNo, lBlockOffset);
                if (tempPair == null) {
                    // No match, append output
                    if (DEBUG2) {
                        String prefix = "[DeltaFileGenerator.process][" + getModeName() + "] ";
                        String sMsg = LogPrefixProvider.getPrefix() + prefix + "Append block. Offset=" + lOldOffset + " Block No=" + iBlockNo + " Block No Offset=" + lBlockOffset + " Length=" + buWindow.length + " lWriteOffset=" + initQuickTest();
                        System.out.println(sMsg);
                    }
                    // Counts the full window length toward the output limit and the footer's delta
                    // size.
                    outputSize += buWindow.length;
                
                    // Passes the data-relative range of this block; lOldOffset is where the
                    // previous block ended.
                    writeData(buWindow, lOldOffset, lWindowOffset - lOldOffset);
                    // Marks the block as changed in the bitmap that writeFooter appends.
                    bits.set(iBlockNo);
                    lTotalBlockChanged++;

                } else {

                    // Found a checksum match
                    if (DEBUG) {
                        String prefix = "[DeltaFileGenerator.process] ";
                        String sMsg = LogPrefixProvider.getPrefix() + prefix + "Found same block. Offset=" + tempPair.getOffset() + " Length=" + tempPair.getLength();
                        System.out.println(sMsg);
                    }
                }
                // Both markers move past this block whether it matched or not, so the next block
                // starts right after it.
                lOldOffset = lWindowOffset;
                nextAppendStart = lWindowOffset;

                iBlockNo++;
                // reset current checksum window
                iFilled = 0;
                cksum.reset();
            }
        }
        // The final 100% report is sent even when the last tick fell short of it.
        progressArgs[0] = 100;
        eventHandler.onProgress(progressArgs);

        if (DEBUG) {
            System.out.println("[DeltaFileGenerator.process] Total block changed= " + lTotalBlockChanged);
        }
    }

    /**
     * Returns the stored pair for this block index only when both the weak and the strong
     * checksums match, otherwise null. When shortChecksum is set, the weak value is truncated to
     * int for comparison.
     */
    private final ChecksumPair matchChecksum(long lChecksum, int iBlockSize, byte[] buInputBuf, int iBlockNo, long lBlockOffset) {
        ChecksumPair tempPair = null;
        if (shortChecksum) {
            tempPair = new ShortChecksumPair((int) lChecksum, ChecksumPair.NO_STRONG_CHECKSUM, 0, Integer.MIN_VALUE);
        } else {
            tempPair = new LongChecksumPair(lChecksum, ChecksumPair.NO_STRONG_CHECKSUM, 0, Integer.MIN_VALUE);
        }

        // A block index beyond the stored list has no stored checksum, so it counts as changed.
        if (iBlockNo >= checksumList.size()) {
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.getChecksumPair] Checksum list smaller than Block #");
            }
            return null;
        }
        // candidatePair is an inherited field and is overwritten on every call.
        candidatePair = (ChecksumPair)checksumList.get(iBlockNo);
        if (candidatePair == null || !candidatePair.matchesWeak(tempPair)) {
            if (DEBUG) {
                System.out.println(LogPrefixProvider.getPrefix() + "[DeltaFileGenerator.getChecksumPair] No weak checksums matched.");
            }
            return null;
        }
        
        if (DEBUG) {
            System.out.println(LogPrefixProvider.getPrefix() + "[DeltaFileGenerator.getChecksumPair] Found weak checksum. Checking for strong checksum ...");
        }

        // get the strong signature of the block
        tempPair.setStrongChecksum(StringUtil.digest(buInputBuf, 0, iBlockSize));
        tempPair.setLength(iBlockSize);
        tempPair.setOffset(lBlockOffset);

        if (ChecksumPair.STRONG_COMPARATOR.compare(candidatePair, tempPair) != 0) {
            // checksums do not match, collision count++
            if (DEBUG) {
                collisionCount++;
                System.out.println(LogPrefixProvider.getPrefix() + "[DeltaFileGenerator.getChecksumPair] No weak and strong checksums both matched.");
            }
            return null;
        } else {
            return candidatePair;
        }
    }
    
    /**
     * In file mode writes disk type (int), footer length (long), the V2 indicator (long), -1 as
     * bitmap marker (long), block size (int) and disk size (long), then the footer bytes. The
     * fixed part adds 40 bytes to outputSize. Operation mode only emits DeltaOpen.
     */
    private void writeHeader(int iBlockSize, long lMetaSize, byte[] footer) throws DeltaException, IOException {
        if (writeToFile) {
            // Delete old file so that a new file can be created
            if (deltaFile.exists()) {
                deltaFile.delete();
            }
            output = new DeltaFileOutput(this, deltaFile, "rw", false, new CRC32());

            // write disk type
            output.writeInt(diskInfo.getType());
            outputSize += 4L;
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write disk type: " + diskInfo.getType() + ", current file offset=" + output.getFilePointer());
            }

            // write footer size
            long footerSize = footer!=null?footer.length:0;
            output.writeLong(footerSize);
            outputSize += 8L;
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write data offset:" + lMetaSize + ", current file offset=" + output.getFilePointer());
            }

            output.writeLong(DeltaHeader.V2_INDICATOR);
            outputSize += 8L;
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write version 2 delta indicator " + DeltaHeader.V2_INDICATOR + ", current file offset=" + output.getFilePointer());
            }
            output.writeLong(-1L);
            outputSize += 8L;
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write version 2 bit map indicator -1, current file offset=" + output.getFilePointer());
            }
            output.writeInt(iBlockSize);
            outputSize += 4L;
            if(DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write block size: " + iBlockSize + ", current file offset=" + output.getFilePointer());
            }

            output.writeLong(diskInfo.getSize());
            outputSize += 8L;
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write disk size: " + diskInfo.getSize() + ", current file offset=" + output.getFilePointer());
            }

            if (footer != null) {
                output.write(footer);
                outputSize += footer.length;
            }
            if (DEBUG) {
                System.out.println("[DeltaFileGenerator.process]" + " write metadata size:" + lMetaSize + ", current file offset=" + output.getFilePointer());
            }

        } else {
            DeltaOpen op = new DeltaOpen();
            emitOperation(config, op);
        }

    }
    /**
     * In file mode appends the changed-block bitmap, the delta size (header plus appended data,
     * bitmap excluded) and the disk header bytes, then finishes the output even on failure. In
     * operation mode it copies the unchanged tail in block-size chunks and emits DeltaClose.
     */
    private void writeFooter(BlockBitSet bits, int iBlockSize) throws DeltaException, IOException {
        if (writeToFile) {
            // output is still null when processing failed before writeHeader opened the file, so
            // there is nothing to finish.
            if (output == null) {
                return;
            }
            try {
                byte[] bitType = bits.toByteArray();
                output.write(bitType);
                if (DEBUG) {
                    System.out.println("[DeltaFileGenerator.process]" + " write BitSet size:" + bitType.length + ", current file offset=" + output.getFilePointer());
                }

                long lDeltaSize = outputSize;
                output.writeLong(lDeltaSize);
                if (DEBUG) {
                    System.out.println("[DeltaFileGenerator.process]" + " write delta size:" + lDeltaSize + ", current file offset=" + output.getFilePointer());
                }
                byte[] footer = diskInfo.getHeader();
                if (footer != null) {
                    output.write(footer);
                    if (DEBUG) {
                        System.out.println("[DeltaFileGenerator.process]" + " write footer size:" + footer.length + ", current file offset=" + output.getFilePointer());
                    }
                }
            } finally {
                if (output != null) {
                    output.finishOutput();
                }
            }
        } else {
            // fill the remain blocks
            if (fileSize > bytesWritten2) {
                copyRange(bytesWritten2, fileSize-bytesWritten2, iBlockSize);
            }

            DeltaClose op = new DeltaClose();
            emitOperation(config, op);
        }
    }

    /**
     * In operation mode any gap since the last write is first covered with copy operations, then
     * the block is appended. For example, with bytesWritten2 0 and a block at 12288 of length
     * 4096, three 4096-byte copies and one append are emitted, and bytesWritten2 ends at 16384.
     */
    protected void writeData(byte[] data, long iOffset, long iLength) throws DeltaException, IOException {
        if (writeToFile) {
            output.write(data);
        } else {
            if (iOffset > bytesWritten2) {
                copyRange(bytesWritten2, iOffset - bytesWritten2, iLength);
            }

            DeltaAppend op = new DeltaAppend(iOffset, iLength, data, 0, (int)iLength);

            emitOperation(config, op);
        }
        bytesWritten2 += iLength;
    }

    /**
     * Emits copy operations with equal source and target offsets, in chunks of dataLen plus a
     * final remainder. For 10000 bytes with dataLen 4096 the chunks are 4096 at 0, 4096 at 4096,
     * and 1808 at 8192. An exact multiple ends with a full chunk. In file mode nothing is emitted,
     * but the coverage counter still advances.
     */
    protected void copyRange(long iOffset, long iLength, long dataLen) throws DeltaException, IOException {
        if (!writeToFile) {
            if (iOffset < 0) {
                throw new IOException("Negative offset");
            }

            long lFullTLen = iLength;

            // emit full chunks of dataLen, then the remaining part
            long lPartialLength = 0;
            while (lPartialLength + dataLen < lFullTLen) {
                long lCopyOffset = (long) (iOffset+lPartialLength);
                DeltaUse op = new DeltaUse(lCopyOffset, lCopyOffset, dataLen);
                emitOperation(config, op);
                lPartialLength += dataLen;
            }

            long lCopyOffset = (long) (iOffset+lPartialLength);
            DeltaUse op = new DeltaUse(lCopyOffset, lCopyOffset, lFullTLen-lPartialLength);
            emitOperation(config, op);
        }
        bytesWritten2 += iLength;
    }

    /**
     * Current delta file position for debug output; -1 in operation mode, which has no file.
     */
    protected long initQuickTest() {
        if (writeToFile) {
            return output.getFilePointer();
        } else {
            return -1;
        }
    }

    @Override
    protected Comparator comparator() {
        return CHECKSUM_COMPARATOR;
    }

    /**
     * Label used in debug log prefixes; subclasses can override it.
     */
    protected String getModeName() {
        return "In-file delta";
    }
}
