package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import java.io.DataInput;
import java.io.IOException;
import java.text.MessageFormat;
import com.ixdaria.afc.delta.DeltaException;

/**
 * <p>Title: DeltaUnit.java</p>
 * <p>Description: Base class of the units stored in a delta file.</p>
 */
public abstract class DeltaUnit implements DeltaConstants
{
	/**
	 * skipData is TRUE if the data of this unit was not read.
	 */
	protected boolean skipData = false;

	/**
	 * Return the type of this delta unit.
	 *
	 * @return the delta unit type
	 */
	public abstract int		getType ();

	/**
	 * Return the offset of the data block relevant to the previous version of the file.
	 *
	 * @return the offset of the data block relevant to the previous version of the file.
	 */
	public abstract long	getOffset ();

	/**
	 * Return the length of the data block which is relevant to the previous version of the file.
	 *
	 * @return the length of the data block which is relevant to the previous version of the file.
	 */
	public abstract long	getLength ();

	/**
	 * Return the size of the delta unit in bytes.
	 *
	 * @return the size of the delta unit in bytes.
	 */
	public abstract long	getSize ();

    /**
     * Read the delta unit body
     *
	 * @param dInput  the DataInput
     * @param skip  TRUE return no <code>Append Delta</code> Data (but still read & advance file pointer);
     * 				FALSE return <code>Append Delta</code> Data, if any
	 *
	 * @throws IOException
     */
	protected abstract void readBody(DataInput dInput, boolean skip)
		throws IOException;

	/**
	 * Read and return a delta unit from the input stream.
	 *
	 * @param dInput  the DataInput.
	 *
	 * @return  the delta.
	 *
	 * @throws DeltaException  if the delta is corrupt.
	 * @throws IOException  if cannot read the delta data
	 */
	public static DeltaUnit read(DataInput dInput)
		throws DeltaException, IOException
	{
		// Reads the whole unit, including any append data, so the file pointer ends just past this
		// unit.
		return readUnit (dInput, false);
	}

	/**
	 * Read a delta unit from the input.
	 *
	 * @param dInput  the DataInput.
	 * @param skip  TRUE return no <code>Append Delta</code> Data (but still read & advance file pointer);
     * 				FALSE return <code>Append Delta</code> Data, if any
	 *
	 * @return the delta unit.
	 *
	 * @throws DeltaException  if an unknown delta unit type is encountered or the data cannot be read.
	 * @throws IOException  if the input is not in GZip format
	 */
	public static DeltaUnit readUnit (DataInput dInput, boolean skip)
		throws DeltaException, IOException
	{
		// bRaf stays null for plain DataInput sources; it is only used to add the file name and
		// address to messages.
		BufferedRandomAccessFile bRaf = null;
		long lCurrentFilePointer = -1;

		if (dInput instanceof BufferedRandomAccessFile)
		{
			bRaf = (BufferedRandomAccessFile) dInput;
			// This is the address of the type byte, taken before anything is read, so the messages
			// point at the start of the unit.
			lCurrentFilePointer = bRaf.getFilePointer ();
		}

		try
		{
			DeltaUnit unit;
			// A one-byte tag selects the subclass: 0 open, 1 append, 2 use, 3 close. Any other
			// value is treated as corruption.
			int type = dInput.readByte();

			switch (type)
			{
				case 0:
					unit = new OpenUnit ();
					break;

				case 3:
					unit = new CloseUnit ();
					break;

				case 2:
					unit = new UseUnit ();
					break;

				case 1:
					unit = new AppendUnit ();
					break;

				default:
					if (bRaf != null)
						throw new DeltaException (MessageFormat.format (
							"[DeltaUnit.read]" +
							"[DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} " +
							"for ''{2}''",
							new Object [] {Integer.valueOf (type), Long.toHexString (lCurrentFilePointer), bRaf.getFile().getAbsolutePath ()}
						));
				 	else
						throw new DeltaException ("[DeltaUnit.read][DeltaExpt] Invalid delta unit type, " + type);
			}


			// The body is read only after the type byte has been consumed, so each readBody starts
			// at its first field.
			unit.readBody (dInput, skip);

			if (infoEnabled2)
			{
				if (bRaf != null)
					System.out.println ("[DeltaUnit.read][" + bRaf.getFile().getName () + "] Got " + unit.toString () +
								" @0x" + Long.toHexString (lCurrentFilePointer));
				else
					System.out.println ("[DeltaUnit.read] Got " + unit.toString ());
			}
			
			return unit;
		}
		catch (IOException ioe)
		{
			// This message is passed up unchanged so callers can still tell a non-GZip input apart
			// from corruption. Every other IOException becomes a DeltaException.
			if ("NotInGZipFormat".equals (ioe.getMessage ()))
				throw ioe;
			else
				throw new DeltaException ("[DeltaUnit.read][IOException] " + ioe.getMessage (), ioe);
		}
	}

	/**
	 * Read a delta unit from the current position of the file.
	 *
	 * The data of an <code>Append Delta</code> is skipped unless
	 * lCurrentStart plus its length goes beyond lRequiredStart.
	 * A <code>Use Delta</code> is read with skip set to true.
	 * <code>Open</code> and <code>Close</code> Deltas are returned as is.
	 *
	 * @param bRaf		the BufferedRandomAccessFile.
	 * @param lCurrentStart		current starting location in the file.
	 * @param lRequiredStart	required starting location in the file.
	 *
	 * @return	the DeltaUnit.
	 * @throws	DeltaException
	 */
	public static DeltaUnit readUnitAt (BufferedRandomAccessFile bRaf, long lCurrentStart, long lRequiredStart)
		throws	DeltaException
	{
		// Saved before the type byte is read, so the error message shows where the bad unit
		// starts.
		long lOriFilePointer = bRaf.getFilePointer ();		//for debug message

		try
		{
			DeltaUnit unit = null;

			int type = bRaf.readByte();

			switch (type)
			{
				case 0:
					unit = new OpenUnit ();
					break;

				case 3:
					unit = new CloseUnit ();
					break;

				case 1:
					// The append data is loaded only if it reaches past lRequiredStart. Otherwise
					// it is skipped, but the pointer still moves past it.
					unit = new AppendUnit ();
					((AppendUnit) unit).readClipped ((DataInput) bRaf, lCurrentStart, lRequiredStart);
					break;

				case 2:
					unit = new UseUnit ();
					// A use unit has no data, so skip=true only reads its offset and length.
					unit.readBody (bRaf, true);
					break;

				default:
					throw new DeltaException (MessageFormat.format (
							"[DeltaUnit.readUnit]" +
							"[DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} " +
							"for ''{2}'' " +
							"lCurrentStart=0x{3} " +
							"lRequiredStart=0x{4}",
							new Object [] {Integer.valueOf (type),
											Long.toHexString (lOriFilePointer),
											bRaf.getFile().getAbsolutePath (),
											Long.toHexString (lCurrentStart),
											Long.toHexString (lRequiredStart)}
						));
			}

			return unit;
		}
		catch (IOException ioe)
		{
			// Any read failure here becomes a DeltaException, including the NotInGZipFormat case
			// that readUnit passes through.
			throw new DeltaException ("[DeltaUnit.readUnit][IOException] " + ioe.getMessage (), ioe);
		}
   	}


	/**
	 * Return TRUE if data was not read for this Unit
	 *
	 * @return TRUE skipData is TRUE, FALSE skipData is FALSE
	 */
	public boolean getSkipData ()
	{
		return skipData;
	}
}
