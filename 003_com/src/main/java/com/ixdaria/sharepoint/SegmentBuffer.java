/*
 * Holds per-transfer segment state and the helpers applied to each segment: checksum checks, zero
 * filling of failed segments, key-based skip tests, and a hand-off of segments between threads
 * over a SynchronousQueue with a timeout. Where the queue is null, offering reports success and
 * polling returns null, so callers run without a hand-off.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class SegmentBuffer
{
	private boolean closed;
	private boolean paused;
	private boolean checksumEnabled;
	private boolean failed;
	private boolean completed;
	private String label;
	private int startIndex;
	private int endIndex;
	private EventDispatcher3 errorSink;

	private String lastKey;
	private SynchronousQueue segmentQueue;
	private volatile boolean awaitingSegment;

	private boolean retain;
	private DatabaseAccess cacheFactory;
	private boolean flushOnClear;
	
	public boolean getClosed()
	{
		return closed;
	}
	
	public boolean getPaused()
	{
		return paused;
	}

	public boolean getChecksumEnabled()
	{
		return checksumEnabled;
	}

	
	/**
	 * Checks buffer bytes from srcStart for actualLen bytes against the stored checksum picked by
	 * isRawChksum; returns without checking when checksums are off, nothing was read, the type is
	 * none or no value is stored, and throws IOException with both values in hex on a mismatch.
	 */
	public void verifyChecksum( SegmentInfo segmentInfo, byte[] buffer, int srcStart, int actualLen, boolean isRawChksum )  
		throws IOException
	{
		if( !getChecksumEnabled() ) // checksum disabled
			return;
	
		if( actualLen <= 0 ) // no data read
			return;

		ChecksumValue checksumValue = isRawChksum ? segmentInfo.getRawChecksumValue() : segmentInfo.getChecksumValue();
		
		if( checksumValue.getType().isNone() )
		{
			return;
		}

		if( !checksumValue.hasValue() )
			return;

		ChecksumValue localChecksum = ChecksumValue.compute( buffer, srcStart, actualLen, checksumValue.getType() );
		if( !checksumValue.equals( localChecksum ) )
		{
			String errorMsg = "Incorrect checksum in segment data. " + "Expected=" + PathUtil.toHexString( checksumValue.getBytes() ) + " "
				+ "Actual=" + PathUtil.toHexString( localChecksum.getBytes() ) + " "
				+ "isRawChksum=" + isRawChksum;
			throw new IOException( errorMsg );
		}
	}

	public boolean getFailed()
	{
		return failed;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public int getStartIndex()
	{
		return startIndex;
	}
	
	public int getEndIndex()
	{
		return endIndex;
	}

	public boolean getCompleted()
	{
		return completed;
	}
	
	/**
	 * The zeroed length is the segment's actual length for raw checksums and its length otherwise,
	 * and that count is returned; an error event is sent only when both e and errorSink are
	 * present.
	 */
	public int zeroFillOnError( SegmentInfo segmentInfo, byte[] buffer, int srcStart, boolean isRawChksum, Throwable e )
	{
		int segmentLen = isRawChksum ? segmentInfo.getActualLength() : segmentInfo.getLength();
		// Fills from srcStart up to index srcStart + segmentLen, so srcStart 0 and length 100 clear indexes 0
		// to 99; Arrays.fill throws if srcStart + segmentLen exceeds the buffer.
		Arrays.fill( buffer, srcStart, srcStart + segmentLen, (byte)0 ); // zero fill segment
	
		if( e != null && this.errorSink != null )
		{
			SegmentError sourceError = new SegmentError( segmentInfo, segmentLen, e );
			errorSink.dispatchAdded( sourceError );
		}
		
		return segmentLen;
	}

	
	public boolean isKeyAtOrAfter( String key )
	{
		boolean ok = false;
		// A null or empty lastKey never matches; otherwise the test is lexicographic, so lastKey
		// "b" with key "a" gives true, and key must not be null.
		if( lastKey != null && !"".equals( lastKey ) )
		{
			ok = lastKey.compareTo( key ) >= 0;
		}
		return ok;
	}

	public boolean shouldSkip( SegmentInfo segmentInfo )
	{
		 // Type4 segments are skipped outright; others when their backup job key sorts at or
		 // before lastKey.
		 return segmentInfo.isType4() || isKeyAtOrAfter( segmentInfo.getBackupByJob() );  
	}
	

	
	public boolean offerSegment( SegmentInfo segmentInfo, String prefix ) throws InterruptedException
	{
		if( this.segmentQueue == null )
			return true;
		
		if( PathUtil.debug )
		{
			System.out.println( prefix + " start offerSegment = " + segmentInfo.describe() );
		}
		
		// A SynchronousQueue holds nothing, so offer succeeds only if a poller takes the segment
		// within PathUtil.segmentTimeout milliseconds; false means the wait timed out.
		boolean result = segmentQueue.offer( segmentInfo, PathUtil.segmentTimeout, TimeUnit.MILLISECONDS ) ;

		if( result && PathUtil.debug )
		{
			System.out.println( prefix + " end offerSegment = " + segmentInfo.describe() );
		}
		
		return result;
	}
	
	public SegmentInfo pollSegment( String prefix ) throws InterruptedException
	{
		if( this.segmentQueue == null )
			return null;
		
		if( PathUtil.debug )
		{
			System.out.println( prefix + " start pollSegment" );
		}
		
		// Waits up to the same timeout for an offering thread; null means none arrived.
		SegmentInfo result = (SegmentInfo)segmentQueue.poll( PathUtil.segmentTimeout, TimeUnit.MILLISECONDS ) ;
		
		if( result != null && PathUtil.debug )
		{
			System.out.println( prefix + " end pollSegment = " + ( result == null ? null : result.describe() ) );
		}
		
		return result;
	}
	
	public void markSegmentReceived() 
	{
		this.awaitingSegment = false;
	}


	public boolean getAwaitingSegment()
	{
		return awaitingSegment;
	}
	
	public boolean offerEndMarker( String prefix ) throws InterruptedException
	{
		// An EmptySegment is handed over, and awaitingSegment is cleared only once a poller has
		// taken it.
		boolean result = ( offerSegment( new EmptySegment() , prefix ) );
		if( result )
		{
			markSegmentReceived() ;
		}
		return result;
	}

	public boolean getRetain()
	{
		return retain;
	}
	
	public DatabaseAccess getCacheFactory()
	{
		return cacheFactory;
	}

	
	public void clearSegments()
	{
		if( this.segmentQueue == null )
			return;

		this.segmentQueue.clear();
		// Turning auto-commit on is best effort: any failure is ignored.
		if( flushOnClear && cacheFactory != null )
		{
			try
			{
				cacheFactory.setAutoCommit( true );
			}
			catch( Throwable t )
			{
			}
			
		}
	}

	
}
