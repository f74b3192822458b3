/*
 * Maps one range of a combined stream, starting at offset and length bytes long, onto an
 * AbstractSource2 starting at sourcePosition. readSegments starts from the segment that the
 * SegmentListReader finds for the position and walks onward with nextSegment. It reads each piece
 * from that segment's own source until len bytes are copied, a read fails or the segments run out.
 * A gap before a segment's offset, or stopping short of the stream length, raises a
 * RuntimeException.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class SourceSegment
{
  private long offset;
  private long length;
  private AbstractSource2 source;
  private long sourcePosition;

  public SourceSegment(long ox, long len, AbstractSource2 s, long spos) {
  	if (s == null) {
  		throw new RuntimeException("[SegmentsSource.Segment] AbstractSource is NULL");
  	}
    offset = ox;
    length = len;
    source = s;
    sourcePosition = spos;
  }

  /**
   * spos is relative to this segment's start, so the source is positioned at sourcePosition + spos
   * before reading, and the source's own read then applies its limits.
   */
  private int readFromSource(byte b[], int off, int len, long spos, boolean isDebug) throws IOException {

  	source.setPosition(sourcePosition + spos);
  	if (isDebug) {
  		source.logOperation("Read ox=" + offset + ", len=" + len + ", box=" + off + ", seek=" + (sourcePosition + spos));
  	}
  	
  	int rlen = source.read(b, off, len);
  	return rlen;  	
  }
  
  /**
   * Gives the bytes left in this segment from ox, or 0 when ox lies outside it; with offset 100
   * and length 50, ox 120 gives 30 while ox 90 and ox 150 give 0.
   */
  final long remainingAt(long ox) {
  	long rlen = 0;
  	if (ox >= offset) {
	  	long endOx = offset + length;
	  	if (ox < endOx) {
	  		rlen = (endOx - ox);
	  	}
  	}
  	return rlen;
  }
  
	static int readSegments(long length, 
			SegmentListReader segReader, 
			long position, 
			byte buf[], 
			int offset, 
			int len, 
			SegmentsSource source) throws IOException {

		// At or past the end, -1 signals end of stream as InputStream.read does.
		if (position >= length) {
			return -1;
		}
		
    boolean debugEnabled = source != null && source.isReadDebug();

		long fox = position;
		int rem = 0, counter = 0;
		int off = offset, ref = len - counter;
		SourceSegment seg = segReader.seekSegment(fox);
		
		if (seg != null) {
			while (true) {
				if (source != null && source.isTimedOut()) {
					break;
				}
				if (seg == null) {
					break;
				}

				rem = 0;
				if (fox < seg.offset) {
					throw new RuntimeException(
							"[Segment.read] Discontinue at segment offset: " 
					+ fox);
				}

				// Example with segment A at 0 of length 100 and B at 100 of length 50, position 90
				// and len 30: sox is 90 and A has 10 left, so rem is 10; after that read fox is
				// 100 and B is fetched, then sox 0, rem 20, and counter reaches 30.
				long sox = (fox - seg.offset);

				// rem is the smaller of what remains in the segment and what the caller still
				// wants, so the int cast on the else branch is bounded by ref.
				if (seg.length - sox > ref) {
					rem = ref;
				}
				else {
					rem = (int) (seg.length - sox);
				}

				int bytesRead = seg.readFromSource(
						buf,
						off,
						rem,
						sox,
						debugEnabled);

				// A negative result is returned as is, unless earlier segments supplied bytes.
				if (bytesRead < 0) {
					return counter > 0 ? counter : bytesRead;
				}

				fox += bytesRead;
				off += bytesRead;

				counter += bytesRead;
				ref = len - counter;
				if (counter >= len) {
					return counter;
				}

				// Moves on only when the whole rest of the segment was read. A short read
				// stays on the same segment.
				if (seg.length - sox == bytesRead) {
					seg = segReader.nextSegment();
				}
			}
		}
		
		// Reached when no segment was found for the position, or when the walk stopped with fox
		// still below the stream length.
		if (fox < length) {
			throw new RuntimeException(
					"[Segment.read] Discontinue at segment offset: " 
			+ fox);
		}
		
		return counter;
	}
}
