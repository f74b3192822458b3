/*
 * Builds a delta of a disk image against a stored list of per-block checksums. finish copies the
 * checksum stream to tmpFile once and runs the parent's finish over a stream on that file.
 * processInFile then opens the image, writes a header, walks the image block by block in
 * generateInFileDelta and writes a footer. Each block whose weak and MD5 checksums do not both
 * match the stored entry for its block number is written out and marked in a bitmap. writeToDisk
 * chooses between a delta file and stream units passed to generateDelta.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.delta.AppendUnit;
import com.ixdaria.afc.delta.Checksum2;
import com.ixdaria.afc.delta.Checksum32;
import com.ixdaria.afc.delta.Checksum64;
import com.ixdaria.afc.delta.CopyBlockOutput;
import com.ixdaria.afc.delta.DeltaEnd;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaInterruptedException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.OpenUnit;
import com.ixdaria.afc.delta.FileSizeMismatchException;
import com.ixdaria.afc.delta.MaxOutputExceededException;
import com.ixdaria.afc.delta.RollingChecksum;
import com.ixdaria.afc.delta.RollingChecksum2;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.CbtDeltaFileGenerator;
import lombok.SneakyThrows;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.zip.CRC32;

public class DeltaFileGenerator extends CbtDeltaFileGenerator
{
  /**
   * On when the system property is "true" or when the delta DEBUG flag is set.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.DeltaFileGenerator.debug")) || DEBUG;
  /** The per-block trace messages; on with the delta tracing flag (DeltaConstants.DEBUG_DELTA). */
  protected static final boolean verboseDebug = DEBUG_DELTA;
  /**
   * The offset-only ordering returned by getComparator.
   */
  public static final Comparator<Checksum2> checksumComparator = new ChecksumComparator();

  /**
   * Supplies the image bytes to generateInFileDelta; processInFile creates it and closes it.
   */
  private BaseCacheStream deltaStream;

  /**
   * The delta file writer in disk mode. It stays null until writeHeader creates it, and
   * writeFooter checks for that.
   */
  protected ChecksumFileWriter diskWriter;
  protected DiskImage diskInfo;
  protected boolean writeToDisk;
  protected DataOutputStream output;
  /**
   * Source bytes covered by output so far. writeBlock and copySourceRange advance it, and stream
   * mode copies unchanged ranges starting from it.
   */
  protected long writeOffset;

  // local copy of the checksum stream
  protected File tmpFile;
  /**
   * Set once copyChecksumToTmp has run, whether it succeeded or failed, so finish copies at most
   * once.
   */
  protected boolean checksumLoaded;

  public DeltaFileGenerator(DeltaSettings settings, DeltaEventSource eventSource, String path, long fileSize, String displayPath, File deltaFile,
      InputStream checksumStream, InputStream inputStream, int blockSize, long maxOutput, boolean useLongChecksum, boolean writeCfg) throws IOException
  {
    super(settings, eventSource, path, fileSize, displayPath, deltaFile, checksumStream, inputStream, blockSize, maxOutput, useLongChecksum, writeCfg);
  }

  /**
   * Drains checksumStream into tmpFile in 8 KB chunks. On failure, the partial file is deleted
   * unless the error is a FileNotFoundException, tmpFile is set to null, and the exception is
   * rethrown. The checksum stream is closed in every case, even when closing the file throws.
   */
  private void copyChecksumToTmp() throws IOException
  {
    FileOutputStream fos = null;
    byte[] data = new byte[8192];
    int nRead = 0;
    try
    {
      fos = new FileOutputStream(tmpFile);
      while ((nRead = checksumStream.read(data)) != -1)
      {
        fos.write(data, 0, nRead);
      }
      checksumLoaded = true;
    }
    catch (IOException e)
    {
      if (!(e instanceof FileNotFoundException))
      {
        tmpFile.delete();
      }
      tmpFile = null;
      checksumLoaded = true; // treated as loaded, the null tmp file marks the failure
      throw e;
    }
    finally
    {
      try
      {
        if (fos != null)
        {
          fos.close();
        }
      }
      finally
      {
        checksumStream.close();
      }
    }
  }

  /**
   * Copies the checksum stream once, then runs the parent's finish over a new stream on the
   * temporary file and always closes that stream. A null tmpFile means the copy failed, so any
   * later call throws instead of retrying.
   */
  @Override
  public void finish() throws DeltaException, IOException
  {
    if (!checksumLoaded)
    {
      copyChecksumToTmp();
    }

    if (tmpFile == null)
    {
      throw new IOException("[DeltaFileGenerator.initChecksum] The checksum is failed to load from tmp since the original checksum stream was failed to read");
    }
    else
    {
      checksumStream = new FileInputStream(tmpFile);
      try
      {
        super.finish();
      }
      finally
      {
        checksumStream.close();
      }
    }
  }

  /**
   * Runs finish if built is not yet set, opens the image, creates the delta folder, sizes the
   * bitmap, and then writes the header, the changed blocks and the footer. The footer and the
   * stream close run even on failure, and an IOException or DeltaException from the body takes
   * priority over one from the footer. An OutOfMemoryError is reported, stored in error and
   * rethrown as a DeltaException. The checksum list is cleared on every exit.
   */
  @SneakyThrows
  @Override
  protected void processInFile()
  {
    try
    {
      if (!built)
      {
        finish();
      }

      if (debug)
      {
        String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.process][" + getDeltaName() + "] Generate delta: " + path;
        System.out.println(msg);
      }

      long iProgressPercentCheckPoint = fileSize / 10;

      NativeFile lSrcFile = FileUtil.getFile(path, false);
      DiskFileStream lSrcFileStream = new DiskFileStream(lSrcFile.getPath());
      try
      {
        // The stream is open only for DiskImage.open; DeltaReadStream later reopens the file by
        // name.
        diskInfo = DiskImage.open(path, lSrcFile.getSize(), lSrcFileStream, lSrcFileStream);
      }
      finally
      {
        lSrcFileStream.close();
      }

      // in case the delta folder does not exist
      File lDeltaFileParent = deltaFile.getParentFile();
      if (lDeltaFileParent != null && !lDeltaFileParent.exists())
      {
        lDeltaFileParent.mkdirs();
      }

      // Disk mode takes the block size and the bytes already written from the image. Stream mode
      // uses the checksum list's block size and starts at 0. This local value, not the writeOffset
      // field, is what is passed on below.
      int blockSize = writeToDisk ? diskInfo.getBlockSize() : checksumList.getBlockSize();
      long writeOffset = writeToDisk ? diskInfo.getBytesWritten() : 0;
      // Ceiling division. Example: size 10,000, offset 0 and block 4,096 give 2 full blocks plus 1
      // for the 1,808-byte remainder, so 3.
      long blockCount = (diskInfo.getSize() - writeOffset) / blockSize;
      if ((diskInfo.getSize() - writeOffset) % blockSize > 0)
      {
        blockCount++;
      }

      // One bit per block, set for each block that is written out.
      BitMap bitMap = new BitMap((int)blockCount);

      // When non-null, deltaOutput becomes the output that DeltaReadStream needs in order to
      // switch to block reading past the limit.
      if (deltaOutput != null)
      {
        output = deltaOutput;
      }

      Exception lDelayedException = null;

      deltaStream = new DeltaReadStream(diskInfo, output, writeOffset, blockSize);
      try
      {
        writeHeader(blockSize, writeOffset, diskInfo.getMetadataBytes());
        generateInFileDelta(diskInfo.getSize(), writeOffset, blockSize, bitMap);
      }
      catch (Exception ex)
      {
        // Only delta and I/O errors are remembered, so that a footer error of the same kinds is
        // suppressed in favor of this one.
        if (ex instanceof DeltaException || ex instanceof IOException)
        {
          lDelayedException = ex;
        }
        throw ex;
      }
      finally
      {
        try
        {
          writeFooter(bitMap, blockSize);
        }
        catch (Exception ex)
        {
          // Ensure the original exception being thrown as priority
          if (lDelayedException == null || !(ex instanceof DeltaException || ex instanceof IOException))
          {
            throw ex;
          }
        }
        finally
        {
          deltaStream.close();
        }
      }
    }
    catch (OutOfMemoryError oome)
    {
      if (checksumList != null)
      {
        checksumList.clear();
      }

      eventSource.fireErrorEvent(oome);
      error = oome;
      // Convert OutOfMemoryError to DeltaException
      throw new DeltaException(oome.getMessage());
    }
    finally
    {
      if (checksumList != null)
      {
        checksumList.clear();
      }
    }
  }

  /**
   * Splits the data into blocks and writes every block whose checksum does not match the stored one.
   */
  @SneakyThrows
  protected void generateInFileDelta(long lFileSize, long lFileOffset, int iBlockSize, BitMap bitMap)
  {
    if (verboseDebug)
    {
      String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.process] Start in-file delta generation ... ";
      System.out.println(msg);
    }

    // The mask replaces modulo with a bitwise AND, which gives the same result only when the block
    // size is a power of two. For example, 4096 gives mask 4095.
    int iBufferSize = iBlockSize;
    long lBlockSizeMask = iBufferSize - 1;

    int iLastBlockNo = -1;
    // Overwritten with 0 on the first read, because iBytesRead starts at 0.
    int iBufferPtr = (int) lFileOffset;
    int iBytesRead = 0;

    RollingChecksum rollingChecksum = new RollingChecksum2(iBlockSize);
    byte[] bBuffer = new byte[iBufferSize];

    // Bytes to scan, from the offset to the end. lPercentage is a tenth of that and spaces the
    // progress events.
    long lStart = lFileSize - lFileOffset;
    long lPercentage = lStart / 10;
    long lPos = lPercentage;

    byte[] bData = new byte[0x008000];
    int iBlockNo = 0;
    long lFilePointer = 0; // bytes processed so far
    long lBlockStart = 0;
    int bBlockOffset = 0; // bytes already in the current block
    int changedBlockCount = 0;

    // set 0% progress
    progressArgs[0] = 0;
    eventSource.fireGeneratingDeltaStatus(progressArgs);
    if (verboseDebug) System.out.println("[DeltaFileGenerator.process] lFileSize = " + lFileSize + "; lFileOffset = " + lFileOffset);

    while (true)
    {
      // Checked before each pass, so output can pass maxOutput by up to one block before this
      // throws.
      if (outputBytes > maxOutput)
      {
        throw new MaxOutputExceededException(maxOutput);
      }
      if (DEBUG_TERMINATE_EARLY && lFilePointer > 0xA00000)
      {
        throw new FileSizeMismatchException(lFileSize, lFilePointer);
      }

      // The 32 KB chunk is refilled only after it is used up. End of stream reports 100% and ends
      // the scan.
      if (iBytesRead <= 0)
      {
        if ((iBytesRead = deltaStream.read(bData)) == -1)
        {
          // 100%
          progressArgs[0] = 100;
          eventSource.fireGeneratingDeltaStatus(progressArgs);
          if (verboseDebug)
          {
            System.out.println("[DeltaFileGenerator.process] Total block changed= " + changedBlockCount);
          }
          return;
        }
        iBufferPtr = 0;
      }

      // check "interrupted" flag
      if (this.interrupted)
      {
        throw new DeltaInterruptedException("interrupt!!!");
      }

      // fire the progress event when it is time
      if (lFileSize != -1 && lPos < lFilePointer)
      {
        progressArgs[0] = (int) (lFilePointer * 100 / lFileSize);
        eventSource.fireGeneratingDeltaStatus(progressArgs);
        nextProgressTime = System.currentTimeMillis() + 300000L;
        lPos = lPos + lPercentage;
      }

      // Additional time check when it is time
      if (lFileSize != -1 && nextProgressTime < System.currentTimeMillis())
      {
        progressArgs[0] = (int) (lFilePointer * 100 / lFileSize);
        eventSource.fireGeneratingDeltaStatus(progressArgs);

        // Update the next trigger time
        nextProgressTime = System.currentTimeMillis() + 300000L;
      }

      // bBlockOffset counts the bytes the current block already holds. The first case keeps
      // gathering, and the second completes the block from this chunk.
      if (bBlockOffset + iBytesRead < iBufferSize)
      {
        // the data left does not fill the block, append all of it
        rollingChecksum.update(bData, iBufferPtr, iBytesRead);
        // Writes into the block buffer at pointer AND mask, splitting the copy in two if it would
        // run past the buffer's end.
        int iPos = (int) (lFilePointer & lBlockSizeMask);
        int iToEnd = bBuffer.length - iPos;
        if (iToEnd >= iBytesRead)
        {
          System.arraycopy(bData, iBufferPtr, bBuffer, iPos, iBytesRead);
        }
        else
        {
          int iWrapped = iBytesRead - iToEnd;
          System.arraycopy(bData, iBufferPtr, bBuffer, iPos, iToEnd);
          System.arraycopy(bData, iBufferPtr + iToEnd, bBuffer, 0, iWrapped);
        }
        lFilePointer += iBytesRead;
        bBlockOffset += iBytesRead;
        iBytesRead = 0;
        if (lFilePointer < lStart)
        {
          continue;
        }
        // end of data reached, the partial block is checked below
      }
      else if (bBlockOffset < iBufferSize && iBufferSize <= bBlockOffset + iBytesRead)
      {
        // fill the rest of the block
        int iLength = iBufferSize - bBlockOffset;
        rollingChecksum.update(bData, iBufferPtr, iLength);
        int iPos = (int) (lFilePointer & lBlockSizeMask);
        int iToEnd = bBuffer.length - iPos;
        if (iToEnd >= iLength)
        {
          System.arraycopy(bData, iBufferPtr, bBuffer, iPos, iLength);
        }
        else
        {
          int iWrapped = iLength - iToEnd;
          System.arraycopy(bData, iBufferPtr, bBuffer, iPos, iToEnd);
          System.arraycopy(bData, iBufferPtr + iToEnd, bBuffer, 0, iWrapped);
        }
        lFilePointer += iLength;
        int iBlockFilled = iBufferSize;
        iBufferPtr += iLength;
        iBytesRead -= iLength;
      }
      else
      {
        // slide the window by one byte
        byte bByte = bData[iBufferPtr];
        rollingChecksum.update(bByte);
        bBuffer[(int) (lFilePointer++ & lBlockSizeMask)] = bByte;
        iBufferPtr++;
        iBytesRead--;
      }

      // Each pass that reaches here tests one block, either a full block or a final short one.
      opCount++;
      // Image offset of this block. For example, offset 0 and block 3 of 4096 bytes give 12,288.
      long lBlockOffset = lFileOffset + ((long) iBlockNo * iBlockSize);
      long chkSum = rollingChecksum.getChecksum();

      if (verboseDebug) System.out.println("[DeltaFileGenerator.process] Find checksum lBlockOffset= " + lBlockOffset);
      // Passes the bytes actually in the block, so a short final block is hashed over its true
      // size.
      Checksum2 targetChecksum = findMatchingChecksum(chkSum, (int) (lFilePointer - lBlockStart), bBuffer, iBlockNo, lBlockOffset);
      if (targetChecksum == null) // if no match found
      {
        if (debug)
        {
          String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.process][" + getDeltaName() + "] Append block." + //
              " Offset=" + lBlockStart + " Block No=" + iBlockNo + " Block No Offset=" + lBlockOffset + //
              " Length=" + bBuffer.length + " lWriteOffset=" + initQuickTest();
          System.out.println(msg);
        }

        // Counts the block toward maxOutput, which is checked at the top of the loop.
        outputBytes += lFilePointer - lBlockStart;
        writeBlock(bBuffer, lBlockStart, lFilePointer - lBlockStart);
        // Records the block number in the bitmap that writeFooter stores.
        bitMap.set(iBlockNo);
        changedBlockCount++;
      }
      else
      {
        if (verboseDebug)
        {
          String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.process] Found same block. Offset=" + targetChecksum.getOffset() + " Length=" + targetChecksum.getSizeShift();
          System.out.println(msg);
        }
      }

      // Resets for the next block whether or not this one matched, and the rolling checksum
      // restarts empty.
      lBlockStart = lFilePointer;
      lastAppendStart = lFilePointer;
      iBlockNo++;
      bBlockOffset = 0;
      rollingChecksum.reset();
    }
  }

  /**
   * Compares the checksum stored for the given block number with the generated weak checksum. If the weak checksums
   * match, the MD5 of the block data is compared as strong checksum.
   * 
   * @param lGeneratedLongChksum
   *          : (long) generated weak checksum.
   * @param iBlockSize
   *          : (int) block size.
   * @param pData
   *          : (byte[]) block data used to generate the strong checksum.
   * @param lBlockNo
   *          : (int) block number.
   * @param lBlockOffset
   *          : (long) block offset.
   * @return the stored checksum if both checksums match, else null.
   */
  private final Checksum2 findMatchingChecksum(long lGeneratedLongChksum, int iBlockSize, byte[] pData, int lBlockNo, long lBlockOffset)
  {
    Checksum2 chkObj;
    // With useLongChecksum set, the probe is a Checksum32 holding the sum cut to int; otherwise it
    // is a Checksum64. Its digest, offset and size are filled in only after a weak match.
    if (useLongChecksum)
    {
      chkObj = new Checksum32((int) lGeneratedLongChksum, Checksum2.MIN_DIGEST, 0L, Integer.MIN_VALUE);
    }
    else
    {
      chkObj = new Checksum64(lGeneratedLongChksum, Checksum2.MIN_DIGEST, 0L, Integer.MIN_VALUE);
    }

    // A block beyond the end of the stored list has no entry, so it is always written.
    if (checksumList.size() <= lBlockNo)
    {
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.getChecksumPair] Checksum list smaller than Block #");
      }
      return null;
    }

    // The lookup is by block number alone, so data that moved to another block is not found.
    Checksum2 currentChecksum = checksumList.get(lBlockNo);

    if (currentChecksum == null || !currentChecksum.matchesKey(chkObj))
    {
      if (verboseDebug)
      {
        String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.getChecksumPair] No weak checksums matched.";
        System.out.println(msg);
      }
      return null;
    }

    if (verboseDebug)
    {
      String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.getChecksumPair] Found weak checksum. Checking for strong checksum ...";
      System.out.println(msg);
    }

    // MD5 is computed only after the weak match succeeds, over the first iBlockSize bytes of the
    // buffer.
    chkObj.setDigest(StringUtil.md5(pData, 0, iBlockSize));

    chkObj.setSizeShift(iBlockSize);
    chkObj.setOffset(lBlockOffset);

    if (Checksum2.COMPARATOR.compare(currentChecksum, chkObj) == 0)
    {
      // Returns the stored entry, not the probe.
      return currentChecksum;
    }

    if (verboseDebug)
    {
      missCount++;
      String msg = DateUtil.getLogTime() + "[DeltaFileGenerator.getChecksumPair] No weak and strong checksums both matched.";
      System.out.println(msg);
    }
    return null;
  }

  /**
   * Disk header order: disk type int, metadata length long, indicator -2 long, -1 long, block size
   * int, disk size long, then the metadata. That is 40 bytes plus the metadata, all added to
   * outputBytes.
   */
  private void writeHeader(int iBlockSize, long writeOffset, byte[] metadata)
  {
    // Disk mode deletes any old delta file and opens a fresh writer with a CRC32. Example: 512
    // bytes of metadata raise outputBytes by 552.
    if (writeToDisk)
    {
      if (deltaFile.exists())
      {
        deltaFile.delete();
      }

      diskWriter = new ChecksumFileWriter(this, deltaFile, "rw", false, new CRC32());

      //write disk type
      diskWriter.writeInt(diskInfo.getType());
      outputBytes += 4;
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write disk type: " + diskInfo.getType() + ", current file offset=" + diskWriter.getFilePointer());
      }

      //write disk type metadata information size
      long dataOffset = 0;
      // Null metadata is recorded as length 0, and nothing is written for it.
      if (metadata != null)
      {
        dataOffset = metadata.length;
      }
      diskWriter.writeLong(dataOffset);
      outputBytes += 8;
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write data offset:" + writeOffset + ", current file offset=" + diskWriter.getFilePointer());
      }

      //write delta indicator
      diskWriter.writeLong(DeltaConstants2.deltaIndicator);
      outputBytes = outputBytes + 8;
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write version 2 delta indicator " + DeltaConstants2.deltaIndicator + ", current file offset=" + diskWriter.getFilePointer());
      }

      //write bit map info
      diskWriter.writeLong(-1);
      outputBytes = outputBytes + 8;
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write version 2 bit map indicator -1, current file offset=" + diskWriter.getFilePointer());
      }

      //write delta block size information
      diskWriter.writeInt(iBlockSize);
      outputBytes = outputBytes + 4;
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write block size: " + iBlockSize + ", current file offset=" + diskWriter.getFilePointer());
      }

      //write disk size information
      diskWriter.writeLong(diskInfo.getSize());
      outputBytes = outputBytes + 8;
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write disk size: " + diskInfo.getSize() + ", current file offset=" + diskWriter.getFilePointer());
      }

      //write metadata
      if (metadata != null)
      {
        diskWriter.write(metadata);
        outputBytes += metadata.length;
      }
      if (verboseDebug)
      {
        System.out.println("[DeltaFileGenerator.process] write metadata size:" + writeOffset + ", current file offset=" + diskWriter.getFilePointer());
      }
    }
    else // write to stream
    {
      // Stream mode writes only a OpenUnit marker here.
      OpenUnit rUnit = new OpenUnit();
      generateDelta(settings, rUnit);
    }
  }

  /**
   * Disk footer order: bitmap bytes, outputBytes as a long, then the image header bytes. None of
   * these are added to outputBytes.
   */
  private void writeFooter(BitMap bitMap, int iBlockSize)
  {
    if (writeToDisk)
    {
      // writeHeader failed before the writer was created: there is nothing to finish
      if (diskWriter == null)
      {
        return;
      }
      // The writer is closed even if writing the footer fails.
      try
      {
        //write bit set delta blocks
        byte[] gtsb = bitMap.toByteArray();
        diskWriter.write(gtsb);
        if (verboseDebug)
        {
          System.out.println("[DeltaFileGenerator.process] write BitSet size:" + gtsb.length + ", current file offset=" + diskWriter.getFilePointer());
        }

        //write delta size information
        diskWriter.writeLong(outputBytes);
        if (verboseDebug)
        {
          System.out.println("[DeltaFileGenerator.process] write delta size:" + outputBytes + ", current file offset=" + diskWriter.getFilePointer());
        }

        //write footer
        byte[] metadata = diskInfo.getHeaderBytes();
        if (metadata != null)
        {
          diskWriter.write(metadata);
          if (verboseDebug)
          {
            System.out.println("[DeltaFileGenerator.process] write footer size:" + metadata.length + ", current file offset=" + diskWriter.getFilePointer());
          }
        }
      }
      finally
      {
        if (diskWriter != null)
        {
          diskWriter.close();
        }
      }
    }
    else // write to stream
    {
      // Stream mode first copies any uncovered tail of the source, so the units span the whole
      // file before the end marker. For example, fileSize 10,000 with writeOffset 8,192 copies
      // 1,808 bytes.
      if (fileSize > writeOffset)
      {
        copySourceRange(writeOffset, fileSize - writeOffset, iBlockSize);
      }

      DeltaEnd end = new DeltaEnd();
      generateDelta(settings, end);
    }
  }

  /**
   * Writes one changed block. Disk mode appends only its bytes, and the bitmap records which block
   * it is. Stream mode first emits copy units for the unchanged gap since writeOffset and then an
   * append unit. Example: writeOffset 4096 and a 4096-byte block at 12,288 copy 8192 bytes, append
   * the block and leave writeOffset at 16,384.
   */
  protected void writeBlock(byte[] data, long offset, long length)
  {
    if (writeToDisk)
    {
      diskWriter.write(data, 0, (int) length);
    }
    else // write to stream
    {
      if (offset > writeOffset)
      {
        copySourceRange(writeOffset, offset - writeOffset, length);
      }
      AppendUnit unit = new AppendUnit(offset, length, data, 0, (int) length);
      generateDelta(settings, unit);
    }
    writeOffset += length;
  }

  /**
   * Splits a range into copy units no longer than iBlockSize, each copying a source offset to the
   * same target offset. Because the loop test is strict, length 8192 with block 4096 gives two
   * units of 4096, and length 0 gives one unit of length 0. A negative offset throws. Disk mode
   * emits no units but still advances writeOffset.
   */
  @SneakyThrows
  protected void copySourceRange(long offset, long length, long iBlockSize)
  {
    if (!writeToDisk)
    {
      if (offset < 0)
      {
        throw new IOException("Negative offset");
      }

      long leftOffset = 0;
      long remainLength;
      long blockLength = iBlockSize;
      CopyBlockOutput unit;
      while ((remainLength = length - leftOffset) > blockLength)
      {
        unit = new CopyBlockOutput(offset + leftOffset, offset + leftOffset, blockLength);
        generateDelta(settings, unit);
        leftOffset += blockLength;
      }
      unit = new CopyBlockOutput(offset + leftOffset, offset + leftOffset, remainLength);
      generateDelta(settings, unit);
    }
    writeOffset += length;
  }

  /**
   * Returns the delta file position in disk mode and -1 in stream mode. The append debug message
   * prints it.
   */
  protected long initQuickTest()
  {
    if (writeToDisk)
    {
      return diskWriter.getFilePointer();
    }

    return -1;
  }

  @Override
  protected Comparator<Checksum2> getComparator()
  {
    return checksumComparator;
  }

  /**
   * Label used in debug messages; subclasses can override it.
   */
  protected String getDeltaName()
  {
    return "In-file delta";
  }
}
