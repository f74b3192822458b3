/*
 * A daemon thread that walks the segment iterator and has the stream load each segment; the loaded
 * segment reaches the reader through the shared state's queue. Segments are taken in batches of up
 * to 100 counted ones for a CBS destination, or one otherwise, and the stream's pending uploads
 * are flushed after each batch. When the iterator is done, it offers the end marker until the
 * reader takes it. Any throwable is kept for checkFailure, and the iterator is refreshed at the
 * end either way.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.Refreshable;

import java.util.Iterator;
import java.util.List;

class SegmentIterateThread extends Thread
{
	final ConcatenatedStream stream;
	private Iterator<SegmentInfo> segments;
	private CloudDestinations destinations;
	private List<SegmentCache<?>> cloudCaches;
	private SegmentStreamState state;
	private SegmentDataCache dataCache;
	private SegmentLoader segmentLoader;
	
	private Throwable failure = null;
	
	SegmentIterateThread(ConcatenatedStream stream, Iterator<SegmentInfo> segments, CloudDestinations destinations, List<SegmentCache<?>> cloudCaches, SegmentStreamState state, SegmentDataCache dataCache, SegmentLoader segmentLoader){
		super();
		this.stream = stream;
		this.segments = segments;
		this.destinations = destinations;
		this.cloudCaches = cloudCaches;
		this.state = state;
		this.dataCache = dataCache;
		this.segmentLoader = segmentLoader;
		
		this.setName("[ConcatenatedStream.IterateTask]");
		this.setDaemon(true);
	}
	
	@Override
	public void run() {

		int maxParallel = this.destinations.isCBSDestination() ? 100 : 1;

		try {
			while (this.segments.hasNext()) {

				int iParallel = 0;
				while (this.segments.hasNext() && iParallel < maxParallel) {
					SegmentInfo segment = this.segments.next();
					if (isInterrupted())
						throw new ListingInterruptedException("[ConcatenatedStream.IterateTask] has been interrupted");
					stream.loadSegment(segment, !this.segments.hasNext(), false);
					// Skipped segments are still passed to loadSegment but do not count toward the
					// batch, so one batch can span many skipped segments.
					if (!this.state.shouldSkip(segment))
						iParallel++;
				}
				stream.flushPending();
				continue;
			}
			
			while (!state.offerEndMarker("[ConcatenatedStream.IterateTask]"))
			{
				if (isInterrupted())
					throw new ListingInterruptedException("[ConcatenatedStream.IterateTask] has been interrupted");
			}	
		
		} catch (Throwable t) {
			failure = t;
		} finally {
			if (this.segments instanceof Refreshable)
				((Refreshable) this.segments).refresh();
		}
	}

	/**
	 * Rethrows the thread's stored failure on the reading side and returns false otherwise, so it
	 * can sit in a loop condition.
	 */
	public boolean checkFailure() throws Throwable {
		
		if (this.failure != null)
		{
			throw failure;
		}
		else
		{
		    return false;
		}
	}

}
