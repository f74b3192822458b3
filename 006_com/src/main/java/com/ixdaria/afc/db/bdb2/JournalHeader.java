/*
 * Reads and writes the fixed-size header at offset 0 of a journal file, laid out as magic, type
 * byte, low sequence, high sequence, then reserved zero bytes. With the 10-byte magic, headerSize
 * is 10 + 1 + 8 + 8 + 231 = 258 bytes. JournalFile updates the low and high sequences and rewrites
 * the header through saveBlock.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

public class JournalHeader
	implements IBptreeConstants, IJournalBlock
{
	public static final byte[] magic = "IxdariaJRN".getBytes();

	private byte blockType = 1;
	private long lowSeq;
	private long highSeq;

	private static final byte[] reserved = new byte[231];
	public static final int headerSize = magic.length + 1 + 8 + 8 + reserved.length; // Magic code + Type + Low seq + High seq + Reserved bytes

	private JournalFile journal;

	public JournalHeader( JournalFile journal, byte type, long lowSeq, long highSeq )
	{
		this.journal = journal;
		blockType = type;
		this.lowSeq = lowSeq;
		this.highSeq = highSeq;
	}

	public JournalHeader( JournalFile journal )
	{
		this.journal = journal;
		blockType = 1;
		this.lowSeq = -1;
		this.highSeq = -1;
	}

	@Override
	public int writeTo( BinaryStream out )
	{
		return writeHeader( out, 0 );
	}

	/**
	 * Ignores currentOffset and returns the stream's total size afterwards.
	 */
	public int writeHeader( BinaryStream out, int currentOffset )
	{
		out.writeBytes( magic );
		out.writeByte( blockType );
		out.writeLong( lowSeq );
		out.writeLong( highSeq );
		out.writeBytes( reserved );

		return out.size();
	}

	/**
	 * Reads from position 0 of the owning journal's file. A magic mismatch throws, and on success
	 * it returns headerSize.
	 */
	public int readHeader()
		throws BdbException
	{
		byte[] buf = new byte[headerSize];

		BufferedRandomAccessFile file = journal.getFile();
		file.seek( 0 );
		file.read( buf, 0, headerSize );

		int offset = 0;

		for ( int i = 0; i < magic.length; i++ )
		{
			if ( buf[i] != magic[i] )
				throw new BdbException( "[JournalFile.parseHeader] MAGIC_STRING is incorrect" );

			offset++;
		}

		blockType = buf[offset];

		offset++;
		lowSeq = NumberUtil.readLong( buf, offset, true );

		offset += 8;

		highSeq = NumberUtil.readLong( buf, offset, true );

		offset += 8;
		offset += reserved.length;

		return offset;
	}

	public long getLowSeq()
	{
		return lowSeq;
	}

	public void setLowSeq( long lowSeq )
	{
		this.lowSeq = lowSeq;
	}

	public long getHighSeq()
	{
		return highSeq;
	}

	public void setHighSeq( long highSeq )
	{
		this.highSeq = highSeq;
	}

	/**
	 * Returns 0 whatever the stored blockType is, which is what makes saveBlock write this header
	 * at offset 0.
	 */
	@Override
	public int getType()
	{
		return 0;
	}
}
