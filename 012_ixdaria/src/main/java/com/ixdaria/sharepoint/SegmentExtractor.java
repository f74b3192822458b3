/*
 * Fetches the data for a list of segments and hands every segment, in list order, to a
 * SegmentQueue, usually on its own thread through run. The constructor gets the segments from the
 * loader and keeps those the queue cannot skip as pendingSegments. streamSegmentData opens one
 * stream for all pending segments, reads each segment's bytes in turn and offers it to the queue,
 * while skippable segments are offered without data. extractSegments retries a failed stream up to
 * four times, then attaches the error to each remaining segment and offers those instead.
 * Cancellation comes from thread interruption or the export callback's abort flag.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class SegmentExtractor implements Runnable {
    /**
     * Holds the JSON request built from pendingSegments for the latest stream; it is replaced on
     * each attempt.
     */
    private InputStream input;

    private SyncCloudManager settings;

    private SegmentQueue filter;

    /**
     * Segments still to hand over, in order; the head is removed as each segment is delivered and
     * put back if its delivery fails.
     */
    private List segments;

    private boolean finished = false;

    /**
     * Supplies the segment list in the constructor and is told of each segment whose data has been
     * read.
     */
    private ObsSegmentLoader listener;

    /**
     * Subset of segments that need data, kept in the same order, because the stream returns their
     * bytes in that order and each read takes the head of this list.
     */
    private List pendingSegments;

    /**
     * Consecutive failed attempts; reset after each delivered data segment, so the limit of four
     * counts failures since the last progress.
     */
    private int retryCount;

    /**
     * Fills segments once, through collectSegments, so the list is fixed from here on; the queue's
     * isSkippable decides which segments also go to pendingSegments.
     */
    private SegmentExtractor(ObsSegmentLoader listener, SyncCloudManager parseSettings, SegmentQueue filter) {
        this.settings = parseSettings;
        this.filter = filter;
        this.listener = listener;
        segments = new ArrayList();
        pendingSegments = new ArrayList();

        listener.collectSegments(segments);
        for (Iterator i = segments.iterator(); i.hasNext();) {
            SegmentInfo si = (SegmentInfo) i.next();
            // only segments that cannot be skipped need their data fetched
            if (!filter.isSkippable(si)) {
                pendingSegments.add(si);
            }
        }

    }

    public static SegmentExtractor create(ObsSegmentLoader listener, SyncCloudManager parseSettings, SegmentQueue filter) {
        return new SegmentExtractor(listener, parseSettings, filter);
    }

    /**
     * True when the running thread is interrupted or the export callback reports an abort;
     * isAborted is called on the callback without a null check.
     */
    public boolean isCancelled() {
        return Thread.currentThread().isInterrupted() || settings.getExportCallback().isAborted();
    }

    /**
     * Thread entry point; an InterruptedException is only printed, and the method then returns
     * normally.
     */
    public void run() {
        try {
            extractSegments();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once for an empty list. Otherwise a failed attempt is retried unless the task is
     * cancelled, the error is a CloudInterruptedException or a ServiceException with status 404,
     * or four retries have already been made, so at most five attempts run in a row without
     * progress. A retry resumes where the last attempt stopped, because streamSegmentData puts the
     * failed segment back.
     */
    public void extractSegments() throws InterruptedException {
        String dataOnSegment = null;
        if (com.ixdaria.afc.cloud.ConcatenatedStream.debugEnabled && !segments.isEmpty()) {
            dataOnSegment = "[CreateExtractDataThread] Start from seg "
                    + ((SegmentInfo) segments.get(0)).getDeltaBlockNumber() + " to "
                    + ((SegmentInfo) segments.get(segments.size() - 1)).getDeltaBlockNumber() + " size="
                    + pendingSegments.size();
            System.out.println(dataOnSegment);
        }

        try {
            if (segments.isEmpty()) {
                return;
            }
            retryCount = 0;
            for (;;) {

                try {
                    if (isCancelled()) {
                        return;
                    }
                    // Returns once every segment has been offered; any Throwable, including an
                    // Error, reaches the retry logic below.
                    streamSegmentData();

                    return;
                } catch (Throwable e) {
                    ProgressListener2 callback = settings.getExportCallback();
                    try {
                        if (!isCancelled() && !(e instanceof CloudInterruptedException)
                                && retryCount < 4
                                && !(e instanceof ServiceException && ((ServiceException) e).getStatusCode() == 404)) {
                            retryCount++;
                            // The warning names the head of the list, which is the segment put
                            // back after a failed read.
                            SegmentInfo si = (SegmentInfo) segments.get(0);
                            String wrnMsg = "Retry (" + retryCount + "/" + 4
                                    + ") to get segment data: " + si.describe();

                            if (com.ixdaria.afc.cloud.ConcatenatedStream.debugEnabled && !segments.isEmpty()) {
                                System.out.println("[CreateExtractDataThread] " + dataOnSegment);
                            }
                            if (callback != null) {
                                callback.logWarning(wrnMsg);
                            }
                            continue;
                        }

                        // After the last retry, each remaining segment carries the error into the
                        // queue so that the consumer meets the failure in order instead of finding
                        // segments missing; segments are offered without being removed from the
                        // list.
                        for (Iterator i = segments.iterator(); i.hasNext();) {
                            SegmentInfo si = (SegmentInfo) i.next();
                            si.setError(e); // error need to pass to processing phase

                            // Repeats offerSegment until it accepts the segment; cancellation ends
                            // the wait by throwing CloudInterruptedException.
                            while (!filter.offerSegment(si, "[ExtractDataTask]")) {
                                if (isCancelled() || settings.getExportCallback().isAborted()) {

                                    String t = "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                            + si.getDeltaBlockNumber() + "_" + si.getSubChunkSeq();

                                    throw new CloudInterruptedException(t);
                                }
                            }

                        }
                        return;
                    } catch (IOException ex) {
                        // handing over the error failed; stop here instead of downloading again
                        if (callback != null) {
                            callback.logWarning("Failed to pass segment error to processing: " + ex);
                        }
                        return;
                    }
                }
            }
        } finally {
            // finished becomes true however the method ends, including by an exception.
            finished = true;
            if (com.ixdaria.afc.cloud.ConcatenatedStream.debugEnabled && dataOnSegment != null) {
                System.out.println("[End] " + dataOnSegment);
            }
        }
    }

    /**
     * Opens a stream only when some segment needs data, then walks segments from the head,
     * offering skippable ones directly and reading the next block of bytes for each data segment.
     * The finally block closes the stream on every exit, so each retry opens a fresh one.
     */
    public void streamSegmentData() throws ServiceException, IOException, InterruptedException {
        InputStream in = null;
        if (!pendingSegments.isEmpty()) {
            // The request is built from pendingSegments only, and the loop below reads their bytes
            // from the stream in that same order.
            input = new ByteArrayInputStream(SegmentInfo.toJsonBytes(pendingSegments));
            in = settings.openSegmentStream(input, filter.getSegmentPrefix(), filter.getChunkSize(), false, false,
                    new TreeMap());
        }
        try {
            SegmentInfo si = null;
            for (;;) {
                try {
                    if (segments.size() <= 0) {
                        break;
                    }

                    // Removed before delivery; the catch block below puts it back if anything
                    // fails before si is cleared.
                    si = (SegmentInfo) segments.remove(0);
                    if (filter.isSkippable(si)) {
                        while (!filter.offerSegment(si, "[ExtractDataTask]")) {
                            if (isCancelled() || settings.getExportCallback().isAborted()) {

                                String t = "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                        + si.getDeltaBlockNumber() + "_" + si.getSubChunkSeq();

                                throw new CloudInterruptedException(t);
                            }
                        }
                        continue;
                    }

                    // Taken from pendingSegments in step with segments; the two lists must hold
                    // data segments in the same order.
                    si = (SegmentInfo) pendingSegments.remove(0);
                    if (in == null) {

                        throw new RuntimeException("Wrong liNonSkippedSegmentInfo");
                    }
                    SyncCloudManager.prepareSegment(si);
                    // The buffer is sized from getChunkCount, grown to the segment length when
                    // the segment is longer.
                    byte[] buffer = new byte[Math.max(filter.getChunkCount(), si.getLength())];
                    // Worked case: a chunk count of 4096 and a segment length of 1000 give a
                    // 4096-byte buffer, of which only 1000 bytes are read.
                    int pos = 0;
                    int expectedLen = si.getLength();
                    // Reads until expectedLen bytes have arrived or the stream ends; a short read
                    // just loops, and the cancel check runs before every read.
                    for (;;) {
                        if (isCancelled() || settings.getExportCallback().isAborted()) {

                            String t = "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                    + si.getDeltaBlockNumber();

                            throw new CloudInterruptedException(t);
                        }
                        int bytesRead = 0;
                        // The requested length shrinks as pos grows, so no more than expectedLen
                        // bytes are taken and the next segment's bytes stay in the stream.
                        bytesRead = in.read(buffer, pos, expectedLen - pos);
                        if (bytesRead < 0) {
                            break;
                        }
                        pos += bytesRead;
                        if (pos >= expectedLen) {
                            break;
                        }
                    }
                    // An early end of stream leaves pos short, for example 600 of 1000, and
                    // throws, which sends the segment back for a retry.
                    if (pos != expectedLen) {
                        throw new IOException(
                                "Segment size is different than expected. Expected=" + expectedLen + " Actual="
                                        + pos);
                    }
                    // setData receives the whole buffer together with the count of valid bytes.
                    si.setData(buffer, pos);
                    if (listener != null) {
                        ObsSegmentRequest d = new ObsSegmentRequest(si);
                        listener.onSegmentLoaded(d);
                    }

                    while (!filter.offerSegment(si, "[ExtractDataTask]")) {
                        if (isCancelled() || settings.getExportCallback().isAborted()) {

                            String t = "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                    + si.getDeltaBlockNumber() + "_" + si.getSubChunkSeq();

                            throw new CloudInterruptedException(t);
                        }
                    }
                    // Clearing si marks the segment as delivered, so a later failure does not push
                    // it back; the retry counter resets because progress was made.
                    si = null;
                    retryCount = 0;
                } catch (Throwable e) {
                    // put the unfinished segment back so that a retry handles it again
                    if (si != null) {
                        segments.add(0, si);
                        // Only a data segment returns to pendingSegments, which keeps both lists
                        // in step for the next attempt.
                        if (!filter.isSkippable(si)) {
                            pendingSegments.add(0, si);
                        }
                    }
                    throw e;
                }
            }

        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
