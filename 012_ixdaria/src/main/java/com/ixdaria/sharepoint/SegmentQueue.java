/*
 * Holds the settings a segment read runs with and the channel through which the loader thread
 * hands each loaded SegmentInfo to the reading stream. offerSegment and pollSegment wait up to
 * ConcatenatedStream.pollTimeoutMillis and report a timeout as false or null, so callers loop.
 * sendEndMarker offers a DefaultSegmentInfo and then clears polling, telling the reader that an
 * empty poll now means the end.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class SegmentQueue
{
    // Generic settings
    private boolean aborted;
    private boolean continueOnError;
    private boolean verifyChecksum;
    private boolean decryptionEnabled;
    private boolean streaming;

    private String segmentPrefix;

    private int chunkSize;
    private int chunkCount;

    private SegmentEventDispatcher listenerDispatcher;  // Notified of segments that failed to load

    // Cloud/streaming specific settings
    private String rangeStart;
    /**
     * A SynchronousQueue stores nothing, so an offer succeeds only when a poll takes that same
     * segment.
     */
    private SynchronousQueue segmentChannel;
    /**
     * Volatile because the loader thread clears it through sendEndMarker while the reading thread
     * checks it after each empty poll.
     */
    private volatile boolean polling;
    private boolean ready;
    private BackupDestination storage;
    private boolean closeStorageOnClear;

    public boolean isAborted()
    {
        return aborted;
    }

    public boolean isContinueOnError()
    {
        return continueOnError;
    }

    public boolean isVerifyChecksum()
    {
        return verifyChecksum;
    }

    public void verifyChecksum(SegmentInfo ipicItem, byte[] ipchunkdata, int ipiOffset, int ipiLen, boolean isRawChksum)
    throws IOException
    {
        // Returns quietly when checking is off, the length is zero or negative, or the stored pair
        // has no algorithm or no value; otherwise it recomputes over ipchunkdata from ipiOffset
        // for ipiLen bytes with the stored algorithm and throws IOException on any difference.
        if (!isVerifyChecksum())
        {
            return;
        }

        if (ipiLen <= 0)
        {
            // Disable verification if nothing is read
            return;
        }

        // The reading stream passes isDecryptionEnabled here, so the raw pair is used when
        // decryption is on.
        Checksum2 origChksumPair = isRawChksum ?
                ipicItem.getRawChecksumPair() : ipicItem.getChecksumPair();

        // Nothing to verify against
        if(origChksumPair.getAlgorithm().isNone() || !origChksumPair.hasValue())
        return;

        // Generate checksum based on offset, length and algorithm matching with origChksumPair's
        Checksum2 genChksum = Checksum2.compute(ipchunkdata, ipiOffset, ipiLen, origChksumPair.getAlgorithm());

        // Check the checksum
        if (!origChksumPair.equals(genChksum))
        {
            throw new IOException("Incorrect checksum in segment data. " +
                                  "Expected=" + ConcatenatedStream.toHex32(origChksumPair.getDigest()) + " " +
                                  "Actual=" + ConcatenatedStream.toHex32(genChksum.getDigest()) +
                                  " isRawChksum="+isRawChksum);
        }
    }

    public boolean isDecryptionEnabled()
    {
        return decryptionEnabled;
    }

    public String getSegmentPrefix()
    {
        return segmentPrefix;
    }

    public int getChunkSize()
    {
        return chunkSize;
    }

    public int getChunkCount()
    {
        return chunkCount;
    }

    public boolean isStreaming()
    {
        return streaming;
    }

    public int fillFailedSegment(SegmentInfo ipicItem, byte[] ipbyBuffer, int pos, boolean bTransCrypt, Throwable t)
    {
        // Zeroes from pos up to index iLength and returns iLength as the data length; with
        // bTransCrypt that is getActualLength, else getLength, so a segment with actual length
        // 4096 and bTransCrypt true yields 4096 zero bytes.
        int iLength = bTransCrypt ? ipicItem.getActualLength() : ipicItem.getLength();

        // Zero-fill the data of the failed segment
        Arrays.fill(ipbyBuffer, pos, iLength, (byte) 0);

        // Only real failures reach listeners; the streaming path for a skipped segment passes a
        // null Throwable and notifies nobody.
        if (t != null && listenerDispatcher != null)
        {
            listenerDispatcher.notifyStarted(new TransformResult(ipicItem, iLength, t));
        }

        return iLength;
    }

    /**
     * With no range start nothing is within range; otherwise the comparison is lexicographic, so
     * with rangeStart "B" a job "A" is within range and a job "C" is not.
     */
    public boolean isWithinRange(String backupByJob)
    {
        if(rangeStart == null || "".equals(rangeStart))
        {
            // No range set
            return false;
        }

        return rangeStart.compareTo(backupByJob) >= 0;
    }

    public boolean isSkippable(SegmentInfo ipicItem)
    {
        return (ipicItem.isTypeFour() || isWithinRange(ipicItem.getBackupByJob())) ? true : false;
    }

    public boolean offerSegment(SegmentInfo ipicItem, String infoPrefix)
    throws InterruptedException
    {
        // If we don't have a channel, it's not being used in this instance.
        // So just ignore the call.
        if (segmentChannel == null)
        {
            // Reporting success without a channel lets the callers' retry loops end at once.
            return true;
        }

        if (ConcatenatedStream.DEBUG) System.out.println(infoPrefix +" start offerSegment = " + ipicItem.describe());
        boolean success = segmentChannel.offer(ipicItem, ConcatenatedStream.pollTimeoutMillis, TimeUnit.MILLISECONDS);
        if (success && ConcatenatedStream.DEBUG) System.out.println(infoPrefix + " end offerSegment = " + ipicItem.describe());
        return success;
    }

    public SegmentInfo pollSegment(String infoPrefix)
    throws InterruptedException
    {
        // If we don't have a channel, just ignore the call.
        if (segmentChannel == null)
        {
            return null;
        }

        if (ConcatenatedStream.DEBUG) System.out.println(infoPrefix + " start pollSegment");
        SegmentInfo retval = (SegmentInfo) segmentChannel.poll(ConcatenatedStream.pollTimeoutMillis, TimeUnit.MILLISECONDS);
        if (retval != null && ConcatenatedStream.DEBUG) System.out.println(infoPrefix + " end pollSegment = " + retval.describe());
        return retval;
    }

    public void stopPolling()
    {
        polling = false;
    }

    public boolean isPolling()
    {
        return polling;
    }

    public boolean sendEndMarker(String infoPrefix)
    throws InterruptedException
    {
        boolean offerSucceeded = offerSegment(new DefaultSegmentInfo(), infoPrefix);
        if (offerSucceeded)
        {
            // Polling is cleared only after the marker was taken, so the reader keeps waiting
            // until then.
            stopPolling();
        }

        return offerSucceeded;
    }

    public boolean isReady()
    {
        return ready;
    }

    public BackupDestination getStorage()
    {
        return storage;
    }

    public void clearQueue()
    {
        if (segmentChannel == null)
        {
            return;
        }
        segmentChannel.clear();
        
        // Storage is closed only when a channel exists and closeStorageOnClear is set; any error
        // from close is ignored.
        if (closeStorageOnClear &&
            storage != null)
        {
            try 
            {
                storage.close(true); 
            } 
            catch(Throwable e) 
            { 
                /* Ignore : close connection */ 
            }
        }
    }
}
