package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.KeyProvider;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * Input stream that joins the data of many segments into one byte sequence, with segments produced
 * by a loader thread and handed over through a SegmentQueue.
 */
public class ConcatenatedStream
extends InputStream
implements com.ixdaria.afc.cloud.IConstant
{
    // Debug log messages
    public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.ConcatenatedStream.debug"));

    /**
     * Shared by every instance because it is static, so one stream must not count on its contents
     * staying the same.
     */
    private static byte[] spareBuffer = new byte[ 1048576 ];
    private static int maxBufferedBytes = 209715200;

    // Timeout used when offering to or polling from the segment queue
    public static int pollTimeoutMillis = 300000;

    protected DataTransformer decryptor;
    protected SegmentHelper cloudExtractor;

    private Iterator segmentIterator;
    protected SegmentQueue segmentQueue;
    protected SegmentCache cacheWriter;
    protected List connections;
    private SegmentLoadThread loaderThread;

    // Buffer for storing actual segment data
    protected byte[] segmentBuffer;
    protected int bufferPos;
    protected int bufferLimit;

    protected SegmentSource segmentSource;
    private SegmentEventDispatcher listenerDispatcher;  // Notified of skipped segments while reading

    // Utility variables
    private static volatile int counter = 0;

    /**
     * Single-byte read goes through the bulk read, and the mask turns a signed byte into 0 to 255
     * so that a data byte of 0xFF is never confused with the -1 end marker.
     */
    @Override
    public int read()
    throws BackupException
    {
        byte[] b = new byte[ 1 ];
        if (read(b, 0, 1) == -1)
        {
            return -1;
        }
        return b[ 0 ] & 0xff;
    }

    @Override
    public int read(byte[] ipbyDest)
    throws BackupException
    {
        return read(ipbyDest, 0 , ipbyDest.length);
    }

    @Override
    public int read(byte[] ipbyDest, int ipiOffset, int ipiRequested)
    throws BackupException
    {
        return readSegments(ipbyDest, ipiOffset, ipiRequested, 0);
    }

    /**
     * Recursive reader. ipiDownloaded counts the bytes already copied during this call, which lets
     * loadNextSegment tell whether the caller has already received data. bufferLimit has three
     * states: above zero means the buffer holds unread bytes, zero means the next segment must be
     * loaded, and below zero means every segment has been read.
     */
    public int readSegments(byte[] ipbyDest, int ipiOffset, int ipiRequested, int ipiDownloaded)
    throws BackupException
    {
        try
        {
            if (isInterrupted())
            {
                throw new CloudInterruptedException("[ConcatenatedStream.read] has been interrupted");
            }

            int iBytesRead = 0;

            // Copies at most what remains in the buffer and at most what the caller still wants.
            // For example, with bufferLimit 100, bufferPos 80 and 50 bytes requested, 20 bytes are
            // copied and the remaining 30 come from the next segment.
            if (bufferLimit > 0)
            {
                // Keep copying data from segment buffer until we run out
                int iBytesCopied = Math.min(bufferLimit - bufferPos, ipiRequested - iBytesRead);

                System.arraycopy(segmentBuffer, bufferPos, ipbyDest, ipiOffset, iBytesCopied);
                if (iBytesCopied > 0)
                {
                    bufferPos += iBytesCopied;
                    iBytesRead += iBytesCopied;
                }

                // We need to reset segment buffer now
                if (bufferPos >= bufferLimit)
                {
                    bufferPos = 0;
                    bufferLimit = 0;
                }

                // All data was read from segment buffer?
                if (iBytesRead >= ipiRequested)
                {
                    return iBytesRead;
                }

                // More data required, may load next segment
                int iEntireCount = readSegments(ipbyDest, ipiOffset+iBytesRead, ipiRequested-iBytesRead, ipiDownloaded+iBytesRead);
                if (iEntireCount > 0)
                {
                    iBytesRead += iEntireCount;
                }

                return iBytesRead;
            }
            else if (bufferLimit < 0)
            {
                // All segments have been read
                return -1;
            }
            else // bufferLimit == 0
            {
                // No more data in segment buffer, need to load next segment
                if (!loadNextSegment(ipiDownloaded+iBytesRead))
                {
                    // Reload is fail, retry to load
                    return read(ipbyDest, ipiOffset, ipiRequested);
                }
                else
                {
                    // New segment is loaded, can preceed to read it
                    return readSegments(ipbyDest, ipiOffset, ipiRequested, ipiDownloaded+iBytesRead);
                }
            }
        }
        catch (Throwable t) // Throwable is needs to catch OutOfMemoryError exception
        {
            // Every failure, including OutOfMemoryError, reaches the caller as a BackupException,
            // with the stack trace text included in the message.
            throw new BackupException("[ConcatenatedStream.read] Failed to get segment data from destination. Error stacktrace: " + DebugMessages.getStackMessages(t, true), t);
        }
    }



    /**
     * Loads data for the next segment in the queue into the segment data
     * buffer {@link #segmentBuffer}.
     *
     * @return <code>true</code> if the segment buffer was refilled or nothing more is to be loaded;
     *         <code>false</code> if the caller should retry through {@link #read(byte[], int, int)}.
     *
     * Any error is rethrown unchanged.
     */
    private boolean loadNextSegment(int ipiDownloaded)
    {
        try
        {
            // Check for new segments
            while (!loaderThread.rethrowError() && !loaderThread.isInterrupted())
            {
                if (isInterrupted())
                {
                    return false;
                }

                SegmentInfo segment = segmentQueue.pollSegment("[ConcatenatedStream.loadSegmentDataFromQueue]");
                if (DEBUG && segment != null) System.out.println("[ConcatenatedStream.loadSegmentDataFromQueue] pollSegment: " + segment.describe());

                // Nothing available?
                if (segment == null)
                {
                    // If the end marker has not been sent yet, wait and try polling again.
                    if (segmentQueue.isPolling())
                    {
                        continue;
                    }

                    // Otherwise stop iterating.
                    bufferLimit = -1;
                    if (segmentIterator.hasNext())
                    {
                        return false;
                    }
                    break;
                }

                // Check for end marker
                if (segment instanceof DefaultSegmentInfo)
                {
                    bufferLimit = -1;
                    return false;
                }

                // This segment has data?
                if (!segmentQueue.isSkippable(segment))
                {
                    // Get segment data from segment
                    SegmentData segmentData = segment.getSegmentData();

                    if (segmentData == null)
                    {
                        throw new RuntimeException("No data for segment:" + segment.describe());
                    }

                    // The copy in line 242 or 251 assumes segmentBuffer is at least getLength()
                    // bytes long. Otherwise it throws, and the error is handled like any other
                    // load failure.
                    byte[] emptySegmentBuffer = null;
                    byte[] dataBuffer = segmentData.getData();

                    boolean isDecrypt = segmentQueue.isDecryptionEnabled()
                    && decryptor.isValidSegment(segment.getSegmentStart());

                    try
                    {
                        // Rethrow the error recorded by the loader thread, if any
                        if (segmentData.getError() != null)
                        {
                            // This is the error that loadSegmentFromCloud recorded on the loader
                            // thread, so a loader failure is reported in the same way as a local
                            // decrypt or checksum failure.
                            throw segmentData.getError();
                        }

                        // IFDv3?
                        if (segment.isIFDv3())
                        {
                            // Data is encrypted?
                            if (isDecrypt)
                            {
                                // Decrypt data into segment buffer
                                try
                                {
                                    KeyProvider kp = new KeyProvider();
                                    // The key provider is given the segment start offset as its
                                    // file size. Decryption depends on this value, so it has to
                                    // match what was used when encrypting.
                                    kp.setFileSize(Long.toString(segment.getSegmentStart()));
                                    bufferLimit = decryptor.transform(kp, dataBuffer, 0, segmentData.getLength(), segmentBuffer, 0, false);
                                }
                                catch (IOException e)
                                {
                                    throw new BackupException("Failed to decrypt segment data. Error=" + e.getMessage(), e);
                                }
                            }
                            else
                            {
                                // Data is not encrypted, just copy into segment buffer
                                bufferLimit = segmentData.getLength();
                                System.arraycopy(dataBuffer, 0, segmentBuffer, 0, bufferLimit);
                            }
                        }
                        else
                        {
                            // Not an IFDv3 segment, the data is copied as it is
                            isDecrypt = true;

                            bufferLimit = segmentData.getLength();
                            System.arraycopy(dataBuffer, 0, segmentBuffer, 0, bufferLimit);
                        }

                        // Encryption is enabled?
                        int iChunkHashLen = segmentQueue.isDecryptionEnabled() ? segment.getActualLength() : segment.getLength();

                        // Make sure data size is correct
                        if (bufferLimit != iChunkHashLen)
                        {
                            throw new IOException("Segment size mismatch. bIsDecrypt=" + isDecrypt + ", Expected=" + iChunkHashLen + ", Actual=" + bufferLimit);
                        }

                        // The checksum is checked against the bytes in segmentBuffer, after
                        // decryption and copying.
                        segmentQueue.verifyChecksum(segment, segmentBuffer, 0, bufferLimit, segmentQueue.isDecryptionEnabled());
                    }
                    catch (Throwable t)
                    {
                        // Only handle the non-cancel related error here
                        if ((!isInterrupted()) && !(t instanceof CloudInterruptedException)) // cancelled may cause error, so check if it is cancelled or not
                        {
                            // If we aren't skipping, go to the error handler.
                            if (!segmentQueue.isContinueOnError())
                            {
                                // The loader thread is stopped before the error is thrown, so it
                                // does not block on offering more segments that nobody will read.
                                loaderThread.interrupt();
                                throw new IOException("Failed to load segment data. Error=" + t.getMessage(), t);
                            }

                            // In continue-on-error mode a failed segment becomes zeros of the
                            // expected length, so the stream keeps its total length.
                            bufferLimit = segmentQueue.fillFailedSegment(segment, segmentBuffer, 0, isDecrypt, t);
                        }
                        else // if operation is cancelled, do not continue to add this segment data
                        {
                            return false; // do not load next segment
                        }
                    }
                    finally
                    {
                        if (dataBuffer != null)
                        {
                            // The pooled data buffer is released whatever the outcome, so that
                            // buffers are not leaked from the pool.
                            com.ixdaria.afc.io.BufferPool.DEFAULT.release(dataBuffer);
                            dataBuffer = null;
                        }
                    }

                    // Reset buffer position to point to first byte
                    bufferPos = 0;

                    if (!segmentQueue.isAborted())
                    {
                        if (cacheWriter != null)
                        {
                            // Write segment data into cache
                            cacheWriter.put(new CachedSegmentData(segment.getDeltaBlockNumber(), (byte[]) segmentBuffer.clone()));
                        }
                    }
                    return true;
                }

                // Skipped segment which is not type four, poll the next one
                if (!segment.isTypeFour())
                {
                    continue;
                }

                // Only load the first type four segment unless streaming
                if (
                    (!segmentQueue.isStreaming())
                    && (ipiDownloaded > 0)
                )
                {
                    return false;
                }

                if (segmentQueue.isStreaming())
                {
                    // Hand out a zero-filled segment in place of the skipped one
                    bufferLimit = segmentQueue.fillFailedSegment(segment, segmentBuffer, 0, true, null);
                    bufferPos = 0;
                }
                else if (listenerDispatcher != null)
                {
                    listenerDispatcher.notifyFinished(segment);
                }
                break;
            }

            // After a skipped segment bufferLimit stays 0 and the caller's recursion polls the
            // next one; an interrupted loader thread ends the read instead of recursing without end.
            if (bufferLimit == 0 && loaderThread.isInterrupted())
            {
                throw new CloudInterruptedException("[ConcatenatedStream.loadSegmentDataFromQueue] loader thread has been interrupted");
            }
            return true;
        }
        catch (Throwable t)
        {
            // Throwables, including checked ones, are passed on without being wrapped. The read
            // method wraps them in BackupException.
            throw sneakyThrow(t);
        }
    }

    @Override
    public long skip(long skip)
    throws BackupException
    {
        long totalLenSkipped = 0;
        byte[] toSkip = new byte[65536];

        while (totalLenSkipped < skip)
        {
            // Reads in pieces of up to 64 KiB. The cast is only done once the remaining amount
            // fits in an int.
            int lenThisRead = read(toSkip, 0, skip - totalLenSkipped > toSkip.length ? toSkip.length : (int)(skip - totalLenSkipped));
            if (lenThisRead < 0)
            {
                // Reach end of file, exit
                break;
            }
            totalLenSkipped += lenThisRead;
        }

        return totalLenSkipped;
    }

    /**
     * Returns 0, as no estimate of the bytes readable without blocking is made.
     */
    @Override
    public int available()
    {
        return 0;
    }

    /**
     * Each resource is set to null after it is released, so calling close a second time does
     * nothing. segmentQueue is cleared but kept, because the loader thread may still be
     * referencing it.
     */
    @Override
    public void close()
    {
        if (segmentIterator instanceof com.ixdaria.afc.util.CloseableIterator)
        {
            ((com.ixdaria.afc.util.CloseableIterator)segmentIterator).close();
            segmentIterator = null;
        }

        if (connections != null)
        {
            Iterator iter = connections.iterator();
            while (iter.hasNext())
            {
                AbstractSegmentCache c = (AbstractSegmentCache)iter.next();
                try { c.close(); } catch (Exception e) {}
            }
            connections.clear();
            connections = null;
        }

        if (listenerDispatcher != null)
        {
            listenerDispatcher.dispose();
            listenerDispatcher = null;
        }

        if (cacheWriter != null)
        {
            try { cacheWriter.close(); } catch (Exception e) { /* Ignore */ }
            cacheWriter = null;
        }

        if (loaderThread != null)
        {
            // Interrupting the loader makes its offer and sendEndMarker loops check isInterrupted
            // and stop.
            loaderThread.interrupt();
            loaderThread = null;
        }

        if (segmentQueue != null)
        {
            segmentQueue.clearQueue();
        }

        if (cloudExtractor != null)
        {
            cloudExtractor.cancel();
            cloudExtractor = null;
        }

        if (segmentBuffer != null)
        {
            com.ixdaria.afc.io.BufferPool.DEFAULT.release(segmentBuffer);
            segmentBuffer = null;
        }
    }

    /**
     * Matches file names of the form 6 hex digits, optionally followed by _ and 6 more hex digits,
     * then .bak, for example 00001a_000003.bak.
     */
    protected final static Pattern BAK_FILE_PATTERN = Pattern.compile("([0-9A-Fa-f]{6})(_([0-9A-Fa-f]{6}))?\\.bak");


    /**
     * Constructs the path of the file within the given location where the
     * specified delta block of data can be found.
     *
     * @param iChunkNo the chunk number of file data
     *
     * @param iBlockSeq The data block number whose path is to be determined.
     *
     * @param bTransCrypt true if this segment has been translated/encrypted
     *
     * @return the path to the file containing that data block.
     */
    public static String buildSegmentPath(String ipsLocation, int iChunkNo, int iBlockSeq, boolean bTransCrypt, byte ipbyData)
    {
        StringBuffer folderName = new StringBuffer(256);

        folderName.append(ipsLocation);
        folderName.append("/");
        folderName.append(computeBlockIndex(iBlockSeq, iChunkNo, bTransCrypt));
        folderName.append("/");
        folderName.append(buildBlockName(iChunkNo, iBlockSeq, ipbyData));

        return folderName.toString();
    }

    /**
     * Groups blocks into folders of 8192 (2^13). Sequences above 0xFFFFFF are first reduced to
     * their lower 24 bits. When bTransCrypt is true, the chunk number's folder is added. For
     * example, seq 20000 with chunk 0 gives folder 2.
     */
    public static int computeBlockIndex(int ipiBlockSeq, int ipiChunkNo, boolean bTransCrypt)
    {
        int iBlockSeq = ipiBlockSeq;
        if(ipiBlockSeq > 16777215)   //Hex : FFFFFF -> Use lower 3 bytes for index
        {
            iBlockSeq = 16777215 & ipiBlockSeq;
        }

        return bTransCrypt ? ((iBlockSeq >> 13) + (ipiChunkNo >> 13)) : (iBlockSeq >> 13);
    }

    public static String buildBlockName(int ipiChunkNo, int ipiBlockSeq, byte ipbyData)
    {
        StringBuffer fileName = new StringBuffer(256);
        String iBlockSeq = null;

        if (ipiBlockSeq <= -1)
        {
            throw new IllegalArgumentException("iBlockSeq cannot be -1 or smaller");
        }

        // Sequences up to 0xFFFFFF get 6 hex digits. Larger ones get 8.
        iBlockSeq = (ipiBlockSeq > 16777215) ? toPaddedHexLong(ipiBlockSeq) : toPaddedHex(ipiBlockSeq);

        // Sub chunk number present?
        if (ipiChunkNo > 0)
        {
            String chunkNo = toPaddedHex(ipiChunkNo);
            fileName.append(iBlockSeq);
            fileName.append("_");
            fileName.append(chunkNo);
        }
        else
        {
            fileName.append(iBlockSeq);
        }

        fileName.append(ChunkPathBuilder.getExtension(ipbyData));
        return fileName.toString();
    }

    /**
     * Left-pads to 6 lowercase hex digits, for example 26 becomes 00001a. Values above 0xFFFFFF
     * are rejected. Negative values give 00000 plus the 8-digit two's-complement hex.
     */
    private static String toPaddedHex(int ipiNo)
    {
        String hexNo = null;
        int iTemp = ipiNo;

        if (ipiNo > 16777215)
        {
            throw new IllegalArgumentException("[CloudFileSystem.getPaddedNumber] iChunkNo (" +
                                                iTemp                 +
                                                ") too large");
        }
        else if(ipiNo > 1048575)
        {
            hexNo = Integer.toHexString(iTemp);
        }
        else if(ipiNo > 65535)
        {
            hexNo = "0" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 4095)
        {
            hexNo = "00" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 255)
        {
            hexNo = "000" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 15)
        {
            hexNo = "0000" + Integer.toHexString(iTemp);
        }
        else
        {
            hexNo = "00000" + Integer.toHexString(iTemp);
        }
        return hexNo;
    }

    /**
     * Left-pads to 8 hex digits. The caller only uses this for values above 0xFFFFFF, so in
     * practice only the first two branches run.
     */
    private static String toPaddedHexLong(int ipiNo)
    {
        String hexNo = null;
        int iTemp = ipiNo;

        if(ipiNo > 268435455)   // Use Hex FFFFFFF for comparison
        {
            hexNo = Integer.toHexString(iTemp);
        }
        else if(ipiNo > 16777215)   //Hex : FFFFFF
        {
            hexNo = "0" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 1048575)    // FFFFF
        {
            hexNo = "00" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 65535)      // FFFF
        {
            hexNo = "000" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 4095)       // FFF
        {
            hexNo = "0000" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 255)        // FF
        {
            hexNo = "00000" + Integer.toHexString(iTemp);
        }
        else if(ipiNo > 15)         // F
        {
            hexNo = "000000" + Integer.toHexString(iTemp);
        }
        else
        {
            hexNo = "0000000" + Integer.toHexString(iTemp);
        }

        return hexNo;
    }
    
    /**
     * Always false here, which means none of the interrupt checks that depend on it ever trigger
     * in this class as shown.
     */
    public boolean isInterrupted()
    {
        return false;
    }
    
    /**
     * Turns the digest into an unsigned hex string of at least 32 characters. Leading zero bytes
     * would otherwise be lost by BigInteger.
     */
    public static String toHex32(byte[] ipaby)
    {
        BigInteger bi = new BigInteger(1, ipaby);
        StringBuilder toReturn = new StringBuilder(bi.toString(16));
        while (toReturn.length() < 32)
        {
            toReturn.insert(0, '0');
        }
        return toReturn.toString();
    }

    /**
     * Returns null until the queue is ready. Otherwise it creates the connection for the slot the
     * first time it is needed and caches it. List.set needs ipiIdx to be less than size(), so the
     * list must be pre-sized with null entries.
     */
    private AbstractSegmentCache getConnection(List ipList, int ipiIdx, CloudManager ipCloudMgr)
    {
        if (!segmentQueue.isReady())
        {
            return null;
        }

        AbstractSegmentCache conn = ipList.size() > ipiIdx ? (AbstractSegmentCache)ipList.get(ipiIdx) : null;
        if (conn == null)
        {
            conn = AbstractSegmentCache.getInstance(segmentQueue.getStorage(), ipCloudMgr);
            ipList.set(ipiIdx, conn);
        }
        return conn;
    }

    /**
     * Only errors caused by FileNotFoundException make the loader try the next cloud manager.
     */
    protected static final Class[] RETRYABLE_EXCEPTIONS = { FileNotFoundException.class };

    /**
     * Loads data for the specified segment and hands it to the segment queue.
     *
     * @param ipicItem Cloud file information item to be loaded.
     *
     * @param ipbPrefetch true if this is the last segment of the iterator.
     *
     * @param ipbSegmentLoader passed on to the parallel cloud manager together with ipbPrefetch.
     *
    @throws IOException if unable to load data.
    @throws InterruptedException if the operation is interrupted.
     */
    protected void loadSegment(SegmentInfo ipicItem, boolean ipbPrefetch, boolean ipbSegmentLoader)
    throws IOException, InterruptedException
    {
        if (ipicItem == null)
        {
            return;
        }

        // Non-IFDv3 segments, and sources that are not parallel, are read one by one through
        // cloudExtractor. Otherwise the first manager loads the whole segment.
        if (!ipicItem.isIFDv3() || !segmentSource.isParallel())
        {
            // Load segment data using cloudExtractor
            loadSegmentFromCloud(ipicItem, ipbPrefetch);
        }
        else
        {
            // Load segment data using the first cloud manager
            byte[] checksum = null;
            CloudManager cm = segmentSource.managerAt(0);
            AbstractSegmentCache conn = getConnection(connections, 0, cm);
            cm.load(ipicItem, -1, -1, -1, ipbPrefetch || ipbSegmentLoader, checksum, 0, segmentQueue, conn);
        }
    }

    /**
     * Loads data for the specified segment and offers it to the segment queue.
     * Errors are recorded in the segment instead of being thrown.
     *
    @throws CloudInterruptedException if the operation is interrupted while offering the segment.
    @throws InterruptedException if the operation is interrupted.
     */

    private void loadSegmentFromCloud(SegmentInfo ipicItem, boolean isRawChksum)
        throws CloudInterruptedException, InterruptedException
    {
        if (ipicItem == null)
            return;

        /* Starting process */

        try
        {
            // Skipped segments are only offered to the queue
            if (segmentQueue.isSkippable(ipicItem))
            {
                return;
            }

            boolean isDecrypt = false;

            // Load segment data using cloudExtractor
            int contentSize = 0;
            byte[] checksum = null;

            /*******************************************
             * Process block data
             *******************************************/
            checksum = com.ixdaria.afc.io.BufferPool.DEFAULT.acquire(segmentQueue.getChunkCount());

            SegmentInfo curSegment = null;
            try
            {
                curSegment = ipicItem;
                if (curSegment.isIFDv3())
                {
                    int iInternalOffset = curSegment.getBlockOffset();
                    int iContentSize = ipicItem.getLength() - contentSize;
                    int iChunkNo = ipicItem.getChunkNo();

                    // Loops over sub-chunks. The first starts at the segment's block offset and
                    // each later one at 0, with iChunkNo going up by one, until contentSize
                    // reaches the segment length.
                    while(true)
                    {
                        if(isInterrupted())
                        {
                            throw new CloudInterruptedException("[ConcatenatedStream.loadSegmentDataFromCloud] has been interrupted");
                        }

                        String indexStr = segmentQueue.getSegmentPrefix() + "/" +
                        ipicItem.buildPath(iChunkNo);

                        CloudManager cm;
                        int iIndex;
                        int iIndex_start;
                        int iTotalExtractor = segmentSource.size();

                        // Start from the cloud chosen for this segment, trying the others on retryable errors
                        iIndex = segmentSource.indexFor(ipicItem.getSegmentEnd());
                        iIndex_start = iIndex;
                        while(true)
                        {
                            try
                            {
                                try
                                {
                                    cm = segmentSource.managerAt(iIndex);
                                }
                                catch(IndexOutOfBoundsException e)
                                {
                                    // loop invalid index to begin
                                    if(iIndex != 0)
                                    {
                                        iIndex = 0;
                                        continue;
                                    }
                                    else
                                    {
                                        throw e;
                                    }
                                }

                                AbstractSegmentCache conn = getConnection(connections, iIndex, cm);
                                SegmentResult result = cm.load(ipicItem, iChunkNo, iInternalOffset, iContentSize, isRawChksum, checksum, contentSize, segmentQueue, conn);
                                // The manager may return a different SegmentInfo, but setData and
                                // the queue offer still use ipicItem.
                                curSegment = result.segment; // return a new SegmentInfo instance
                                contentSize += result.advance;
                                break;
                            }
                            catch(java.io.IOException ioe)
                            {
                                if(!CloudManager.isCausedBy(ioe, RETRYABLE_EXCEPTIONS))
                                {
                                    throw ioe;
                                }
                                else
                                {
                                    // Assumes iTotalExtractor is greater than 0. A source of size
                                    // zero would divide by zero here.
                                    iIndex = (iIndex + 1) % iTotalExtractor;
                                    if(iIndex_start == iIndex)
                                    {
                                        throw ioe;
                                    }
                                }
                            }
                        }

                        // if sub-chunk finished, break
                        if(contentSize >= ipicItem.getLength())
                        {
                            break;
                        }

                        // if go to next sub-chunk, use new iChunkNo
                        iChunkNo++;

                        // update iContentSize && update iInternalOffset for next sub-chunk
                        iContentSize = ipicItem.getLength() - contentSize;
                        iInternalOffset = 0;
                    }

                }
                else
                {
                    // Set Chunk File Size before loading data
                    cloudExtractor.setFileSize(ipicItem.getDataOffset());

                    contentSize = cloudExtractor.loadSegmentData(curSegment, checksum, segmentQueue, cacheWriter);
                }
            }
            catch (Throwable t)
            {
                // If we aren't skipping, go to the error handler.
                if (!segmentQueue.isContinueOnError())
                {
                    // Release the data buffer
                    com.ixdaria.afc.io.BufferPool.DEFAULT.release(checksum);
                    checksum = null;

                    throw new IOException("Failed to load segment data. Error=" + t.getMessage(), t);
                }

                curSegment = (ipicItem != null) ? ipicItem : curSegment;
                contentSize = segmentQueue.fillFailedSegment(curSegment, checksum, 0, isDecrypt, t);
            }

            ipicItem.setData(checksum, contentSize);
        }
        catch (Throwable t1) // this will stop input stream thread
        {
            // Put this throwable into wrapper class is to provide notification to main input stream thread
            // that something is wrong in loader thread, by recording this event in segment data ( wrapper class )
            ipicItem.setError(t1);
        }
        finally
        {
            // Put segment into output queue
            while (!segmentQueue.offerSegment(ipicItem, "[ConcatenatedStream.loadSegmentDataFromCloud]"))
            {
                if (isInterrupted())
                {
                    throw new CloudInterruptedException("[ConcatenatedStream.loadSegmentDataFromCloud] has been interrupted, " +
                        "stopped data extraction for segment number " + ipicItem.getDeltaBlockNumber() + "_" +
                        ipicItem.getSubChunkSeq());
                }
            }
        }
    }
    
    /**
     * Asks the first manager to prefetch one more item. Sources that are not parallel do no
     * prefetching.
     */
    protected synchronized void prefetchNext()
    throws CloudInterruptedException
    {
        if (!segmentSource.isParallel())
        {
            return;
        }

        CloudManager cm = segmentSource.managerAt(0);
        AbstractSegmentCache conn = getConnection(connections, 0, cm);
        cm.prefetch(segmentQueue, conn, 1);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
    {
        throw (T) thrown;
    }
}
