/*
 * Fixed-size header at offset 0 of each journal file: magic bytes, a version byte, and the first
 * and last sequence held in the file, followed by zero-filled reserved bytes. JournalFile rewrites
 * it in place after each entry and reads it to learn which sequences a file covers. A value of -1
 * in both sequence fields marks a file with no entries yet.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.io.RandomAccessStore;
import com.ixdaria.afc.util.ByteUtil;

public class JournalHeader implements IBptreeConstants, IJournalBlock
{
	public final static byte[] MAGIC_BYTES = "IxdariaJRN".getBytes();

	private byte version = 1;

	private long firstSeq;
	private long lastSeq;

	private final static byte[] reserved = new byte[231];

	/**
	 * With the ten magic bytes this comes to 10 + 1 + 8 + 8 + 231 = 258 bytes, the offset where
	 * the first entry starts.
	 */
	public final static int HEADER_SIZE = MAGIC_BYTES.length + 1 + 8 + 8 + reserved.length;

	private JournalFile journal;

	public JournalHeader(JournalFile journal, byte version, long firstSeq, long lastSeq)
	{
		this.journal = journal;
		this.version = version;
		this.firstSeq = firstSeq;
		this.lastSeq = lastSeq;
	}

	public JournalHeader(JournalFile journal)
	{
		this.journal = journal;

		this.version = 1;

		this.firstSeq = -1;
		this.lastSeq = -1;
	}

	@Override
	public int writeTo(ByteStream colors)
	{
		return this.writeHeader(colors, 0);
	}

	/**
	 * blockSize is ignored, because the header always has the same length.
	 */
	public int writeHeader(ByteStream colors, int blockSize)
	{
		// MAGIC BYTES
		colors.write(MAGIC_BYTES);

		// Version 1 byte
		colors.write(this.version);

		// First Seq num 8 bytes
		colors.write(this.firstSeq);

		// Last Seq num 8 bytes
		colors.write(this.lastSeq);

		// Reserved 231 bytes
		colors.write(reserved);

		return colors.getDataSize();
	}

	public int readHeader() throws BptreeException
	{
		// Reads the header from offset 0 of the journal's current store and returns its length.
		// Wrong magic bytes raise BptreeException before any field is changed.
		byte[] header = new byte[HEADER_SIZE];
		RandomAccessStore raf = journal.getRaf();
		raf.seek(0);
		raf.read(header, 0, HEADER_SIZE);

		int iOffset = 0;

		// MAGIC BYTES
		for (int i = 0; i < MAGIC_BYTES.length; i++)
		{
			if (header[iOffset + i] != MAGIC_BYTES[i])
			{
				throw new BptreeException("[JournalFile.parseHeader] MAGIC_STRING is incorrect");
			}
			else
				continue;
		}
		iOffset += MAGIC_BYTES.length;

		// Version 1 byte
		version = header[iOffset];
		iOffset += 1;

		// First Seq num 8 bytes
		firstSeq = ByteUtil.getLong(header, iOffset, true);
		iOffset += 8;

		// Last Seq num 8 bytes
		lastSeq = ByteUtil.getLong(header, iOffset, true);
		iOffset += 8;

		// Reserved 231 bytes
		iOffset += reserved.length;

		return iOffset;
	}

	public long getFirstSeq()
	{
		return firstSeq;
	}

	public void setFirstSeq(long firstSeq)
	{
		this.firstSeq = firstSeq;
	}

	public long getLastSeq()
	{
		return lastSeq;
	}

	public void setLastSeq(long lastSeq)
	{
		this.lastSeq = lastSeq;
	}

	@Override
	public int getBlockType()
	{
		return 0;
	}

}
