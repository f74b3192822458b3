/*
 * Presents a list of segments as one readable source. read takes lock and runs the shared
 * readInternal loop, which calls readImpl. readImpl hands the current position and length to
 * SourceSegment.readSegments together with the list, which must be a SegmentListReader. close
 * detaches and closes the list under the same lock, then resets the position through the base
 * close.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class SegmentsSource extends AbstractSource2 
{
	/**
	 * Each debug switch is read from a system property once, when the class loads, and only the
	 * value "true" in any letter case turns it on.
	 */
	static private final boolean DEBUG2 = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.core.restore.file.ifdv2.source.SegmentsSource.debug"));
	static private final boolean RANGE_DEBUG = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.core.restore.file.ifdv2.source.SegmentsSource.range.debug"));
	static private final boolean LISTMGR_DEBUG = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.core.restore.file.ifdv2.source.SegmentsSource.listmgr.debug"));
	static private final boolean READ_DEBUG = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.core.restore.file.ifdv2.source.SegmentsSource.read.debug"));

  protected Object lock;
  protected SegmentList segmentList;

  private boolean isDebug() {
  	return DEBUG2;
  }

  final boolean isReadDebug() {
  	return isDebug() || READ_DEBUG;
  }

  /**
   * segmentList is cleared in finally, so a failing closeAll still leaves it detached; a later
   * read then fails in getSegmentListReader.
   */
  @Override
  public void close() throws IOException {
  	try {
	  	synchronized (lock) {
	  		if (segmentList != null) {
	  			try {
	  				segmentList.closeAll();
	  			}
	  			finally {
	  				segmentList = null;
	  			}
	  		}
	    }
  	}
  	finally {
  		super.close();
  	}
  }
	
	/**
	 * read and close both synchronize on lock, which must be non-null before either is called.
	 */
	@Override
	public int read(byte b[], int off, int len) throws IOException {
		synchronized (lock) {
			return readInternal(this, b, off, len);
		}
	}
	
	@Override
	protected int readImpl(byte[] buf, int offset, int len) throws IOException {
		return SourceSegment.readSegments(length, 
				getSegmentListReader(), 
				position, 
				buf, 
				offset, 
				len, 
				this);
	}

	public SegmentListReader getSegmentListReader() {
		if (!(segmentList instanceof SegmentListReader)) {
			throw new RuntimeException("[SegmentsSource.getSegmentListReader] SegmentListReader is required");
		}
		return (SegmentListReader) segmentList;
	}
	
	@Override
	public String getTag() {
		return "[SegmentsSource]";
	}

}
