/*
 * Produces a block-level delta of a virtual disk image against the per-block checksums of a
 * previous backup. process copies the previous checksum stream to a temporary file and loads it,
 * then opens the disk. It then calls writeHeader, then generateDelta, and always writeFooter, even
 * after a failure. generateDelta cuts the data into fixed, aligned blocks and compares each block
 * only with the previous checksum at the same block number; each unmatched block goes to
 * writeBlock. In file mode the output is one file: a header, the changed blocks back to back, a
 * bitmap of their block numbers, and the delta size. Otherwise header, data, reference and end
 * packets go to outputTarget, and references cover the unchanged ranges between written blocks.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.obcs.UserInputStream;
import com.ixdaria.obcs.DeltaSizeExceededException;
import com.ixdaria.obcs.DataPacket;
import com.ixdaria.obcs.EndPacket;
import com.ixdaria.obcs.HeaderPacket;
import com.ixdaria.obcs.ReferencePacket;
import com.ixdaria.obcs.ChecksumPair;
import com.ixdaria.obcs.IntChecksumPair;
import com.ixdaria.obcs.LongChecksumPair;
import com.ixdaria.obcs.GeneratorConfig;
import com.ixdaria.obcs.GeneratorContext;
import com.ixdaria.obcs.DeltaException;
import com.ixdaria.obcs.GeneratorInterruptedException;
import com.ixdaria.obcs.SizeLimitExceededException;
import com.ixdaria.obcs.RollingChecksum;
import com.ixdaria.obcs.BlockRollingChecksum;
import com.ixdaria.obcs.BaseDeltaGenerator;
import com.ixdaria.obcs.StreamUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.zip.CRC32;

public class DeltaFileGenerator extends BaseDeltaGenerator
{
    /**
     * Evaluated once at class load: true when the system property equals "true" in any letter
     * case, or when DEBUG_FLAG is set; it gates the per-block append log lines.
     */
    public static final boolean DEBUG_ENABLED           = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.microsoft.DeltaFileGenerator.debug" ) ) || DEBUG_FLAG;

    /**
     * Orders checksum pairs by ascending offset and is what getComparator returns; equal offsets
     * compare as 0, and a null or non-ChecksumPair argument throws a RuntimeException instead of
     * being ordered.
     */
    public static final Comparator OFFSET_COMPARATOR = new Comparator()
    {
        @Override
        public int compare( Object o1, Object o2 )
        {
            if ( o1 == null )
            {
                throw new RuntimeException( "[BAT_COMPARATOR.compare] o1 cannot be null" );
            }
            else if ( o2 == null )
            {
                throw new RuntimeException( "[BAT_COMPARATOR.compare] o2 cannot be null" );
            }
            else if ( !( o1 instanceof ChecksumPair ) )
            {
                throw new RuntimeException( "[BAT_COMPARATOR.compare] o1 is not an instance of ChecksumPair" );
            }
            else if ( !( o2 instanceof ChecksumPair ) )
            {
                throw new RuntimeException( "[BAT_COMPARATOR.compare] o2 is not an instance of ChecksumPair" );
            }

            ChecksumPair cpo1;
            ChecksumPair cpo2;

            cpo1 = (ChecksumPair) o1;
            cpo2 = (ChecksumPair) o2;

            long lOffSet1 = cpo1.getOffset();
            long lOffSet2 = cpo2.getOffset();

            // Compares explicitly rather than subtracting the longs, so offsets far apart cannot
            // overflow into the wrong sign.
            if ( lOffSet1 == lOffSet2 )
            {
                return 0;
            }
            else if ( lOffSet1 < lOffSet2 )
            {
                return -1;
            }
            else
            {
                return 1;
            }
        }
    };

    /**
     * Pack the bits into bytes; bit 0 ends up in the last byte.
     */
    public static byte[] toByteArray( BitSet bits )
    {
        // Length follows BitSet.length(), the highest set bit plus one, not the block count: bits
        // {0, 9} give length 10, so 2 bytes; bit 0 sets 0x01 in bytes[1] and bit 9 sets 0x02 in
        // bytes[0], giving [0x02, 0x01]. An empty set gives an empty array.
        byte[] bytes = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++)
        {
            if (bits.get(i))
            {
                bytes[bytes.length - i / 8 - 1] |= 1 << (i % 8);
            }
        }
        return bytes;
    }

    /**
     * Selects the output form for every write step: true writes a standalone delta file through
     * deltaFileStream, false sends packets to outputTarget.
     */
    protected boolean inFileMode = false;

    /**
     * Opened, replacing any existing file, in writeHeader and closed in writeFooter; its CRC32 is
     * what getDeltaFileChecksum returns in file mode.
     */
    protected CheckedBufferedRandomAccessFile deltaFileStream;

    /**
     * Set by process from the disk file; supplies the block size, data offset, size, metadata and
     * footer used by the header and footer steps.
     */
    protected VirtualHardDisk virtualDisk;

    protected DataOutputStream outputStream = null;

    /**
     * Packet mode: end of the range already covered by data or reference packets; writeBlock and
     * writeRange advance it, and the gap up to the next written block or up to fileSize becomes
     * references.
     */
    protected long lastWrittenOffset = 0;

    protected long fileTimestamp;

    /**
     * Copy of the previous checksum stream placed beside the delta file so initChecksum can reopen
     * it; null after a failed copy, and deleted when process ends.
     */
    protected File checksumTempFile;

    /**
     * Becomes true after the first copy attempt whether or not it succeeded, so the already
     * consumed original stream is not read a second time.
     */
    protected boolean checksumLoaded = false;

    /**
     * Reads the virtual disk in chunks from the offset process chooses; created in process and
     * consumed by generateDelta.
     */
    private UserInputStream diskInputStream;

    /**
     * The null check on fDeltaFile can only run after the super call, which Java requires first;
     * the timestamp must match the pattern given to DateUtil.parse.
     */
    public DeltaFileGenerator( GeneratorConfig iniConfig, GeneratorContext vec, String diskPath, long fileSize, String fileNamePrefix, File fDeltaFile, InputStream isChecksum, long blockSize, String timestamp, boolean inFileMode, boolean verbose ) throws IOException
    {
        super( iniConfig, vec, diskPath, fileSize, fileNamePrefix, fDeltaFile, isChecksum, -1, blockSize, false, verbose );
        fileTimestamp = DateUtil.parse( timestamp, "yyyy-MM-dd-HH-mm-ss" ).getTime();
        this.inFileMode = inFileMode;
        if ( fDeltaFile == null )
        {
            throw new IllegalArgumentException( "[DeltaFileGenerator] fDelta cannot be null" );
        }
        // The name combines the hash codes of this generator and of isChecksum so generators
        // sharing a folder get distinct temp files in most cases; isChecksum must not be null
        // here.
        checksumTempFile = new File( fDeltaFile.getParentFile(), this.hashCode() + "_" + isChecksum.hashCode() + "_prev_checksum.chk.tmp" );

    }

    /**
     * copy passed checksum inputstream into a temporary file
     *
     * @throws IOException
     */
    private void saveChecksumToTempFile() throws IOException
    {
        // Created before the try, so a failure to create the temp file propagates without changing
        // checksumLoaded or checksumTempFile.
        FileOutputStream fos = new FileOutputStream( checksumTempFile );
        int bytesRead = -1;
        byte[] buf = new byte[ 8192 ];
        try
        {
            // Copies in 8 KB chunks until end of stream, consuming checksumStream.
            while ( ( bytesRead = checksumStream.read( buf ) ) != -1 )
            {
                fos.write( buf, 0, bytesRead );
            }
            checksumLoaded = true;
        }
        catch ( IOException e )
        {
            // A partial temp file is deleted unless the error is a FileNotFoundException; either
            // way the reference is dropped and checksumLoaded is set, so initChecksum then throws
            // instead of retrying.
            if (!(e instanceof FileNotFoundException ) )
            {
                checksumTempFile.delete();
            }
            checksumTempFile = null;
            checksumLoaded = true;
            throw e;
        }
        finally
        {
            // The nested finally closes the temp file even when closing the checksum stream
            // throws.
            try
            {
                checksumStream.close();
            }
            finally
            {
                fos.close();
            }
        }
    }

    /**
     * Load full checksum file for previous backup version.
     *
     * @throws DeltaException
     * @throws IOException
     */
    @Override
    public void initChecksum() throws DeltaException, IOException
    {
        // The copy happens only once; later calls reopen the same temp file, so the base parser
        // always gets a fresh stream.
        if ( !checksumLoaded )
        {
            saveChecksumToTempFile();
        }

        if ( checksumTempFile == null )
        {
            throw new IOException( "[DeltaFileGenerator.initChecksum] The checksum is failed to load from tmp since the original checksum stream was failed to read" );
        }
        // Replaces the inherited checksumStream with the temp file so super.initChecksum parses
        // the copy; the finally block closes it whether parsing succeeds or not.
        checksumStream = new FileInputStream( checksumTempFile );
        try
        {
            super.initChecksum();
        }
        finally
        {
            checksumStream.close();
        }
    }

    /**
     * Generate the delta of the virtual disk against the previous checksum list.
     *
     * @throws DeltaException Also thrown when the Java Virtual Machine runs out of memory.
     * @throws IOException Thrown for any I/O error.
     */
    @Override
    protected void process() throws DeltaException, IOException
    {
        try
        {
            // Loads the checksums here when the caller has not already called initChecksum.
            if  ( !this.checksumInitialized )
            {
                this.initChecksum();
            }
            if ( DEBUG_ENABLED )
            {
                String str = DateUtil.getTimeStamp() + "[DeltaFileGenerator.process][" + getModeName() + "] Generate delta: " + diskPath;
                System.out.println( str );
            }
            long lInterval = fileSize / 10;
            FileInfo fi = FileUtil.getFileInfo( diskPath, false );
            // The raw file stream is needed only while getVirtualDisk reads the disk structure,
            // and it is closed right after.
            VirtualHardDisk.DiskFileInputStream diskStream = new VirtualHardDisk.DiskFileInputStream( fi.getPath() );
			try
			{
				virtualDisk = VirtualHardDisk.getVirtualDisk( diskPath, fi.getSize(), diskStream, diskStream);
			}
			finally
			{
				diskStream.close();
			}

           // Creates the delta file's folder if needed, before anything is written to it.
           File fDeltaParent = iniFileInfo.getParentFile();
            if ( fDeltaParent != null && !fDeltaParent.exists() )
            {
                fDeltaParent.mkdirs();
            }

            // File mode uses the disk's own block size and starts at its data offset; packet mode
            // uses the target's block size from offset 0.
            int bytesToRead = inFileMode ? virtualDisk.getBlockSize() : outputTarget.getBlockSize();
            long fileOffset = inFileMode ? virtualDisk.getDataOffSet() : 0;
            // The block count rounds up: size 10000, offset 1024 and block 4096 give 8976 bytes,
            // which is 2 full blocks plus 784 bytes, so 3 blocks.
            long lengthDiff = virtualDisk.getSize() - fileOffset;
            long fileBlockNum = lengthDiff / bytesToRead;
            if ( lengthDiff % bytesToRead > 0 )
            {
                fileBlockNum++;
            }
            // Holds one bit per changed block number; generateDelta sets the bits and writeFooter
            // writes the map.
            BitSet blockBitMap = new BitSet( (int)fileBlockNum );
            if ( outputTarget != null )
            {
                // Fetched only when a target exists, so the stream handed to the disk input stream
                // may stay null.
                outputStream = outputTarget.getChecksumOutputStream();
            }
            // Records the body's failure so that an error from writeFooter in the finally block
            // does not replace it.
            Throwable tErr = null;
            // As in generateFullChecksum, the disk stream is given the checksum output, so reading
            // the disk here also feeds that output.
            diskInputStream = new VirtualHardDisk.VirtualDiskInputStream(virtualDisk, outputStream, fileOffset, bytesToRead);
            try
            {
                writeHeader( bytesToRead, fileOffset, virtualDisk.getMetaData() );
                generateDelta( virtualDisk.getSize(), fileOffset, bytesToRead, blockBitMap );
            }
            catch ( DeltaException err )
            {
                tErr =  err;
                throw err;
            }
            catch ( IOException err )
            {
                tErr = err;
                throw err;
            }
            finally
            {
                try
                {
                    // The footer is written even after a failure, which in file mode also closes
                    // the delta file; its own error is rethrown only when the body succeeded.
                    writeFooter( blockBitMap, bytesToRead );
                }
                catch ( DeltaException err )
                {
                    if ( tErr == null )
                    {
                        throw err;
                    }
                }
                catch ( IOException err )
                {
                    if ( tErr == null )
                    {
                        throw err;
                    }
                }
                finally
                {
                    // Closed last, after the footer, whatever happened before.
                    diskInputStream.close();
                }
            }
        }
        catch ( OutOfMemoryError ex )
        {
            // On running out of memory, clears the checksum list first to release memory, then
            // fires the error event and wraps the error in a DeltaException.
            if ( checksumList != null )
            {
                checksumList.clear();
            }

            progressListener.fireErrorEvent( ex );
            lastError = ex;
            throw new DeltaException( ex.getMessage() );
        }
        finally
        {
            // Note: Must clear the checksum list instance as soon as possible
            if ( checksumList != null )
            {
                checksumList.clear();
            }
            // The temp copy of the previous checksums is removed after every run, whether it
            // succeeded or failed.
            if ( checksumTempFile != null )
            {
                checksumTempFile.delete();
            }
        }
    }

    /**
     * lImageSize is the whole image size and lVHDOffset the data offset; only the bytes between
     * them are split into blocks, and blockLength must be a power of two for the ring-buffer mask.
     */
    protected void generateDelta( long lImageSize, long lVHDOffset, int blockLength, BitSet blockBitMap ) throws DeltaException, IOException
    {
        String method = "[DeltaFileGenerator.process] ";
        if ( verbose )
        {
            String str = DateUtil.getTimeStamp() + method + "Start in-file delta generation ... ";
            System.out.println( str );
        }
        int iBlockLength  = blockLength;
        // With a power-of-two length the mask gives the position within the block: for 4096 the
        // mask is 4095, so offset 8200 maps to 8.
        long lBlockMask   = iBlockLength - 1;	// mask for the ring buffer position
        int lastBlockNo   = -1;
        // Starts at the data offset; the first read resets it to 0.
        int readBuffer    = (int) lVHDOffset;
        int readBytes     = 0;

        /*
         * Initialize common use variables.
         */
        RollingChecksum roll = new BlockRollingChecksum( blockLength );

        byte[] block     = new byte[iBlockLength];
        // Offsets below count from the start of the data, so a block is complete or the data is
        // exhausted when lStartOffset reaches this size.
        long lDataSize   = lImageSize - lVHDOffset;

        /*
         * Calculate an interval.
         * 0% -> 10% -> 20% -> 100%
         */
        long lIntervalStep = lDataSize / 10;
        long lInterval     = lIntervalStep;

        // Chunk size for disk reads; a block may span several chunks, and one chunk may hold
        // several blocks.
        byte[] hugeBlock = new byte[32768];

        // lStartOffset counts bytes consumed from the data, lWriteOffset is the start of the
        // current block, and lMatchedPosition counts the bytes of the current block already
        // buffered.
        int lBlockNo         = 0;
        long lStartOffset    = 0;
        long lWriteOffset    = 0;
        int lMatchedPosition = 0;
        int lChangedBlock    = 0;

        int		  posInBlock = 0;				// position in block

        /*
         * Progress bar, increment progress 0-100% gradually
         * so that we do not display 100% for long period
         */
        progVals[0] = new Integer( 0 );
        progressListener.fireProgressEvent( progVals );

        if(verbose)
        {
            System.out.println( "[DeltaFileGenerator.process] lFileSize = " + lImageSize + "; lFileOffset = " + lVHDOffset );
        }

        for ( ; ; )
        {
            // Checked at the top of each pass, so the exception comes on the pass after
            // lengthWritten passes maxBytes, once the block that crossed it is already written.
            if ( lengthWritten > maxBytes )
            {
                throw new DeltaSizeExceededException( maxBytes );
            }
            // With the limit on, the loop stops once the position in the data passes
            // 10485760.
            if ( limitEnabled && lStartOffset > 10485760 )
            {
                throw new SizeLimitExceededException( lImageSize, lStartOffset );
            }
            /*
             * Read data from the disk into hugeBlock
             */
            if ( readBytes <= 0 )
            {
                // A new chunk is read only after the previous one is used up; end of stream ends
                // the loop, and data ending exactly on a block boundary leaves nothing unmatched.
                int read = diskInputStream.read( hugeBlock );
                if ( read == -1 )
                {
                    break;
                }
                readBuffer = 0;
                readBytes = read;
            }

            // Checked once per pass, so an interruption takes effect between blocks or chunks.
            if ( interrupted )
            {
                throw new GeneratorInterruptedException( "interrupt!!!" );
            }

            /*
             * Display the progress, based on the file read
             */
            if ( lImageSize != -1 && lInterval < lStartOffset )
            {
                // The percentage is lStartOffset over lImageSize: 250000 of 1000000 gives 25. A
                // step fires each time another tenth of the data is passed, and pushes the timed
                // update 5 minutes away.
                progVals[0] = new Integer( ( int ) ( lStartOffset * 100 / lImageSize ) );
                progressListener.fireProgressEvent( progVals );
                lCurTime = System.currentTimeMillis() + 300000L;
                lInterval += lIntervalStep;
            }
            // When 5 minutes pass without a step, the same percentage is reported again.
            if ( lImageSize != -1 && lCurTime < System.currentTimeMillis() )
            {
                progVals[0] = new Integer( ( int ) ( lStartOffset * 100 / lImageSize ) );
                progressListener.fireProgressEvent( progVals );
                lCurTime = System.currentTimeMillis() + 300000L;
            }

            /*
             * If the blockBuffer is not yet filled-up then, add fileBuffer data
             * to rolling checksum.
             */
            if ( lMatchedPosition + readBytes < iBlockLength )
            {
                /*
                 * Apply the new fileBuffer data to rolling checksum
                 */
                roll.update( hugeBlock, readBuffer, readBytes );

                /*
                 * Add fileBuffer data to blockBuffer, this is a ring buffer sort of
                 */
                int iBufferPosition = ( int ) ( lStartOffset & lBlockMask );
                // This branch takes the whole chunk when it cannot complete the block: with
                // 65536-byte blocks, a first 32768-byte chunk fills positions 0 to 32767 and
                // lStartOffset becomes 32768.
                int iDestLenght     = block.length - iBufferPosition;
                if ( iDestLenght >= readBytes )
                {
                    /*
                     * If the blockBuffer is sufficient to cater the fileBuffer data, we copy
                     * at once
                     */
                    System.arraycopy( hugeBlock, readBuffer, block, iBufferPosition, readBytes );
                }
                else
                {
                    /*
                     * We do in Ring Buffer fashion
                     */
                    int iRemainLenght = readBytes - iDestLenght;
                    // Wrap case: the first part fills the buffer to its end, and the rest restarts
                    // at index 0.
                    System.arraycopy( hugeBlock, readBuffer, block, iBufferPosition, iDestLenght );
                    // start from the beginning now
                    System.arraycopy( hugeBlock, readBuffer + iDestLenght, block, 0, iRemainLenght );
                }

                /*
                 * Increase the corresponding counter
                 */
                lStartOffset += readBytes;
                lMatchedPosition += readBytes;
                // The chunk is fully consumed, which forces a new read on the next pass.
                readBytes = 0;

                // When the data ends mid-block, the partial block falls through to matching and is
                // matched and written at its actual length.
                if ( lStartOffset < lDataSize )
                {
                    // The block is not yet full and data remains, so the loop reads more before
                    // matching.
                    continue;
                }
                // End of data: match the partial block
            }
            else if ( lMatchedPosition < iBlockLength && iBlockLength <= ( lMatchedPosition + readBytes ) )
            {

                /*
                 * Apply the new fileBuffer data to rolling checksum
                 */
                posInBlock = iBlockLength - lMatchedPosition;
                // The chunk completes the block here, so only the posInBlock missing bytes go into
                // the checksum and buffer; with 4096-byte blocks and a fresh 32768-byte chunk that
                // is 4096, leaving 28672 bytes for seven more blocks.
                roll.update( hugeBlock, readBuffer, posInBlock );

  	            /*
	             * Add fileBuffer data to blockBuffer, this is a ring buffer sort of
	             */
                int iBufferPosition = ( int ) ( lStartOffset & lBlockMask );
                int iDestLenght     = block.length - iBufferPosition;
                if ( iDestLenght >= posInBlock )
                {
                    /*
                     * If the blockBuffer is sufficient to cater the fileBuffer data, we copy
                     * at once
                     */
                    System.arraycopy( hugeBlock, readBuffer, block, iBufferPosition, posInBlock );
                }
                else
                {
                    /*
                     * We do in Ring Buffer fashion
                     */
                    int iRemainLenght = posInBlock - iDestLenght;
                    System.arraycopy( hugeBlock, readBuffer, block, iBufferPosition, iDestLenght );
                    // start from the beginning now
                    System.arraycopy( hugeBlock, readBuffer + iDestLenght, block, 0, iRemainLenght );
                }

                /* Increase offsets */
                lStartOffset += posInBlock;
				int lActualBlockSize = iBlockLength;
                // The rest of the chunk stays in hugeBlock for the next block, so no read happens
                // until readBytes reaches 0.
                readBuffer += posInBlock;
                readBytes -= posInBlock;
            }
            else
            {
                // Single-byte step: feeds one byte to the checksum and stores it at lStartOffset's
                // position in the ring buffer.
                byte c = hugeBlock[readBuffer];
                roll.update( c );

		        block[( int )( lStartOffset++ & lBlockMask )] = c;

                /* Increase offsets */
                readBuffer++;
                readBytes--;
            }
            cntBlock++;

            // Absolute offset of the block in the image, including the data offset, whereas values
            // based on lStartOffset exclude it.
            long lBlockNoOffset = lVHDOffset + ( (long) lBlockNo * blockLength );
            long currentChecksum = roll.getValue();
            // Bytes actually buffered for this block: the full block length, or the tail; for
            // example, 10000 bytes of data in 4096-byte blocks leave 1808 for block 2.
            int iCurBlockLength = (int) ( lStartOffset - ( (long) lBlockNo * blockLength ) );

            if ( verbose ) System.out.println( method + "Find checksum lBlockOffset= " + lBlockNoOffset );

            /* ==========================================================
             *  Checksum matching here
             * ========================================================== */
            ChecksumPair pair = findChecksumPair( currentChecksum, iCurBlockLength, block, lBlockNo, lBlockNoOffset );

            // No pair means the block is new or changed: its actual length is counted and written,
            // and its number is marked in the bitmap. A matched block writes nothing, and packet
            // mode covers it with references later.
            if ( pair == null )
            {
                if ( DEBUG_ENABLED )
                {
                    String str = DateUtil.getTimeStamp() + "[DeltaFileGenerator.process][" + getModeName() + "] Append block."
                        + " Offset=" + lWriteOffset
                        + " Block No=" + lBlockNo
                        + " Block No Offset=" + lBlockNoOffset
                        + " Length=" + block.length
                        + " lWriteOffset=" + getWritePosition();
                    System.out.println( str );
                }
                /*
                 * Write the block
                 */
                lengthWritten += iCurBlockLength;
                this.writeBlock( block, lWriteOffset, iCurBlockLength );

                blockBitMap.set( lBlockNo );

                lChangedBlock++;
            }
            else if ( verbose )
            {
                String str = DateUtil.getTimeStamp() + method + "Found same block."
                    + " Offset=" + pair.getOffset()
                    + " Length=" + pair.getLength();

                System.out.println( str );
            }

            /* time to transfer */
            lWriteOffset = lStartOffset;
            lastReadAnchor = lStartOffset;
            // The next block starts where this one ended, and lMatchedPosition returns to 0 for
            // it.
            lBlockNo++;
            lMatchedPosition = 0;
            // The checksum restarts for every block, so each weak checksum covers only its own
            // block's bytes at a fixed, aligned position.
            roll.reset();
        }

        // 100% is reported only after the loop ends.
        progVals[0] = new Integer( 100 );
        progressListener.fireProgressEvent( progVals );

        if ( verbose ) System.out.println( "[DeltaFileGenerator.process] Total block changed= " + lChangedBlock );
    }

    /**
     * Look up the previous checksum pair of the given block and return it
     * only if both its weak and strong checksums match the block.
     */
    private final ChecksumPair findChecksumPair( long currentChecksum, int blockLength, byte[] block, int blockNumber, long lOffset )
    {
        String method = "[DeltaFileGenerator.getChecksumPair] ";

        ChecksumPair refPair;
        if ( useIntChecksum )
        {
            // The probe carries only the weak checksum; with int checksums the rolling value is
            // cast, keeping its low 32 bits.
            refPair = new IntChecksumPair( (int)currentChecksum, ChecksumPair.EMPTY_CHECKSUM, 0, Integer.MIN_VALUE );
        }
        else
        {
            refPair = new LongChecksumPair( (long)currentChecksum, ChecksumPair.EMPTY_CHECKSUM, 0, Integer.MIN_VALUE );
        }

        // Only the entry at the same block number is examined, so a block counts as unchanged only
        // in place; every block past the end of the previous list is treated as changed.
        if ( blockNumber >= checksumList.size() )
        {
            if ( verbose )
            {
                System.out.println( method + "Checksum list smaller than Block #" );
            }
            return null;
        }

        // candidatePair is a field, so the last entry looked up stays visible after the call.
        candidatePair = (ChecksumPair) checksumList.get( blockNumber );
        if ( candidatePair == null || !candidatePair.weakEquals( refPair ) )
        {
            if ( verbose )
            {
                String str = DateUtil.getTimeStamp() + method + "No weak checksums matched.";
                System.out.println( str );
            }
            return null;
        }

        /*
         * Now is the time to match the strong checksum as the weak checksum has been matched.
         */
        if ( verbose )
        {
            String str = DateUtil.getTimeStamp() + method + "Found weak checksum. Checking for strong checksum ...";
            System.out.println( str );
        }
        // The strong digest covers only blockLength bytes, so a short tail block is hashed at its
        // real size; length and offset are set so the comparator sees a complete probe.
        refPair.setStrongChecksum( StringUtil.digest( block, 0, blockLength ) );
        refPair.setLength( blockLength );
        refPair.setOffset( lOffset );
        if ( ChecksumPair.CHECKSUM_COMPARATOR.compare( candidatePair, refPair ) == 0 )
        {
            return candidatePair;
        }
        else
        {
            if ( verbose )
            {
                // The mismatch counter grows only in verbose mode.
                mismatchCount++;
                String str = DateUtil.getTimeStamp() + method + "No weak and strong checksums both matched.";
                System.out.println( str );
            }
            return null;
        }
    }

    /**
     * Write the delta file header in in-file mode, otherwise emit a header packet.
     * Header layout: disk type, metadata length, version 2 delta indicator,
     * version 2 bit map indicator, block size, disk size, metadata.
     * @param bytesToRead
     * @param lFileOffset
     * @param metaData
     */
    private void writeHeader( int bytesToRead, long lFileOffset, byte[] metaData ) throws DeltaException
    {
        if ( inFileMode )
        {
            // Any existing delta file is deleted first, then reopened read-write with a CRC32 over
            // what is written.
            if ( iniFileInfo.exists() )
            {
                iniFileInfo.delete();
            }
            deltaFileStream = new CheckedBufferedRandomAccessFile( this, iniFileInfo, "rw", false, new CRC32() );

            // disk type
            deltaFileStream.writeInt( virtualDisk.getType() );
            // Each field adds its size to lengthWritten, so the header counts in the delta size
            // stored by the footer: 4 + 8 + 8 + 8 + 4 + 8 = 40 bytes, and 512 bytes of metadata
            // make 552 before any block.
            lengthWritten += 4;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write disk type: " + virtualDisk.getType() + ", current file offset=" + deltaFileStream.getFilePointer() );
            // metadata size
            deltaFileStream.writeLong( metaData.length );
            lengthWritten += 8;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write data offset:" + lFileOffset + ", current file offset=" + deltaFileStream.getFilePointer());
            // version 2 delta indicator
            deltaFileStream.writeLong( DeltaDataManager.noParentMarker );
            lengthWritten += 8;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write version 2 delta indicator " + DeltaDataManager.noParentMarker + ", current file offset=" + deltaFileStream.getFilePointer() );
            // version 2 bit map indicator
            deltaFileStream.writeLong( -1);
            lengthWritten += 8;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write version 2 bit map indicator -1, current file offset=" + deltaFileStream.getFilePointer() );
            // block size
            deltaFileStream.writeInt( bytesToRead );
            lengthWritten += 4;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write block size: " + bytesToRead + ", current file offset=" + deltaFileStream.getFilePointer() );
            // disk size
            deltaFileStream.writeLong( virtualDisk.getSize() );
            lengthWritten += 8;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write disk size: " + virtualDisk.getSize() + ", current file offset=" + deltaFileStream.getFilePointer() );
            // meta data
            deltaFileStream.write( metaData );
            lengthWritten += metaData.length;
            if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write metadata size:" + lFileOffset + ", current file offset=" + deltaFileStream.getFilePointer() );
        }
        else
        {
            // Packet mode sends a bare header packet; the block size, offset and metadata are not
            // sent.
            HeaderPacket headerPacket = new HeaderPacket();
            emitUnit( outputTarget, headerPacket );
        }
    }

    private void writeFooter( BitSet blockBitMap, int bytesToRead ) throws DeltaException, IOException
    {
        if ( inFileMode )
        {
            try
            {
                // The bitmap length depends on the highest changed block number, as in
                // toByteArray, and neither the bitmap nor the size field that follows is added to
                // lengthWritten.
                byte[] deltaMap = toByteArray( blockBitMap );
                deltaFileStream.write( deltaMap );

                if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write BitSet size:" + deltaMap.length + ", current file offset=" + deltaFileStream.getFilePointer() );

                // size of the delta data
                deltaFileStream.writeLong( lengthWritten );
                if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write delta size:" + lengthWritten + ", current file offset=" + deltaFileStream.getFilePointer());

                byte[] footer = virtualDisk.getFooter();
                // Footer bytes come from the virtual disk and are appended only when present.
                if ( ( footer != null ) )
                {
                    deltaFileStream.write( footer );
                    if ( verbose ) System.out.println( "[DeltaFileGenerator.process] write footer size:" + footer.length + ", current file offset=" + deltaFileStream.getFilePointer());
                }
            }
            finally
            {
                if ( deltaFileStream != null )
                {
                    // Closed here in every file-mode case, so no write may follow writeFooter.
                    deltaFileStream.close();
                }
            }
        }
        else
        {
            // Reference the unchanged part after the last written block.
            if (fileSize > lastWrittenOffset)
            {
                // The tail is split into references of at most bytesToRead: a last write ending at
                // 8192 with fileSize 16384 and block 4096 gives two references.
                writeRange(lastWrittenOffset, fileSize - lastWrittenOffset, bytesToRead);
            }
            EndPacket eofPacket = new EndPacket();
            // The end packet follows the tail references.
            emitUnit( outputTarget, eofPacket );
        }
    }

    protected void writeBlock( byte[] block, long lOffset, long lBlockSize ) throws DeltaException, IOException
    {
        if ( inFileMode )
        {
            // Blocks are appended back to back without offsets, and only the bitmap ties them to
            // block numbers; a short tail block is trimmed to lBlockSize first.
            deltaFileStream.write( lBlockSize < block.length ? Arrays.copyOf( block, (int) lBlockSize ) : block );
        }
        else
        {
            // Unchanged blocks skipped since the last write are referenced first: with block 0
            // matched and block 1 changed at 4096, a reference covers 0 to 4096, then the data
            // packet follows, leaving lastWrittenOffset at 8192.
            if ( lOffset > lastWrittenOffset )
            {
                // The gap is split by this block's length, which is shorter for the tail block.
                writeRange( lastWrittenOffset, lOffset - lastWrittenOffset, lBlockSize );
            }
            DataPacket cmdPacket = new DataPacket( lOffset, lBlockSize, block, 0, (int)lBlockSize );
            emitUnit( outputTarget, cmdPacket );
        }
        // Advanced in both modes; in packet mode writeRange has already moved it up to lOffset.
        lastWrittenOffset += lBlockSize;
    }

    /**
     * Write references to an unchanged range, at most one block per reference
     */
    protected void writeRange( long offset, long writeSize, long blockSize ) throws DeltaException, IOException
    {
        // In file mode nothing is emitted, and only lastWrittenOffset moves.
        if ( !inFileMode )
        {
            if ( offset < 0 )
                throw new IOException( "Negative offset" );

            long pos = 0;

            // The strict < leaves a last piece of 1 to blockSize bytes: 10000 with 4096 gives
            // 4096, 4096 and 1808; exactly 8192 gives 4096 and 4096. A writeSize of 0 still emits
            // one zero-length reference.
            while ( pos + blockSize < writeSize )
            {
                long off = offset + pos;
                // Source and target offsets are equal, since the referenced range sits at the same
                // place in both versions.
                ReferencePacket refPacket = new ReferencePacket( off, off, blockSize );
                emitUnit( outputTarget, refPacket );
                pos += blockSize;
            }

            long off = offset + pos;
            ReferencePacket refPacket = new ReferencePacket( off, off, writeSize - pos );
            emitUnit( outputTarget, refPacket );
        }
        lastWrittenOffset += writeSize;
    }

    protected long getWritePosition()
    {
        if ( inFileMode )
        {
            // Used only by the debug log; packet mode has no file position and reports -1.
            return deltaFileStream.getFilePointer();
        }
        else
        {
            return -1;
        }
    }

    public void writeChecksumList( DataOutputStream diskCBTout )
    {
        if ( verbose )
        {
            System.out.println( DateUtil.getTimeStamp() + "[DifferentialFileGenerator.writeChecksumList] Start write modified checksum file" );
        }
        checksumList.writeTo( diskCBTout );
    }

    public static void main( String[] args )
    {
        try
        {
            System.out.println( DateUtil.formatTime( System.currentTimeMillis() ) );
            // Builds a full checksum file for a fixed disk image and prints the time before and
            // after.
            generateFullChecksum( "G:\\VM\\Windows 7\\Copy.vhd", new File( "G:\\VM\\Windows 7\\Testchecksum" ) );
            System.out.println( DateUtil.formatTime( System.currentTimeMillis() ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    public static void generateFullChecksum(String diskPath, File checksumFile)
    {
        DataOutputStream tempChecksumOutput = null;
        try
        {
            // An existing checksum file is deleted before it is reopened for output.
            if (checksumFile.exists())
            {
                checksumFile.delete();
            }
            tempChecksumOutput = new DataOutputStream( StreamUtil.openOutputStream( checksumFile.getPath() ) );
            if (tempChecksumOutput != null)
            {
                FileInfo fi = FileUtil.getFileInfo( diskPath, false );
                VirtualHardDisk.DiskFileInputStream diskStream = new VirtualHardDisk.DiskFileInputStream(fi.getPath());
                VirtualHardDisk virtualDisk = VirtualHardDisk.getVirtualDisk(diskPath, fi.getSize(), diskStream, diskStream);
                // The raw stream is closed once the disk structure is read; later reads go through
                // virtualDisk.
                diskStream.close();
                UserInputStream diskVirtualStream = VirtualHardDisk.VirtualDiskInputStream.getInstance(virtualDisk, tempChecksumOutput);
                if (diskVirtualStream == null)
                {
                    throw new IOException("Cannot open " + diskPath);
                }
                try
                {
                    // The data is read and discarded: reading the whole disk through the stream is
                    // what writes the checksums to tempChecksumOutput.
                    byte[] hugeBlock = new byte[32768];
                    while(diskVirtualStream.read(hugeBlock) != -1);
                }
                finally
                {
                    tempChecksumOutput.close();
                    diskVirtualStream.close();
                }
            }
        } catch (Exception e) {
            // Any failure is only printed; callers get neither an exception nor a result.
            e.printStackTrace();
        }
        finally
        {
            // Closes the output again to cover failures before the inner finally ran, ignoring any
            // close error.
            if (tempChecksumOutput != null)
            {
                try
                {
                    tempChecksumOutput.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    @Override
    protected Comparator getComparator()
    {
        return OFFSET_COMPARATOR;
    }

    @Override
    public long getDeltaFileChecksum() throws DeltaException
    {
        if ( inFileMode )
        {
            if ( deltaFileStream == null )
            {
                throw new DeltaException( "[DeltaFileGenerator.getDeltaFileChecksum] Delta file output stream has not been opened yet." );
            }
            // File mode returns the CRC32 accumulated by deltaFileStream, so a value exists only
            // after writeHeader opened it; packet mode returns checksumSource.
            return deltaFileStream.getChecksum().getValue();
        }
        else
        {
            return checksumSource.getValue();
        }
    }

    protected String getModeName()
    {
        return "In-file delta";
    }
}
