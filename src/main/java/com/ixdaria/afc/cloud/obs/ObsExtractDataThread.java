/*
 * Fetches the data for one batch of segments and hands the segments, in order, to a
 * SegmentStreamState. The constructor takes the batch from the cache and separates out the
 * segments the state does not skip. streamSegments requests all of those in one concatenated
 * stream, reads each segment's bytes in turn, stores them in the cache, and offers every segment
 * to the state, with skipped ones offered without data. extractData wraps this in a retry loop.
 * The two segment lists record progress: a segment leaves them when it is offered and goes back to
 * the front on failure, so a retry resumes from it.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ConcatenatedStream;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentStreamState;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ObsExtractDataThread implements java.lang.Runnable
{
    private InputStream dataStream;
    private CloudErrorChecker handler;
    private SegmentStreamState state;
    private List<SegmentInfo> pendingSegments;
    /**
     * Set in extractData's finally block once the run ends, whichever path it takes.
     */
    private boolean finished  = false;
    /**
     * Counts failures since the last segment was delivered. streamSegments resets it after each
     * delivered segment, so the retry limit counts consecutive failures, not the total for the
     * batch.
     */
    private int retryCount;
    private ObsSourceInfoCache cache;
    /**
     * Holds the same segments as pendingSegments minus the skipped ones, in the same order.
     * streamSegments relies on that order: whenever the head of pendingSegments is not skipped, it
     * takes the head of this list.
     */
    private List<SegmentInfo> nonSkippedSegments;
    
    private ObsExtractDataThread(ObsSourceInfoCache cache, CloudErrorChecker handler, SegmentStreamState state)
    {
        this.handler = handler;
        this.state = state;   
        this.cache = cache;
        pendingSegments = new ArrayList<SegmentInfo>();
        nonSkippedSegments = new ArrayList<SegmentInfo>();
        // Fills pendingSegments with the batch to fetch. The skip test below runs once here and
        // again for each segment in streamSegments, so both results must agree for the two lists
        // to stay aligned.
        cache.drainSegments(pendingSegments);

        for (SegmentInfo seg: pendingSegments)
        {
            if (!state.shouldSkip(seg))
            {
                nonSkippedSegments.add(seg);
            }
        }
    }
    
    public static ObsExtractDataThread create(ObsSourceInfoCache cache, CloudErrorChecker handler, SegmentStreamState state)
    {
        return new ObsExtractDataThread(cache, handler, state);
    }
    
    public boolean isAborted()
    {
        // handler.getEventDispatcher() must be non-null here; unlike the call before fireInfoEvent, it
        // is not checked.
        return Thread.currentThread().isInterrupted() ||  handler.getEventDispatcher().isInterrupted();
    }
    
    /**
     * Only InterruptedException is caught and printed; anything else thrown by extractData ends
     * the thread with that exception.
     */
    @Override
    public void run()
    {
        
        try
        {
            extractData();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs streamSegments until it completes, the task is aborted, or a failure is final. An empty
     * batch returns at once. An abort seen before an attempt returns without offering the
     * remaining segments.
     */
    public void extractData() throws  InterruptedException
    {
        String msg = null;
        if (ConcatenatedStream.debugEnabled)
        {
            if (pendingSegments.isEmpty() == false)
            {
                msg = "[CreateExtractDataThread] Start from seg "+pendingSegments.get(0).getDeltaBlockNumber() + " to "+pendingSegments.get(pendingSegments.size()-1).getDeltaBlockNumber() + " size="+nonSkippedSegments.size();
                System.out.println(msg);
            }
        }
        
        try
        {        
            if (pendingSegments.isEmpty())
            {
                return;
            }
            
            retryCount = 0; // reset
            
            while (true)
            {               
                // get the data and send to the stream.                
                try
                {
                    if ( isAborted())
                    {
                        return;
                    }
                    streamSegments();
                    break; // break the while loop
                }
                
                catch (Throwable t)
                {           
                    CloudOptions cloudEvent = handler.getEventDispatcher();   
                    {
                        // An abort or a listing interruption is final. Every segment not yet
                        // delivered gets the error and is offered, spinning until the state
                        // accepts it; if the abort is seen while waiting,
                        // ListingInterruptedException leaves this method instead.
                        if ( isAborted() || t instanceof ListingInterruptedException)
                        {
                            for (SegmentInfo seg : pendingSegments)
                            {
                                seg.setError(t);
                                // Let the data consumer stop and know what happened.
                                while (state.offerSegment(seg, "[ExtractDataTask]") == false)
                                {
                                    if ( isAborted() || handler.getEventDispatcher().isInterrupted() )
                                    {
                                        throw new ListingInterruptedException( "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "+seg.getDeltaBlockNumber()+"_"+seg.getSubChunkSeq() );
                                    }
                                }
                            }
                            
                            // do not restart this one.
                            return;
                        }
                        else if ( retryCount < 4 &&
                                ((t instanceof RestClientException) == false || ((RestClientException)t).getStatusCode() != 404))
                        {
                            retryCount++;
                            // After a failure, the head of pendingSegments is the segment the
                            // retry resumes from.
                            SegmentInfo seg = pendingSegments.get(0); 
                            String retryMsg = "Retry (" + retryCount + "/4) to get segment data: " + seg.describe();
                            if (ConcatenatedStream.debugEnabled)
                            {
                                if (pendingSegments.isEmpty() == false)
                                {
                                    System.out.println("[CreateExtractDataThread] " + msg);
                                }
                            }
                            // The dispatcher may be null here, so the info event is fired only
                            // when one exists.
                            if (cloudEvent != null)
                            {
                                cloudEvent.fireInfoEvent( retryMsg );                        
                            }
                        }
                        else
                        {
                            // Once retries are used up, the remaining segments carry the error to
                            // the consumer the same way as on an abort.
                            for (SegmentInfo seg : pendingSegments)
                            {
                                seg.setError(t);
                                // Let the data consumer stop and know what happened.
                                while (state.offerSegment(seg, "[ExtractDataTask]") == false)
                                {
                                    if ( isAborted() || handler.getEventDispatcher().isInterrupted() )
                                    {
                                        throw new ListingInterruptedException( "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "+seg.getDeltaBlockNumber()+"_"+seg.getSubChunkSeq() );
                                    }
                                }
                            }
 
                            return;
                        }
                    }
                }
            
             
            } // end while loop
            

        } // end of try
        finally
        {
            finished = true; 
            if (ConcatenatedStream.debugEnabled)
            {
                if (msg != null)
                {
                    System.out.println("[End] "+msg);
                }
            }
        }
      
    }

    /**
     * Requests the segments that are not skipped as one stream, described by their JSON list, then
     * walks pendingSegments in order. If every segment is skipped, no request is made and in stays
     * null. Each segment is removed from its list before it is handled, so on an exception only
     * the segment in hand needs to be restored.
     */
    public void streamSegments() throws RestClientException, IOException, InterruptedException
    {    
        // request the data of all segments that are not skipped
        InputStream in = null;
        if (nonSkippedSegments.isEmpty() == false)
        {
            dataStream =  new ByteArrayInputStream(SegmentInfo.toJsonBytes(nonSkippedSegments));
            in = handler.getConcatenatedSegmentStream(dataStream, state.getPathPrefix(), state.getChunkSize(), false, false, new TreeMap<String, Object>());
        }

        try
        {    
            SegmentInfo readySegmentInfo = null;           
            try
            {
                while (pendingSegments.size()>0)
                {
                    readySegmentInfo = pendingSegments.remove(0);
                    
                    // Skipped segments are offered without data so the consumer still sees the
                    // full order; they take no bytes from the stream.
                    if (state.shouldSkip(readySegmentInfo))
                    {
                        // Let the data consumer stop and know what happened.
                        while (state.offerSegment(readySegmentInfo, "[ExtractDataTask]") == false)
                        {
                            if ( isAborted() || handler.getEventDispatcher().isInterrupted() )
                            {
                                throw new ListingInterruptedException( "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                    + readySegmentInfo.getDeltaBlockNumber() + "_" + readySegmentInfo.getSubChunkSeq());
                            }
                        }
                    }
                    else
                    {
                        // get data from cloud.
                        readySegmentInfo = nonSkippedSegments.remove(0);
                        if (in == null)
                        {
                            // Reached only if a segment that is not skipped now was skipped in the
                            // constructor, so no stream was opened for it.
                            throw new RuntimeException("Wrong liNonSkippedSegmentInfo");
                        }

                        CloudErrorChecker.verifySegment(readySegmentInfo); 
                        
                        // The buffer is sized by the state, grown to the segment length when the
                        // segment is longer.
                        byte[] data = new byte[Math.max(this.state.getBufferCapacity(), readySegmentInfo.getLength())];
                        int pos = 0;
                        int len = readySegmentInfo.getLength();                   
                        boolean processed = false;
                        // Reads until the segment's length is filled, checking for an abort
                        // between reads. Example: len 1000 with reads of 600 and 400 reaches pos
                        // 1000 and the segment is ready; 600 followed by end of stream (-1) leaves
                        // pos at 600 and throws the size IOException.
                        while (!isAborted() && !handler.getEventDispatcher().isInterrupted())
                        {
                     
                            int inLen = in.read(data, pos, len-pos);
                            if (inLen >= 0)
                            {
                                pos += inLen;
                                if (pos < len)
                                {
                                    continue;
                                }
                            }
                            // Reached at end of stream or once pos reaches len; a short count here
                            // means the stream ended early. setData below is given pos because the
                            // buffer may be longer than the segment.
                            if (pos != len)
                            {
                                throw new IOException("Segment size is different than expected. Expected="+len+" Actual="+pos);
                            }

                            // READY SEGMENT
                            readySegmentInfo.setData(data, pos);
                            
                            if (this.cache != null)
                            {
                                // cache it.
                                ObsSourceInfoCache.ObsCachedSourceInfo cacheInfo = new ObsSourceInfoCache.ObsCachedSourceInfo(readySegmentInfo);
                                cache.saveToCache(cacheInfo);
                            }
                            
                            while (state.offerSegment(readySegmentInfo, "[ExtractDataTask]") == false)
                            {
                                if ( isAborted() || handler.getEventDispatcher().isInterrupted() )
                                {
                                    throw new ListingInterruptedException( "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                        + readySegmentInfo.getDeltaBlockNumber() + "_" + readySegmentInfo.getSubChunkSeq());
                                }
                            }
                            // Clearing readySegmentInfo marks the segment as delivered, so a later
                            // failure does not put it back. retryCount starts over for the next
                            // segment.
                            readySegmentInfo = null;
                            data = null;
                            retryCount = 0; // reset
                            processed = true;
                            break;
                        }
                        
                        // The loop ended on an abort before the segment was filled, so the catch
                        // below restores the partly read segment.
                        if (processed == false)
                        {
                            throw new ListingInterruptedException( "[ObsManager.ExtractDataTask] has been interrupted, stopped data extraction for segment number "
                                + readySegmentInfo.getDeltaBlockNumber() );
                        }
                    }                     
                }
            }
            catch (Throwable t)
            {
                // put the unfinished segment back so that a retry starts from it
                if (readySegmentInfo != null)
                {
                    this.pendingSegments.add(0, readySegmentInfo);
                    // The skip test is repeated so that a skipped segment goes back only into
                    // pendingSegments, which keeps the two lists aligned.
                    if (this.state.shouldSkip(readySegmentInfo) == false)
                    {
                        this.nonSkippedSegments.add(0, readySegmentInfo);
                    }
                }
                throw t;
            }            
        }
        finally
        {
            // The stream is closed on success and on failure, so each retry opens a new request
            // for the segments still pending.
            if (in != null)
            {
                in.close();
            }
        }

    }

}
