/*
 * Fixed-size binary record of record type 4, holding three ints read and written in the order
 * fileNo, chunkNo, seqNo, 12 bytes in all.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteArrayUtil;

public class ShortInfo implements BinaryRecord
{
	 int fileNo;
	 int chunkNo;
	 int seqNo;

	public ShortInfo()
	{
		// The default fileNo is -1, with zero chunk and sequence numbers.
		this(-1, 0, 0);
	}

	public ShortInfo(int fileNo, int chunkNo, int seqNo)
	{
		this.fileNo = fileNo;
		this.chunkNo = chunkNo;
		this.seqNo = seqNo;
	}

	@Override
	public void readFrom(byte[] buffer, int offset)
	{
		this.fileNo = ByteArrayUtil.readInt(buffer, offset);
		offset += 4;
		this.chunkNo = ByteArrayUtil.readInt(buffer, offset);
		offset += 4;
		this.seqNo = ByteArrayUtil.readInt(buffer, offset);
	}

	@Override
	public void writeTo(byte[] buffer, int offset)
	{
		// The offset returned by each writeInt feeds the next write, matching the four-byte steps
		// in readFrom.
		offset = ByteArrayUtil.writeInt(this.fileNo, buffer, offset);
		offset = ByteArrayUtil.writeInt(this.chunkNo, buffer, offset);
		offset = ByteArrayUtil.writeInt(this.seqNo, buffer, offset);
	}

	@Override
	public int getRecordType()
	{
		return 4;
	}

	public ShortInfo createEmpty()
	{
		return new ShortInfo();
	}

	@Override
	public BinaryRecord newInstance()
	{
		return createEmpty();
	}
}
