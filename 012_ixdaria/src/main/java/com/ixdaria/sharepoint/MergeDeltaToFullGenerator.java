/*
 * Rebuilds a full file from delta units, writing to the output stream it holds. Append units write
 * their own inline bytes. Use units copy a byte range read from the seekable source. The output
 * stream and the running size in fullFileSize are shared by every unit handled. generateTo
 * replaces the output stream, runs the base class generation, and then closes the stream.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableSource;
import com.ixdaria.afc.util.ByteSizeFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MergeDeltaToFullGenerator extends DeltaGenerator implements DeltaFileSource
{
	private final int BUFFER_SIZE = 32 * 1024;
	
	protected SeekableSource source;
	private OutputStream output;

	private long fullFileSize = 0;

	public MergeDeltaToFullGenerator(
									SeekableSource source,
									OutputStream output,
									DeltaContext context,
									ArrayList commonSigList,
									boolean lowUseCPU
	)
	{
		super(context, commonSigList, lowUseCPU);
		this.source = source;
		this.output = output;
	}


	/**
	 * Generates the full file.
	 *
	 * @param out output stream for the full file; it is closed afterwards.
	 * @exception IOException if an IO error occurs
	 */
	public void generateTo(OutputStream out) throws IOException
	{
		// emitUnit and writeRandomBytes write to this field, so it must be set before generation
		// starts.
		this.output = out;
		boolean ok = false;
		try
		{
			super.generate();
			ok = true;
		}
		finally
		{
			// A close failure is rethrown only after a successful generation, so it never hides
			// the exception thrown by generate.
			try
			{
				out.close();
			}
			catch (IOException e)
			{
				if (ok) throw e;
			}
		}
	}

	@Override
	public void emitUnit(DeltaUnit unit) throws IOException
	{
		// With no output stream set, every unit is dropped without being written.
		if (output == null)
			return;
		String s = "[MergeDeltaToFullGenerator.emitUnit] ";
		if (unit instanceof DeltaCloseUnit)
		{
			if (DeltaFileSource.DEBUG) System.out.println(s + "DeltaUnit.Close");
			return;
		}

		if (unit instanceof com.ixdaria.sharepoint.DeltaAppendUnit)
		{
			DeltaAppendUnit unit2 = (DeltaAppendUnit) unit;

			int dataLength = unit2.getDataLength();
			int dataOffset = unit2.getDataOffset();
			byte[] bData = unit2.getData();

			if (DeltaFileSource.DEBUG)
			{
				long length = unit2.getLength();
				long offset = unit2.getOffset();
				System.out.println(s + "DeltaUnit.Append lFullFileSize=" + fullFileSize + "(" + ByteSizeFormat.format(fullFileSize) + "), iDataOffset=" + dataOffset + "(" + ByteSizeFormat.format((long) dataOffset) + "), "
									+ "iDataLength=" + dataLength + "(" + ByteSizeFormat.format((long) dataLength) + "), lOffset=" + offset + "(" + ByteSizeFormat.format(offset) + "), "
									+ "lLength=" + length + "(" + ByteSizeFormat.format(length) + ")");
			}

			output.write(bData, dataOffset, dataLength);
			fullFileSize += Math.min(bData.length - dataOffset, dataLength);
		}
		else if (unit instanceof com.ixdaria.sharepoint.DeltaUseUnit)
		{

			DeltaUseUnit unit3 = (DeltaUseUnit) unit;
			long length = unit3.getLength();
			long offset = unit3.getOffset();

			// Copy the used range of the source into the full file.
			try
			{
				// A failed seek or read is replaced by a new IOException with a fixed message, and
				// the original exception is not attached.
				source.seek(offset);
			}
			catch (IOException ex)
			{
				throw new IOException("NotInGZipFormat");
			}

			int iRead;
			// A new buffer is allocated for each use unit.
			byte[] buffer = new byte[BUFFER_SIZE];

			while (length > 0)
			{
				try
				{
					// Each read is capped at the bytes still owed for the range, so the copy stops
					// exactly at its end. For example, a length of 40000 reads 32768 bytes and
					// then 7232.
					iRead = source.read(buffer, 0, (int) Math.min(length, buffer.length));
				}
				catch (IOException ex)
				{
					throw new IOException("NotInGZipFormat");
				}
				if (iRead == -1)
				{
					// Hitting end of stream before the range is covered is an error.
					throw new IOException("Unexpected end of source before the used range was copied");
				}
				if (DeltaFileSource.DEBUG) System.out.println(s + "DeltaUnit.Use lFullFileSize=" + fullFileSize + "(" + ByteSizeFormat.format(fullFileSize) + "), lOffset=" + offset + "(" + ByteSizeFormat.format(offset) + "), "
									+ "lLength=" + length + "(" + ByteSizeFormat.format(length) + "), iRead=" + iRead + "(" + ByteSizeFormat.format((long) iRead) + ")");
				output.write(buffer, 0, iRead);
				fullFileSize += iRead;
				length -= iRead;
			}

		}
	}

	/**
	 * Writes the given number of random bytes to the output.
	 */
	@Override
	public void writeRandomBytes(long remaining) throws IOException
	{
		int iRead;
		while (remaining > 0)
		{
			// Random bytes are written in chunks of at most BUFFER_SIZE. For example, 70000 bytes
			// go out as 32768, 32768 and then 4464. fullFileSize is not updated here.
			iRead = (int) Math.min(remaining, BUFFER_SIZE);
			byte[] buffer = new byte[iRead];

			Random random = new Random();
			random.nextBytes(buffer);
			output.write(buffer);
			remaining -= iRead;
		}
	}
}
