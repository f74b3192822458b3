/*
 * One sidecar record. encode writes type, sourceOffset, targetOffset and length, in that order,
 * into 4 + 8 + 8 + 8 = 28 bytes and returns the offset just past them. toString joins the four
 * values with commas.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.util.StringUtil;

public class DeltaRecord
{
	private int type;
	private long sourceOffset;
	private long targetOffset;
	private long length;
	
	public DeltaRecord()
	{
	}
	
	public DeltaRecord(int type, long sourceOffset, long targetOffset, long length)
	{
		this.type = type;
		this.sourceOffset = sourceOffset;
		this.targetOffset = targetOffset;
		this.length = length;
	}
	
	public static int getRecordSize()
	{
		return 4 + 8 + 8 + 8;
	}
	
	/**
	 * buf must have at least 28 bytes available from off.
	 */
	public int encode(byte[] buf, int off)
	{
		off = BinaryUtil.writeInt(type, buf, off, true);
		off = BinaryUtil.writeLong8(sourceOffset, buf, off, true);
		off = BinaryUtil.writeLong8(targetOffset, buf, off, true);
		off = BinaryUtil.writeLong8(length, buf, off, true);
		
		return off;
	}
	
	@Override
	public String toString()
	{
		String s = StringUtil.merge(new String[] {Integer.toString(type), Long.toString(sourceOffset), Long.toString(targetOffset), Long.toString(length)}, ",");
		return s;
	}
}
