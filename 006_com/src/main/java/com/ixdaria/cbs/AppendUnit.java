package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import java.io.DataInput;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * <p>Title: AppendUnit.java</p>
 * <p>Description: Describes the fragment of data read from the delta file that is new when compared to the previous version.</p>
 */
public class AppendUnit extends DeltaUnit
{
	private long	offset;			// offset of the fragment of data in the current version
	private long	length;			// data's length
	/**
	 * When data is null, skipData is true.
	 */
	private byte[]	data;			// the data, null if skipped
	private int		dataOffset;		// index in data where the data to be used starts
	private int		dataLength;		// length of the data to be used


	/**
	 * Construct the append unit with the given offset, length and data.
	 *
	 * If data is NULL, the data is marked as skipped.
	 *
	 * @param offset  offset of fragment.
	 * @param length  length of fragment.
	 * @param data    the fragment.
	 * @param dataOffset  index in data where the data to be used starts.
	 * @param dataLength  length of the data to be used.
	 */
	public AppendUnit(long offset,
					  long length,
					  byte[] data,
					  int dataOffset, int dataLength)
	{
		this.offset = offset;
		this.length = length;
		this.data = data;
		this.dataOffset = dataOffset;
		this.dataLength = dataLength;
		// A null array marks the unit as skipped, the same state readAppendData sets when it
		// skips.
		if (data == null)
			skipData = true;
	}

	/**
	 * <code>AppendUnit</code> constructor
	 */
	public AppendUnit()
	{
	}

	/**
	 * <code>getType</code> returns 1 for <code>AppendUnit</code>
	 */
	public int getType()
	{
		return 1;
	}

	/**
	 * <code>getOffset</code>
	 *
	 * @return the offset of the fragment of data in the current version of the file.
	 */
	public final long getOffset()
	{
		return offset;
	}

	/**
	 * <code>getLength</code>
	 *
	 * @return the length of the fragment of data.
	 */
	public final long getLength()
	{
		return length;
	}

	/**
	 * <code>getData</code>
	 *
	 * @return the fragment of data.
	 */
	public byte[] getData()
	{
		return data;
	}

	/**
	 * Read the body of an append unit, reading the data only if
	 * lCurrentStart plus the length goes beyond lRequiredStart.
	 *
	 * @param	dInput
	 * @param	lCurrentStart		see <code>readUnitAt</code>
	 * @param	lRequiredStart		see <code>readUnitAt</code>
	 *
	 * @return true if the data was read.
	 */
	protected boolean readClipped (DataInput dInput,
									   long lCurrentStart,
									   long lRequiredStart)
		throws IOException
	{
		offset = dInput.readLong();
		length = dInput.readLong();
		// Example: lCurrentStart=100, length=50, lRequiredStart=120 gives 150 > 120, so the data
		// is read. With lRequiredStart=150 it is skipped, because only a strict overrun counts.
		boolean result = ((lCurrentStart + length) > lRequiredStart);

		readAppendData ((DataInput) dInput, ! result);		// skip true if result false

		return result;
	}

	/**
	 * Read the body of an append unit.
	 *
	 * @param dInput  the DataInput.
	 * @param skip  TRUE return no <code>Append Delta</code> Data (but still read & advance file pointer);
     * 				FALSE return <code>Append Delta</code> Data, if any
     *
	 * @throws IOException  if cannot read the delta data.
	 */
	protected void readBody(DataInput dInput, boolean skip)
		throws IOException
	{
		offset = dInput.readLong();
		length = dInput.readLong();

		readAppendData (dInput, skip);
	}

	private void readAppendData (DataInput dInput,
								 boolean skip)
		throws IOException
	{
		BufferedRandomAccessFile bRaf = null;
		long lCurrentFilePointer = -1;

		if (dInput instanceof BufferedRandomAccessFile)
		{
			bRaf = (BufferedRandomAccessFile) dInput;
			lCurrentFilePointer = bRaf.getFilePointer ();
		}

		// The length must fit in an int because the data goes into one byte array; a negative
		// length means a corrupt unit.
		if (length < 0 || length > Integer.MAX_VALUE)
			throw new IOException("[DeltaUnit.Append.readData] Invalid data length " + length);

		// Default
		dataOffset = 0;
		dataLength = (int) length;
		// skipData is reset on every read, so a reused unit never keeps the state from an earlier
		// read.
		skipData = skip;

		if (skipData)		// data not required, skip over it
		{
			data = null;
			int totallength = dataLength;
			int offset;
			// skipBytes may skip fewer bytes than asked, so it loops until done. A return of 0
			// means no progress and fails rather than looping forever.
			while (totallength > 0)
			{
				offset = dInput.skipBytes(totallength);
				if (offset == 0)
					throw new IOException("[DeltaUnit.Append.readData] Unable to skip " +
						totallength + " bytes");
				else
					totallength -= offset;
			}
		}
		else
		{
			if (infoEnabled2)
			{
				if (bRaf != null)
					System.out.println (MessageFormat.format (
						"[DeltaUnit.readAppendData][{0}] Reading @0x{1}",
						new Object [] {bRaf.getFile().getName(),
									   Long.toHexString (lCurrentFilePointer)}));
				else
					System.out.println (MessageFormat.format (
						"[DeltaUnit.readAppendData] Reading @0x{0}",
						new Object [] {Long.toHexString (lCurrentFilePointer)}));
			}

			data = new byte[dataLength];
			// readFully throws EOFException if the input ends before length bytes.
			dInput.readFully(data);
		}
	}

	/**
	 * <code>getSize</code>
	 * <p>Return the size of this <code>Append Delta Unit</code>.
	 */
	public long getSize()
	{
		// type 1 byte
		// offset 8 bytes
		// length 8 bytes
		// data n bytes
		return 1 + 8 + 8 + length;		// return (n + 17)
	}

	/**
	 * <code>toString</code>
	 */
	public String toString()
	{
		return MessageFormat.format (
			"[DeltaUnit.Append][New] Offset=0x{0}, Length=0x{1}",
			new Object [] {Long.toHexString (offset),
						   Long.toHexString (length)});
	}

	/**
	 * Return the starting offset of Data
	 */
	public int getDataOffset ()
	{
		return dataOffset;
	}

	/**
	 * Return the length of Data
	 */
	public int getDataLength ()
	{
		// This returns length, not dataLength; the two are equal after any read in this class.
		return (int) length;
	}
}
