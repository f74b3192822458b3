package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * Create a thread that will iterate over our source segments and hand them off
 * in turn to the ConcatenatedStream.loadSegment() method.  After the segments have finished
 * processing we send the end marker to the parent thread.
 *
 */

class SegmentLoadThread
extends Thread
{
    private Iterator segmentIterator;
    private SegmentSource source;
    private SegmentQueue queue;
    private Throwable error;

    ConcatenatedStream stream;

    @Override
    public void run()
    {
        // Parallel sources load segments in batches of 100, others one at a time.
        int bulkCount = source.isParallel() ? 100 : 1;
        try
        {
            while (segmentIterator.hasNext())
            {
                // Read segments until we have enough or we run out.
                int batchCount = 0;
                while (segmentIterator.hasNext() && batchCount < bulkCount)
                {
                    SegmentInfo nextItem = (SegmentInfo) segmentIterator.next();

                    if(isInterrupted())
                    {
                        throw new CloudInterruptedException("[ConcatenatedStream.IterateTask] has been interrupted");
                    }

                    // The prefetch flag is true only for the last segment.
                    stream.loadSegment(nextItem, !segmentIterator.hasNext(), false);

                    // Skipped segments are not counted in the batch.
                    if (!queue.isSkippable(nextItem))
                    {
                        batchCount++;
                    }
                }

                // Let parallel sources prefetch the next batch.
                stream.prefetchNext();
            }
            // We have finished with all the segments so send the end marker.
            while (!queue.sendEndMarker("[ConcatenatedStream.IterateTask]"))
            {
                if(isInterrupted())
                {
                    throw new CloudInterruptedException("[ConcatenatedStream.IterateTask] has been interrupted");
                }
            }
        }
        catch (Throwable t)
        {
            error = t;
        }
        finally
        {
            if (segmentIterator instanceof com.ixdaria.afc.util.CloseableIterator)
            {
                ((com.ixdaria.afc.util.CloseableIterator)segmentIterator).close();
            }
        }
    }

    /**
     * Returns false when no error has occurred. Otherwise it throws the recorded error unchanged.
     */
    public boolean rethrowError()
    {
        try
        {
            if (error == null)
            {
                return false;
            }
            throw error;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
    {
        throw (T) thrown;
    }
}
