/*
 * Integer key for a B+ tree of download file sets. New keys take numbers from one static generator
 * seeded with 0 and shared by all instances. Keys serialize to four bytes through ByteUtil and are
 * ordered by signed integer comparison.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.adt.SequenceGenerator;
import com.ixdaria.afc.db.bdb.BlockDBConstants;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

public class DownloadFileSetKey implements IBptree$IKey, BlockDBConstants
{
	/**
	 * -1 compares lower than any non-negative key, since compareTo orders by signed value.
	 */
	public static final DownloadFileSetKey INVALID_KEY = new DownloadFileSetKey(-1);

	/** The 007 tree's name for the -1 key: the lowest key, from which getFirst reads the first set. */
	public static final DownloadFileSetKey FIRST = INVALID_KEY;

	private static final SequenceGenerator keyGenerator = new SequenceGenerator(0);

	private int value;

	public DownloadFileSetKey()
	{
		this(keyGenerator.next());
	}

	private DownloadFileSetKey(int value)
	{
		this.value = value;
	}

	@Override
	public ByteStream getBytes()
	{
		// toBytes and toInt both receive true, so writing and parsing use the same byte order.
		byte[] data = ByteUtil.toBytes(value, true);

		ByteStream buff = new ByteStream(data, 0, data.length);
		buff.setDataSize(data.length);

		return buff;
	}

	@Override
	public int parseBytes(byte[] buf, int offset, int length)
	{
		value = ByteUtil.toInt(buf, offset, true);
		// Returns the offset just past the four bytes read; the length argument is not consulted.
		offset += 4;

		return offset;
	}

	@Override
	public int compareTo(IBptree$IKey k2)
	{
		// A key of any other type makes this key compare as greater.
		if (!(k2 instanceof DownloadFileSetKey))
		{
			return 1;
		}

		DownloadFileSetKey v2 = (DownloadFileSetKey) k2;

		if (value < v2.value)
		{
			return -1;
		}
		else if (value > v2.value)
		{
			return 1;
		}

		return 0;
	}

	@Override
	public DownloadFileSetKey copy()
	{
		return new DownloadFileSetKey(value);
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	@Override
	public boolean equals(Object o)
	{
		// A non-key object fails the cast and gives false. A null casts fine, then hits the
		// instanceof check in compareTo, which returns 1, so the result is false.
		try
		{
			return compareTo((DownloadFileSetKey) o) == 0;
		}
		catch (ClassCastException e)
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		// For example, 26 prints as "0x1a" and -1 as "0xffffffff".
		return "0x" + Integer.toHexString(value);
	}
}
