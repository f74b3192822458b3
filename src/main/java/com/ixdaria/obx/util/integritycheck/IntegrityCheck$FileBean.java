/*
 * Stores a file's name, size, directory flag and cloud destination index as a B+-tree value. write
 * and parseBytes use the same field order: string, long, one flag byte, int.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import lombok.SneakyThrows;

public class IntegrityCheck$FileBean extends IBptree$SimpleValue implements com.ixdaria.afc.db.bdb2.IBptree$IValue
{
	private String name;
	private long size;
	boolean dir;
	private int dest2CloudIdx;

	public IntegrityCheck$FileBean()
	{
	}

	public IntegrityCheck$FileBean(String name, long size, boolean dir, int dest2CloudIdx)
	{
		this.name = name;
		this.size = size;
		this.dir = dir;
		this.dest2CloudIdx = dest2CloudIdx;
	}

	public String getName()
	{
		return name;
	}

	public long getSize()
	{
		return size;
	}

	public boolean isDir()
	{
		return dir;
	}

	public int getDest2CloudIdx()
	{
		return dest2CloudIdx;
	}

	@Override
	public int write(ByteStream odOut)
	{
		odOut.writeString(getName());
		odOut.writeLong(getSize());
		// The directory flag takes one byte, 1 for true and 0 for false; parseBytes treats only 1
		// as true.
		byte value = dir ? (byte)1 : (byte)0;
		odOut.writeByte(value);
		odOut.writeInt(dest2CloudIdx);
		return odOut.getLength();
	}

	@Override
	public IntegrityCheck$FileBean copy()
	{
		return new IntegrityCheck$FileBean(name, size, dir, dest2CloudIdx);
	}

	@Override
	@SneakyThrows
	public int parseBytes(byte[] b, int offset, int length)
	{
		int iIdx = offset;
		StringBuffer buf = new StringBuffer(1024);
		int iOffset = offset;
		try
		{
			// parseString returns the index just past the string, from which the long and then the
			// int are read.
			iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", buf);
			this.name = buf.toString();
			this.size = NumberUtil.readLong(b, iIdx, true);
			iIdx += 8;
			byte value = b[iIdx++];
			this.dir = value == 1;
			this.dest2CloudIdx = NumberUtil.readInt(b, iIdx, true);
			iIdx += 4;
		}
		catch (Exception e)
		{
			// Any parsing error, such as reading past the array, is rethrown as BptreeException;
			// @SneakyThrows lets it escape without a throws clause.
			throw new BptreeException("[FileBean.parse] Error='" + e.getMessage() + "'", e);
		}
		// The end index must stay within offset plus length; for example, offset 10 and length 20
		// allow iIdx up to 30.
		if (iIdx > (length + iOffset))
			throw new BptreeException("[FileBean.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (length + iOffset));
		// Returns the index just past this value, where the next value starts.
		return iIdx;
	}

}
