package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.NumberUtil;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * <p>Title: MergeDeltaToFullGenerator.java</p>
 * <p>Description: Returns a full file from 2+ delta files.</p>
 */
public class MergeDeltaToFullGenerator extends DeltaFileMerger implements DeltaConstants
{
	/**
	 * Reading buffer
	 */
	private final int BUFFER_SIZE = 32 * 1024;

	/**
	 * Source.
	 */
	private BufferedRandomAccessFile source;

	/**
	 * Output
	 */
	private OutputStream output;

	/**
	 * Running count of bytes written to output, used only in the debug messages.
	 */
	private long fullFileSize = 0;

	public MergeDeltaToFullGenerator(
		BufferedRandomAccessFile source,
		OutputStream output,
		DeltaSettings deltaSettings,
		ArrayList flDeltas,
		ArrayList aOutputDeltaStreams)
	{
		super(deltaSettings, flDeltas, aOutputDeltaStreams);
		this.source = source;
		this.output = output;
	}

	/**
	 * Generate the full file to output
	 *
	 * @param output  the output stream to store the full file; closed when done.
	 *
	 * @throws IOException
	 */
	public void generateTo(OutputStream output)
		throws IOException
	{
		this.output = output;
		try
		{
			// The merger drives the process and calls writeUnit for each unit it emits.
			super.execute();
		}
		finally
		{
			// The stream is closed even when the merge fails.
			output.close();
		}
	}

	/**
	 * Write the delta unit out.
	 *
	 * @throws IOException  if cannot write the delta unit.
	 */
	public void writeUnit(DeltaUnit unit)
		throws IOException
	{
		if (output == null) return; /*write to Null */

		try	{		
			String sCallerInfo = "[MergeDeltaToFullGenerator.emitUnit] "; //$NON-NLS-1$
	
			// A close unit adds nothing to the output.
			if (unit instanceof CloseUnit)
			{
				if (infoEnabled2)
					System.out.println (sCallerInfo + "DeltaUnit.Close"); //$NON-NLS-1$
				return;
			}

			int iDataLength;
			int iDataOffset;
			byte bData [] = null;

			if (unit instanceof AppendUnit)
			{
				AppendUnit appendUnit = (AppendUnit) unit;

				iDataLength = appendUnit.getDataLength ();
				iDataOffset = appendUnit.getDataOffset ();
				bData = appendUnit.getData ();

				if (infoEnabled2)
				{
					long lLength = appendUnit.getLength ();
					long lOffset = appendUnit.getOffset ();
					System.out.println (
						"[MergeDeltaToFullGenerator.emitUnit] DeltaUnit.Append " +
						"lFullFileSize=" + fullFileSize + "(" + NumberUtil.formatSize (fullFileSize) + ")" +
						", iDataOffset=" + iDataOffset + "(" + NumberUtil.formatSize ((long) iDataOffset) + ")" +
						", iDataLength=" + iDataLength + "(" + NumberUtil.formatSize ((long) iDataLength) + ")" +
						", lOffset=" + lOffset + "(" + NumberUtil.formatSize (lOffset) + ")" +
						", lLength=" + lLength + "(" + NumberUtil.formatSize (lLength) + ")");
				}

				// only the part of the data from iDataOffset is written
				output.write (bData, iDataOffset, iDataLength);

				// Counts only the bytes that fit in the array after iDataOffset.
				fullFileSize += Math.min (bData.length - iDataOffset, iDataLength);
			}
			else if (unit instanceof UseUnit)
			{
				UseUnit useUnit = (UseUnit) unit;
				long offset = useUnit.getOffset();
				long length = useUnit.getLength();

				// The use unit's offset is a position in the source, the previous version of the
				// file.
				source.seek(offset);

				byte buffer[] = new byte[BUFFER_SIZE];
				int byteRead;
	
				while (length > 0)
				{
					// Reads at most 32 KiB per pass. The cast is safe because the value is never
					// more than buffer.length.
					byteRead = source.read(buffer, 0, (int) Math.min(length, buffer.length));
					
					if (byteRead != -1)
					{
						if (infoEnabled2) {
							System.out.println (
							"[MergeDeltaToFullGenerator.emitUnit] DeltaUnit.Use " +
							"lFullFileSize=" + fullFileSize + "(" + NumberUtil.formatSize (fullFileSize) + ")" +
							", lOffset=" + offset + "(" + NumberUtil.formatSize (offset) + ")" +
							", lLength=" + length + "(" + NumberUtil.formatSize (length) + ")" +
							", iRead=" + byteRead + "(" + NumberUtil.formatSize ((long) byteRead) + ")");
						}
	
						output.write (buffer, 0, byteRead);
						fullFileSize += byteRead;
						length -= byteRead;
					}
					else if (byteRead == -1)			//no more read
					{
						// A source that ends before the unit's length is covered is an error.
						throw new IOException("Unexpected end of source before the used range was copied");
					}
				}
			}
		}
		catch (IOException oe) {
			// Every I/O failure is reported with the message that DeltaUnit.readUnit passes
			// through instead of wrapping.
			IOException ioe = new IOException("NotInGZipFormat");
			ioe.initCause(oe);
			throw ioe;
		}	
	}
}
