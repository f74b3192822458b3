/*
 * Presents a source as a stream that can also be written and resized by keeping its content as a
 * doubly linked list of segments, starting at offset 0, that the writes below never send to the
 * source. Clean segments map to the source at their file pointer, Dirty ones to bytes in a scratch
 * file, and Zero ones are gaps that read back as zeros. read finds the segment holding position
 * and serves at most up to its end, while write and setLength call locateSegment to split or pad
 * the list so a segment begins exactly where they need. The scratch file opens lazily and is
 * deleted, along with every edit, on close.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io;

import com.ixdaria.afc.io.RandomAccessible;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.EventDispatcher;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.FileHandleCache;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * List of events -
 * <ul>
 * <li>FileAccessEvent.readC - Read from the clean source</li>
 * <li>FileAccessEvent.readD - Read from the dirty stream</li>
 * <li>FileAccessEvent.readZ - Read from a zero-filled segment</li>
 * <li>FileAccessEvent.writeC - Write over a clean segment</li>
 * <li>FileAccessEvent.writeZ - Write over a zero-filled segment</li>
 * <li>FileAccessEvent.writeD - Write over a dirty segment</li>
 * </ul>
 */
public class RestoreWritableStream extends InputStream implements RandomAccessible
{
	protected EventDispatcher dispatcher;
	protected FileHandleCache fileCache;
	protected SeekableInput source;
	protected long length;
	/**
	 * Head of the segment list, ordered by start; read throws an IOException when no segment ends
	 * past the position.
	 */
	private Segment segments;
	/**
	 * seek only stores this value, so it may lie past length: read then returns -1, and write pads
	 * the gap with a zero segment.
	 */
	private long position;
	private byte[] singleByte;
	private File dirtyFile;
	/**
	 * Opened by openDirtyStream on the first write or dirty read, and set back to null when
	 * closed.
	 */
	private LocalRandomAccessStream dirtyStream;
	private FileHandleEvent dirtyEvent;
	private FileAccessEvent accessEvent;
	private FileResizeEvent lengthEvent;
	/**
	 * When true, a dirty segment's CRC is recomputed after each change and checked before each
	 * dirty read or split.
	 */
	private boolean verifyCrc;

	/**
	 * Discards every edit by going back to one clean segment that covers the whole source at file
	 * pointer 0; the dirty file itself is left as it is.
	 */
	public void reset()
	{
		segments = new Segment(Segment.Type.Clean, 0, source.length(), 0, null, null);
		length = source.length();
	}

	/**
	 * Returns the open dirty stream, or opens it, after throwing IllegalArgumentException if the
	 * file already exists and creating missing parent directories.
	 */
	private LocalRandomAccessStream openDirtyStream() throws IOException
	{
		if (dirtyStream == null)
		{
			if (FileUtil.exists(dirtyFile))
				throw new IllegalArgumentException("[openDirtyStream] Dirty file '" + dirtyFile.getAbsolutePath() + "' already exist");
			File lFile = dirtyFile.getParentFile();
			if (!FileUtil.exists(lFile))
				FileUtil.mkdirs(lFile);
			if (dispatcher != null && dirtyEvent != null)
			{
				dirtyEvent.setClosed(false);
				dispatcher.dispatch(dirtyEvent);
			}
			dirtyStream = new LocalRandomAccessStream(null, dirtyFile, LocalRandomAccessStream.MODE.RW, fileCache);
		}
		return dirtyStream;
	}

	/**
	 * The finally deletes the dirty file even if close throws; reset then drops all dirty
	 * segments, whose file pointers pointed into that file.
	 */
	private void closeDirtyStream()
	{
		try
		{
			if (dirtyStream != null)
			{
				if (dispatcher != null && dirtyEvent != null)
				{
					dirtyEvent.setClosed(true);
					dispatcher.dispatch(dirtyEvent);
				}
				dirtyStream.close();
				dirtyStream = null;
			}
		}
		finally
		{
			if (FileUtil.exists(dirtyFile))
				FileUtil.delete(dirtyFile);
		}
		reset();
	}

	@Override
	public void close() throws IOException
	{
		// The finally still closes and deletes the dirty file if closing the source throws.
		try
		{
			source.close();
		}
		finally
		{
			closeDirtyStream();
		}
	}

	@Override
	public long skip(long pBytes)
	{
		// seek never clamps, so the full count is reported as skipped, even past length or
		// backward for a negative count.
		long lStart = getPosition();
		seek(lStart + pBytes);
		return getPosition() - lStart;
	}

	@Override
	public long length()
	{
		return length;
	}

	@Override
	public void seek(long pPosition)
	{
		position = pPosition;
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public int read() throws IOException
	{
		if (singleByte == null)
			singleByte = new byte[1];
		if (read(singleByte, 0, 1) < 0)
			return -1;
		return singleByte[0] & 0xFF;
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException
	{
		// At or past length this reports end of stream, though a later write may extend it.
		if (position >= length)
			return -1;
		long lEnd = position + len;
		if (lEnd > length)
			lEnd = length;

		// locate segment
		Segment lSegment = segments;
		while (lSegment != null)
		{
			if (lSegment.end <= position)
			{ // segment ends before position
				lSegment = lSegment.next;
			} else
			{ // position in between segment.start and segment.end
				// One call never crosses a segment boundary: at position 90 with len 20 and a
				// segment ending at 100, only 10 bytes are read.
				if (lEnd > lSegment.end)
				{ // end > segment.end - adjust to segment.end to end on only this segment
					lEnd = lSegment.end;
				}

				// Offset inside the segment, added to filePointer to find the byte in the source
				// or the dirty file.
				long lSegPosition = position - lSegment.start;
				int lReadLen = (int) (lEnd - position);

				if (lSegment.type == Segment.Type.Clean)
				{
					source.seek(lSegment.filePointer + lSegPosition);
					int lRead = source.read(buf, off, lReadLen);
					if (dispatcher != null && accessEvent != null)
					{
						accessEvent.update(position, lRead, "readC");
						dispatcher.dispatch(accessEvent);
					}
					// position advances only by bytes actually read; a short read or -1 from the
					// source is passed straight to the caller.
					if (lRead > 0)
						position += lRead;
					return lRead;
				} else if (lSegment.type == Segment.Type.Dirty)
				{
					LocalRandomAccessStream lStream = openDirtyStream();

					// Checks the whole segment's CRC before every dirty read and throws an
					// IOException on a mismatch.
					if (verifyCrc)
						lSegment.verifyCrc(new CrcVerifier(lStream, dispatcher));

					lStream.seek(lSegment.filePointer + lSegPosition);
					int lRead = lStream.read(buf, off, lReadLen);
					if (dispatcher != null && accessEvent != null)
					{
						accessEvent.update(position, lRead, "readD");
						dispatcher.dispatch(accessEvent);
					}
					if (lRead > 0)
						position += lRead;
					return lRead;
				} else
				{ // zero segment - return 0 at position
					// No I/O: the whole clipped range is filled with zeros and counted as read.
					Arrays.fill(buf, off, off + lReadLen, (byte) 0x0);
					if (dispatcher != null && accessEvent != null)
					{
						accessEvent.update(position, lReadLen, "readZ");
						dispatcher.dispatch(accessEvent);
					}
					position += lReadLen;
					return lReadLen;
				}
			}
		}

		throw new IOException("Un-expected read at position '" + position + "'");
	}

	/**
	 * Writes into a segment that covers exactly [position, position+len), growing length when the
	 * write ends past it.
	 */
	@Override
	public void write(byte[] buf, int off, int len) throws IOException
	{
		LocalRandomAccessStream lStream = openDirtyStream();

		// locateSegment may split or pad the list; a returned segment with no prev has become the
		// new head.
		Segment lSegment = locateSegment(segments, position, len, verifyCrc ? new CrcVerifier(lStream, dispatcher) : null);
		if (lSegment.prev == null)
			segments = lSegment;

		String lEvent = "write?";
		if (lSegment.type != Segment.Type.Dirty)
		{
			if (lSegment.type == Segment.Type.Clean)
				lEvent = "writeC";
			else if (lSegment.type == Segment.Type.Zero)
				lEvent = "writeZ";

			// New dirty data goes to the end of the dirty file, and an already dirty segment is
			// overwritten in place at its file pointer, since the segment spans exactly the bytes
			// being written.
			lSegment.filePointer = lStream.length();
			lSegment.type = Segment.Type.Dirty;

		} else
			lEvent = "writeD";

		if (dispatcher != null && accessEvent != null)
		{
			accessEvent.update(position, len, lEvent);
			dispatcher.dispatch(accessEvent);
		}

		lStream.seek(lSegment.filePointer);
		lStream.write(buf, off, len);

		position += len;
		if (position > length)
			length = position;

		if (verifyCrc)
			lSegment.updateCrc(new CrcVerifier(lStream, dispatcher));
	}

	/**
	 * Locates a one-byte segment at pSize and unlinks it and everything after it; when pSize is
	 * past the end, the zero pad up to pSize stays in the list.
	 */
	@Override
	public void setLength(long pSize) throws IOException
	{
		Segment lSegment = locateSegment(segments, pSize, 1, verifyCrc ? new CrcVerifier(openDirtyStream(), dispatcher) : null);
		if (lSegment.prev != null)
			lSegment.prev.next = null;
		if (dispatcher != null && lengthEvent != null)
		{
			lengthEvent.update(length, pSize);
			dispatcher.dispatch(lengthEvent);
		}
		length = pSize;
	}

	/**
	 * Returns a segment that starts at pPosition and spans pLength: a segment holding the position
	 * is split there, and an exact-length match is returned as it is. A range reaching its end is
	 * replaced by a new zero segment, with the segments that follow trimmed or dropped up to the
	 * pad's end, and a shorter range splits off the tail at pPosition+pLength. For example, clean
	 * [0,100) with position 40 and length 80 splits at 40, then a zero pad [40,120) replaces
	 * [40,100).
	 */
	private static Segment locateSegment(Segment pSegments, long pPosition, long pLength, CrcVerifier pVerifier) throws IOException
	{
		Segment lSegment = pSegments;
		Segment lLast = pSegments;
		while (lSegment != null)
		{
			lLast = lSegment;

			// locate segment
			if (lSegment.end <= pPosition)
			{ // segment ends before position
				lSegment = lSegment.next;
			} else
			{ // position in between segment.start and segment.end
				// split if needed
				if (lSegment.start < pPosition)
					lSegment = lSegment.split(pPosition, pVerifier);

				// After any split, the found segment must start exactly at pPosition.
				if (lSegment.start != pPosition)
					throw new RuntimeException("Un-expected return segment");

				// segment found
				if (lSegment.length == pLength)
				{ // return this exact segment
					return lSegment;
				} else if (pPosition + pLength >= lSegment.end)
				{ // create 1 new pad segment;
					Segment lPad = new Segment(Segment.Type.Zero, pPosition, pLength, pPosition, lSegment.prev, lSegment.next);
					if (lSegment.prev != null)
						lSegment.prev.next = lPad;
					if (lPad.next != null)
						lPad.next.trimStart(lPad, pVerifier);
					return lPad;
				} else
				{ // split and return
					lSegment.split(pPosition + pLength, pVerifier);
					return lSegment;
				}
			}
		}

		// no segment found and use last segment
		if (lLast == null)
		{
			throw new RuntimeException("Un-expected segment list. Last=NULL");
		} else if (lLast.end > pPosition)
			{
			throw new RuntimeException("Un-expected segment list. Last end=" + lLast.end + ", Offset=" + pPosition);
		} else
		{
			// For example, a last segment ending at 100 with position 150 and length 10 appends a
			// zero pad [100,160), and the split returns [150,160) while [100,150) stays zero.
			long lPad = pPosition + pLength - lLast.end;

			Segment lPadSeg = new Segment(Segment.Type.Zero, lLast.end, lPad, 0, lLast, null);

			lLast.next = lPadSeg;

			if (lLast.end == pPosition)
				return lPadSeg;
			return lPadSeg.split(pPosition, pVerifier);
		}
	}
}
