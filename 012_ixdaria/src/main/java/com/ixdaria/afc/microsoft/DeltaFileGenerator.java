package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.CompressionStreamBase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BlockBitSet;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.sharepoint.BackupIndexEntry;
import com.ixdaria.sharepoint.BlockLimitException;
import com.ixdaria.sharepoint.ChecksumPair;
import com.ixdaria.sharepoint.DeltaAppendUnit;
import com.ixdaria.sharepoint.DeltaCloseUnit;
import com.ixdaria.sharepoint.DeltaException;
import com.ixdaria.sharepoint.DeltaGenerator2;
import com.ixdaria.sharepoint.DeltaOpenUnit;
import com.ixdaria.sharepoint.DeltaUseUnit;
import com.ixdaria.sharepoint.IntChecksumPair;
import com.ixdaria.sharepoint.LongChecksumPair;
import com.ixdaria.sharepoint.RollingChecksum;
import com.ixdaria.sharepoint.RollingChecksumImpl;
import com.ixdaria.sharepoint.SizeLimitException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.zip.CRC32;

/**
 * <b>DeltaFileGenerator</b> generates the in-file delta by using rsync algorithm.
 */
public class DeltaFileGenerator
	extends DeltaGenerator2
{

    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.DeltaFileGenerator.debug")) || BASE_DEBUG;
    
    /**
     * <b>{@link DeltaFileGenerator#CHECKSUM_COMPARATOR}</b> compares checksum pairs by their offset. The input parameters should be checksum pairs.
     */
    public static final Comparator CHECKSUM_COMPARATOR = new ChecksumPairComparator();
    
    /**
     * <b>{@link DeltaFileGenerator#dataReader}</b> is the source to gain the data from the disk.
     */
    private CompressionStreamBase dataReader;

    /**
     * <b>{@link DeltaFileGenerator#checksumWriter}</b> is the writer to help writing and calculating the checksum of data.
     */
    protected ChecksumOutputFile checksumWriter;

    /**
     * <b>{@link DeltaFileGenerator#deltaDisk}</b> is the instance of AbstractDiskImage.
     */
    protected AbstractDiskImage deltaDisk;

    protected boolean writeToDisk;
    protected DataOutputStream dataOutput;
    protected long processedOffset;

    /**
     * <b>{@link DeltaFileGenerator#checksumTmpFile}</b> is a temp file holding a copy of the checksum.
     */
    protected File checksumTmpFile;
    protected boolean checksumCopied;

    /**
     * The method <b>{@link DeltaFileGenerator#copyChecksumToTmp()}</b> copies the checksum from the stream into a temp file.
     * 
     * @throws IOException : If the loading of checksum from the stream is failed.
     */
    private void copyChecksumToTmp() throws IOException
    {
        // The whole checksum stream is copied so initChecksum can reopen it; the source stream can
        // be read only once.
        FileOutputStream out = new FileOutputStream(checksumTmpFile);
        byte buf[] = new byte[8192];
        try
        {
            int i;
            while ((i = inputStream.read(buf)) != -1)
            {
                out.write(buf, 0, i);
            }
            checksumCopied = true;
        }
        catch (IOException e)
        {
            try
            {
                out.close();
            }
            catch (IOException ignored)
            {
            }
            // A FileNotFoundException comes from opening the temp file, so there is nothing to
            // delete in that case.
            if (!(e instanceof FileNotFoundException))
            {
                checksumTmpFile.delete();
            }
            // checksumTmpFile is set to null with checksumCopied true so a retry fails fast in
            // initChecksum instead of reading the stream again.
            checksumTmpFile = null;
            checksumCopied = true;
            throw e;
        }
        finally
        {
            try
            {
                out.close();
            }
            finally
            {
                inputStream.close();
            }
        }
    }

    /**
     * This method will try to initialize the checksum, before the checksum is initialized, a checksumTmpFile has to be copied out from the
     * original checksum, the delta generation cannot be performed without calling this method first.
     */
    @Override
    public void initChecksum() throws DeltaException, IOException
    {
        // The copy is done only once; later calls read the same temp file.
        if (!checksumCopied)
        {
            copyChecksumToTmp();
        }

        if (checksumTmpFile == null)
        {
            throw new IOException("[DeltaFileGenerator.initChecksum] The checksum is failed to load from tmp since the original checksum stream was failed to read");
        }

        inputStream = new FileInputStream(checksumTmpFile);
        try
        {
            super.initChecksum();
        }
        finally
        {
            inputStream.close();
        }
    }

    /**
     * This method takes care of the generation of delta file.<br>
     * 
     * The whole delta generation flow will pass into this method with the sequence of <br>
     * <b>{@link DeltaGenerator2#initChecksum()} -> {@link DeltaFileGenerator#process()}-> 
     * ( <b>{@link DeltaFileGenerator#generateInFileDelta(long, long, int, BlockBitSet)}</b> ) </b>
     * 
     * @throws DeltaException
     * @throws IOException
     */
    @Override
    protected void process() throws DeltaException, IOException
    {

        try
        {

            if (!initialized)
            {
                initChecksum();
            }

            if (DEBUG)
            {
                String strLogMsg = LogUtil.getLogPrefix() + "[DeltaFileGenerator.process][" + getModeName() + "] Generate delta: " + sourcePath;
                System.out.println(strLogMsg);
            }

            //initialize progress reporting parameter
            long lProgressInterval = fileSize / 10;

            FileInfo info = FileUtil.getFileInfo(sourcePath, false);

            SeekableFileStream ras = new SeekableFileStream(info.getPath());

            // The same stream is passed as both inputs to the disk image and then closed, so
            // AbstractDiskImage.open must read what it needs before returning.
            try
            {
                deltaDisk = AbstractDiskImage.open(sourcePath, info.getSize(), ras, ras);
            }
            finally
            {
                ras.close();
            }

            File parentFile = outputFile.getParentFile();
            if (parentFile != null && !parentFile.exists())
            {
                parentFile.mkdirs();
            }

            // If the delta writes to disk, then use the disk block size
            int iDiskBlockSize = writeToDisk ? deltaDisk.getBlockSize() : sink.getBlockSize();
            // The start offset will be the metadata size if delta writes to disk
            long lFileOffset = writeToDisk ? deltaDisk.getDataOffset() : 0;
            long lFileSize = deltaDisk.getDiskSize() - lFileOffset;

            long totalBlocks = lFileSize / iDiskBlockSize;

            // add one additional block if disk size is not exactly a multiple of disk block size
            if (lFileSize % iDiskBlockSize > 0)
            {
                totalBlocks++;
            }

            // The block count is cast to int, so very large disks would overflow the bitmap size.
            BlockBitSet changedBlocks = new BlockBitSet((int) totalBlocks);

            if (sink != null)
            {
                dataOutput = sink.getDataOutput();
            }

            // Records the error thrown by the body so a later footer failure does not hide it.
            Exception primaryError = null;
            dataReader = new BlockLimitedInputStream(deltaDisk, dataOutput, lFileOffset, iDiskBlockSize);

            try
            {
                // delta file header
                writeHeader(iDiskBlockSize, lFileOffset, deltaDisk.getMetaData());

                // delta file content
                generateInFileDelta(deltaDisk.getDiskSize(), lFileOffset, iDiskBlockSize, changedBlocks);
            }
            catch (DeltaException dex)
            {
                primaryError = dex;
                throw dex;
            }
            catch (IOException iox)
            {
                primaryError = iox;
                throw iox;
            }
            finally
            {
                // The footer is written even after a failure so the output file is closed; its own
                // errors are thrown only if the body succeeded.
                try
                {
                    // delta file footer
                    writeFooter(changedBlocks, iDiskBlockSize);
                }
                catch (DeltaException dex)
                {
                    if (primaryError == null)
                    {
                        throw dex;
                    }
                }
                catch (IOException iox)
                {
                    if (primaryError == null)
                    {
                        throw iox;
                    }
                }
                finally
                {
                    dataReader.close();
                }
            }
        }
        catch (OutOfMemoryError e)
        {
            // Freeing the checksum cache first makes memory available to report the error.
            if (cache != null)
            {
                cache.clear();
            }
            progressReporter.reportError(e);
            lastError = e;
            throw new DeltaException(e.getMessage());
        }
        finally
        {
        	if (cache != null)
        	{
	            cache.clear();
	        }
        }

    }

    /**
     * This method generates the delta file as well as the checksum of the data created. <br>
     * 
     * @param lFileSize [long] : The total disk size.
     * @param lFileOffset [long] : The metadata of disk, indicates the size of metadata has produced during the initialization of the disk.
     * @param iDiskBlockSize [int] : The number of bytes that can be fetched from the input stream for 1 disk block operation.
     * @param changedBlocks [BlockBitSet] : The tool class to record down the changing of different blocks.
     * @throws DeltaException
     * @throws IOException
     */
    protected void generateInFileDelta(final long lFileSize, final long lFileOffset, final int iDiskBlockSize, BlockBitSet changedBlocks)
        throws DeltaException, IOException
    {
        if (verbose)
        {
            String strLogMsg = LogUtil.getLogPrefix() + "[DeltaFileGenerator.process] Start in-file delta generation ... ";
            System.out.println(strLogMsg);
        }

        int iBlockSize = iDiskBlockSize;
        // The mask turns a byte count into a position inside the block only when the block size is
        // a power of two, e.g. size 4096 gives mask 4095 and offset 5000 maps to 904.
        long lBlockMask = iBlockSize - 1;
        // Unused.
        int iJunkSize = -1;

        // Position within buff; it is reset to 0 on the first refill, so this starting value only
        // feeds the block limit check before the first read.
        int iBufferOffset = (int)lFileOffset;
        int iNumOfReadBytes = 0;
        RollingChecksum crc32 = new RollingChecksumImpl(iBlockSize);

        int iRead = 0;    // The reading chunk size.
        byte[] aiByteTable = new byte[iBlockSize];
        // Bytes to scan after the metadata; once a short final fill reaches this total the partial
        // block is processed instead of waiting for more data.
        long lTotalReadFileSize = lFileSize - lFileOffset;
        // One tenth of the scan, so a progress report is sent roughly every 10 percent, plus a
        // timed report at most every 300000 ms (five minutes).
        long lOriginalReportInterval = lTotalReadFileSize / 10;
        long lNextReport = lOriginalReportInterval;
        long lReportOffset = 0;

        byte[] buff = new byte[32768];
        long lWriteOffset = 0L; 
        int iPreFill  = 0;
        int iBlockNo = 0;
        int iDeltaBlockNo = 0;
        
        progressArgs[0] = new Integer(0);
        progressReporter.reportProgress(progressArgs);

        if (verbose)
        {
        	System.out.println("[DeltaFileGenerator.process] lFileSize = " + lFileSize + "; lFileOffset = " + lFileOffset);
        }
        
        // Each pass either adds bytes to the current block or, once the block is full, compares
        // and emits it; the loop ends only when dataReader returns -1 or an exception is thrown.
        for (; ;)
        {
            if (deltaSize > maxDeltaSize)
            {
                throw new SizeLimitException(maxDeltaSize);
            }

            // The limit is checked against the buffer position, not the file offset, and applies
            // only when blockLimitEnabled is set.
            if (blockLimitEnabled && iBufferOffset > 10485760)
            {
                throw new BlockLimitException(lFileSize, iBufferOffset);
            }

            // Refill the read buffer when it is used up
            if (iNumOfReadBytes <= 0)
            {
                // buff holds 32768 bytes; a read of 0 bytes is not -1, so it leaves
                // iNumOfReadBytes at 0 and the next pass reads again.
                if ((iRead = dataReader.read(buff)) == -1)// could not read anymore 
                {
                    //send one final progress report
                    progressArgs[0] = new Integer(100);
                    progressReporter.reportProgress(progressArgs);

                    if (verbose)
                    {
                        System.out.println("[DeltaFileGenerator.process] Total block changed= " + iDeltaBlockNo);
                    }
                    return;
                }
                iBufferOffset = 0;
                iNumOfReadBytes = iRead;
            }

            if (cancelled)
            {
                throw new DeltaException("interrupt!!!");
            }     
            
            // Verify if progress update is needed
            if (lFileSize != -1)
            {
                // The report percentage divides by lFileSize, the whole disk size including the
                // metadata offset, so it may stay below 100 until the final report.
                if ((lNextReport < lReportOffset))
                {
                    progressArgs[0] = new Integer((int) (lReportOffset * 100 / lFileSize));
                    progressReporter.reportProgress(progressArgs);
                    nextProgressTime = System.currentTimeMillis() + 300000L;
                    lNextReport += lOriginalReportInterval;
                }

                if ((nextProgressTime < System.currentTimeMillis()))
                {
                    progressArgs[0] = new Integer((int) (lReportOffset * 100 / lFileSize));
                    progressReporter.reportProgress(progressArgs);
                    nextProgressTime = System.currentTimeMillis() + 300000L;
                }
            }

            // Case one: the whole buffered chunk still leaves the block short, so it is all
            // absorbed and the loop continues unless the input has ended.
            if (iPreFill + iNumOfReadBytes < iBlockSize)
            {
                // move the whole chunk from the buffer into the block
                crc32.update(buff, iBufferOffset, iNumOfReadBytes);

                // The write position comes from lReportOffset, which wraps around the block; when
                // the data does not fit before the end of the array it is split into two copies.
                int iTmpRegion = (int)(lReportOffset & lBlockMask);
                int destLen = aiByteTable.length - iTmpRegion;
                if (destLen >= iNumOfReadBytes)
                {
                    // perform one copy
                    System.arraycopy( buff, iBufferOffset, aiByteTable, iTmpRegion, iNumOfReadBytes );
                }
                else
                {
                    // perform 2 copy (for rotated block)
                    int srcLen2 = iNumOfReadBytes - destLen;
                    System.arraycopy( buff, iBufferOffset, aiByteTable, iTmpRegion, destLen );
                    System.arraycopy( buff, iBufferOffset + destLen, aiByteTable, 0, srcLen2 );                        
                }
                lReportOffset += iNumOfReadBytes;

                iPreFill += iNumOfReadBytes;
                iNumOfReadBytes = 0;

                // we need more to fill the full block before continue.
                if (lReportOffset < lTotalReadFileSize) continue;
            }
            else if (iPreFill < iBlockSize && iBlockSize <= iPreFill + iNumOfReadBytes)
            {
                // move part of the chunk 
                int iNeedToFill = iBlockSize - iPreFill;

                // perform the copy
                crc32.update(buff, iBufferOffset, iNeedToFill);

                int iTmpRegion = (int)(lReportOffset & lBlockMask);
                int destLen = aiByteTable.length - iTmpRegion;
                if (destLen >= iNeedToFill)
                {
                    // perform one copy
                    System.arraycopy( buff, iBufferOffset, aiByteTable, iTmpRegion, iNeedToFill );
                }
                else
                {
                    // perform 2 copy (for rotated block)
                    int srcLen2 = iNeedToFill - destLen;
                    System.arraycopy( buff, iBufferOffset, aiByteTable, iTmpRegion, destLen );
                    System.arraycopy( buff, iBufferOffset + destLen, aiByteTable, 0, srcLen2 );                        
                }
                lReportOffset += iNeedToFill;

                iPreFill += iNeedToFill;
                iBufferOffset += iNeedToFill;
                iNumOfReadBytes -= iNeedToFill;
            }
            else 
            {
                // move the next byte from the buffer into the block
                byte b  =  buff[iBufferOffset]; 

                // Update checksum of new byte read
                crc32.update(b);

                // Add new byte into byte table
                aiByteTable[(int) (lReportOffset & lBlockMask)] = b;

                lReportOffset++;
                iBufferOffset += 1;
                iNumOfReadBytes -= 1;
            }

            // find same block in last backup
            processedBlocks++;

            // This is the relative byte index of the current calculation of checksum value located in the disk.
            long lBlockOffset = lFileOffset  +  ((long)iBlockNo) * iBlockSize;

            // Gain the weak checksum of current block. 
            long lChecksumValue = crc32.getValue();

            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] Find checksum lBlockOffset= " + lBlockOffset);
            }

            // get an checksum pair that matches the generated checksum from the cache list.            
            ChecksumPair currentPair = findChecksumPair(lChecksumValue, iBlockSize, aiByteTable, iBlockNo, lBlockOffset);

            if (currentPair == null)
            {
                // block not found in the previous backup
                if (DEBUG)
                {
                    String strLogMsg = LogUtil.getLogPrefix() + "[DeltaFileGenerator.process][" + getModeName() + "] Append block. Offset=" + lWriteOffset + " Block No=" + iBlockNo + " Block No Offset=" + lBlockOffset + " Length=" + aiByteTable.length + " lWriteOffset=" + getWriteOffset();
                    System.out.println(strLogMsg);
                }

                // The full block length is counted even for a short final block.
                deltaSize += aiByteTable.length;
                
                writeData(aiByteTable, lWriteOffset, iBlockSize);
                // For statistic purpose
                changedBlocks.set(iBlockNo);
                iDeltaBlockNo++;                    
            }
            else if (verbose)
            {
                String strLogMsg = LogUtil.getLogPrefix() + "[DeltaFileGenerator.process] Found same block. Offset=" + currentPair.getOffset() + " Length=" + currentPair.getLength();
                System.out.println(strLogMsg);
            }

            // Done the processing for this block.
            lWriteOffset = lReportOffset;
            scannedOffset = lReportOffset;
            iPreFill = 0;
            iBlockNo++;
            // The rolling checksum is cleared per block because blocks are compared in fixed,
            // non-overlapping positions.
            crc32.reset();
        }
    }

    /**
     * Returns the cached pair for this block number only if both the weak checksum and the strong
     * checksum match; otherwise it returns null, which marks the block as changed.
     */
    private final ChecksumPair findChecksumPair(long lChecksumValue, int iBlockSize, byte[] aiByteTable, int iBlockNo, long lBlockOffset)
    {
        ChecksumPair currentPair;
        // Initialize a weak checksum pair instance
        if (useIntChecksum)
        {
            currentPair = new IntChecksumPair((int)lChecksumValue, ChecksumPair.EMPTY_STRONG_CHECKSUM, 0, Integer.MIN_VALUE);
        }
        else
        {
            currentPair = new LongChecksumPair(lChecksumValue, ChecksumPair.EMPTY_STRONG_CHECKSUM, 0, Integer.MIN_VALUE);
        }

        // Blocks past the end of the previous checksum list are new data and always count as
        // changed.
        if (iBlockNo >= cache.size())
        {
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.getChecksumPair] Checksum list smaller than Block #");
            }

            return null;
        }

        matchedPair = (ChecksumPair) cache.get(iBlockNo);

        if (matchedPair == null || !matchedPair.matchesWeak(currentPair))
        {
            if (verbose)
            {
                System.out.println(LogUtil.getLogPrefix() + "[DeltaFileGenerator.getChecksumPair] No weak checksums matched.");
            }
            return null;
        }
        else if (verbose)
        {
            System.out.println(LogUtil.getLogPrefix() + "[DeltaFileGenerator.getChecksumPair] Found weak checksum. Checking for strong checksum ...");
        }

        // Found a block in the last backup with the same weak checksum, now checking the strong checksum
        currentPair.setStrongChecksum(StringUtil.computeChecksum(aiByteTable, 0, iBlockSize));

        // Setting the block size and block offset of paired checksum node.
        currentPair.setLength(iBlockSize);
        currentPair.setOffset(lBlockOffset);

        if ( ChecksumPair.STRONG_CHECKSUM_COMPARATOR.compare( matchedPair, currentPair ) == 0)
        {
            return matchedPair;
        }

        if (verbose)
        {
            // The mismatch counter is only increased when verbose is on.
            strongMismatchCount++;
            System.out.println(LogUtil.getLogPrefix() + "[DeltaFileGenerator.getChecksumPair] No weak and strong checksums both matched.");
        }

        return null;
    }

    /**
     * Write the header part of the delta file. If writing to storage directly, this header will be written to the delta file (for identification),
     * If writing to sink, an open unit is written to the sink. The sink is usually another thread whose job is to receive delta units and write to the delta file on storage. 
     * 
     * @param iDiskBlockSize [int] the disk block size
     * @param lFileOffset [long] the offset of the actual disk content without the metadata.
     * @throws DeltaException the exception produced by the unit while handling the operation of drawing up the checksum of the content.
     * @throws IOException the exception produced while handling the operation of drawing up/reading the header of the disk. 
     */
    private void writeHeader(int iDiskBlockSize, long lFileOffset, byte[] metaData) throws DeltaException, IOException
    {
        if (writeToDisk)
        {
            // Any existing output is removed first so the rw file starts empty and old trailing
            // bytes do not remain.
            if (outputFile.exists())
            {
                outputFile.delete();
            }

            // The header is 4 + 8 + 8 + 8 + 4 + 8 = 40 bytes before the metadata, and each field
            // adds to deltaSize so that the footer records the total.
            checksumWriter = new ChecksumOutputFile(this, outputFile, "rw", false, new CRC32());
            checksumWriter.writeInt(deltaDisk.getDiskType());
            deltaSize += 4L;
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write disk type: " + deltaDisk.getDiskType() + ", current file offset=" + checksumWriter.getOffset());
            }

            long metaDataSize = metaData != null ? (long) metaData.length : 0;
            checksumWriter.writeLong(metaDataSize);
            deltaSize += 8L;
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write data offset:" + lFileOffset + ", current file offset=" + checksumWriter.getOffset());
            }

            // version 2 delta indicator
            checksumWriter.writeLong(BlockIndex2.UNSET_OFFSET);
            deltaSize += 8L;
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write version 2 delta indicator " + BlockIndex2.UNSET_OFFSET +
                            ", current file offset=" + checksumWriter.getOffset());
            }

            // version 2 bit map indicator
            checksumWriter.writeLong(-1);
            deltaSize += 8L;
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write version 2 bit map indicator -1, current file offset=" + checksumWriter.getOffset());
            }

            // write block size
            checksumWriter.writeInt(iDiskBlockSize);
            deltaSize += 4L;
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write block size: " + iDiskBlockSize + ", current file offset=" + checksumWriter.getOffset());
            }

            // write disk size
            checksumWriter.writeLong(deltaDisk.getDiskSize());
            deltaSize += 8L;
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write disk size: " + deltaDisk.getDiskSize() + ", current file offset=" + checksumWriter.getOffset());
            }

            if (metaData != null)
            {
                // write metadata
                checksumWriter.write(metaData);
                deltaSize += metaData.length;
            }
            if (verbose)
            {
                System.out.println("[DeltaFileGenerator.process] write metadata size:" + lFileOffset + ", current file offset=" + checksumWriter.getOffset());
            }
        }
        else
        {
            // initialize sink to process a new entry
            DeltaOpenUnit openUnit = new DeltaOpenUnit();
            sendUnit(sink, openUnit);
        }
    }

    /**
     * Write the footer part of the delta file. If writing to storage directly, this footer will be written to the delta file (for identification),
     * If writing to sink, a close unit is written to the sink. The sink is usually another thread whose job is to receive delta units and write to the delta file on storage. 
     * 
     * @param iDiskBlockSize [int] the disk block size
     * @throws DeltaException the exception produced by the unit while handling the operation of drawing up the checksum of the content.
     * @throws IOException the exception produced while handling the operation of drawing up/reading the footer of the disk. 
     */
    private void writeFooter(BlockBitSet changedBlocks, int iDiskBlockSize) throws DeltaException, IOException
    {
        if (writeToDisk)
        {
            try
            {

                // write out the changed block bitmap
                byte[] oldFreeSpaceBlockBitmapBuffer = changedBlocks.toByteArray();
                checksumWriter.write(oldFreeSpaceBlockBitmapBuffer);
                if (verbose)
                {
                    System.out.println("[DeltaFileGenerator.process] write BitSet size:" + oldFreeSpaceBlockBitmapBuffer.length +
                                ", current file offset=" + checksumWriter.getOffset());
                }

                // write the size of the whole delta file.
                checksumWriter.writeLong(deltaSize);
                if (verbose)
                {
                    System.out.println("[DeltaFileGenerator.process] write delta size:" + deltaSize +
                                ", current file offset=" + checksumWriter.getOffset());
                }

                byte[] footer = deltaDisk.getFooter();

                if (footer != null)
                {
                    checksumWriter.write(footer);
                    if (verbose)
                    {
                        System.out.println("[DeltaFileGenerator.process] write footer size:" + footer.length +
                                    ", current file offset=" + checksumWriter.getOffset());
                    }
                }
            }
            finally
            {
                // The file is always closed, even if a footer write fails, so process can still
                // report the original error.
                if (checksumWriter != null)
                {
                    checksumWriter.closeFile();
                }
            }
        }
        else
        {
            // Unchanged data after the last appended block is sent as a trailing gap so the sink
            // covers the whole file size.
            if (fileSize > processedOffset)
            {
                writeGap(processedOffset, fileSize - processedOffset, iDiskBlockSize);
            }

            DeltaCloseUnit closeUnit = new DeltaCloseUnit();
            sendUnit(sink, closeUnit);
        }
    }

    /**
     * Write the data out. If writing to storage directly, the data is written to the delta file, If writing to sink, an append unit is written
     * to the sink. The sink is usually another thread whose job is to receive delta units and write to the delta file on storage.
     * 
     * @param data [byte[]] bytes along with the data.
     * @param targetOffset [long] the offset of the position where the stored data from the backup.
     * @param count [long] the size of target data block.
     * @throws DeltaException the exception produced by the unit while handling the operation of drawing up the checksum of the content.
     * @throws IOException the exception produced while handling the operation of drawing up/reading the content of the disk. 
     */
    protected void writeData(byte[] data, long targetOffset, long count) throws DeltaException, IOException
    {
        if (writeToDisk)
        {
            checksumWriter.write(data);
        }
        else
        {
            // Any unchanged range before this block is sent as use units first, so the sink always
            // receives units in increasing offset order.
            if (targetOffset > processedOffset)
            {
                writeGap(processedOffset, targetOffset - processedOffset, count);
            }

            // append data
            DeltaAppendUnit appendUnit = new DeltaAppendUnit(targetOffset, count, data, 0, (int) count);
            sendUnit(sink, appendUnit);
        }

        // processedOffset grows by count, so the next gap starts right after this block.
        processedOffset += count;
    }

    /**
     * Record a gap of unchanged data. If writing to sink, the gap is written as use units of at most the chunk size.
     * 
     * @param offset [long] an offset indicates the byte position of the gap. 
     * @param length [long] The length of the gap.
     * @param chunk [long] the chunk size for processing single gap. 
     * @throws DeltaException the exception produced by the unit while handling the operation of drawing up the checksum of the content.
     * @throws IOException the exception produced while handling the operation of drawing up/reading the content of the disk.
     */
    protected void writeGap(long offset, long length, long chunk) throws DeltaException, IOException
    {
        if (!writeToDisk)
        {
            if (offset < 0)
            {
                throw new IOException("Negative offset");
            }

            final long COPY_LENGTH = chunk;

            long dataLength = 0;
            // Sends full chunks while more than one chunk remains; the last unit takes the
            // remainder, e.g. length 10000 with chunk 4096 gives 4096, 4096 and 1808.
            while (dataLength + COPY_LENGTH < length)
            {
                DeltaUseUnit useUnit = new DeltaUseUnit(offset + dataLength, offset + dataLength, COPY_LENGTH);
                sendUnit(sink, useUnit);
                dataLength += COPY_LENGTH;
            }

            // the remaining part of the gap
            DeltaUseUnit useUnit = new DeltaUseUnit(offset + dataLength, offset + dataLength, length - dataLength);
            sendUnit(sink, useUnit);
        }
        // Direct disk writes emit no units for a gap, but the offset still advances so later gaps
        // are measured correctly.
        processedOffset += length;
    }

    protected long getWriteOffset()
    {
        if (writeToDisk)
        {
            return checksumWriter.getOffset();
        }
        else
        {
            return -1;
        }
    }

    /**
     * Override this method to provide your customized 
     * comparator for the checksum pair comparison.
     * 
     * @return the comparator for the checksum pairs.
     */
    @Override
    protected Comparator getComparator()
    {
        return CHECKSUM_COMPARATOR;
    }

    protected String getModeName()
    {
        return "In-file delta";
    }
}
