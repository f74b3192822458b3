/*
 * Writes a fixed-size file block whose content comes from a subclass and whose last 16 bytes hold
 * a trailer. The total size is padded to a multiple of 64.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.FileBlock;
import com.ixdaria.afc.microsoft.pst.PstOutput;
import com.ixdaria.afc.microsoft.pst.ndb.DataNode;

import java.io.IOException;

public abstract class PageBlock extends FileBlock
{
	protected BlockTrailer trailer;

	public PageBlock(DataNode node) {
		// The trailer's stored value starts at getHeaderSize, which is zero unless a subclass
		// overrides it.
		trailer = new BlockTrailer(this, (short) getHeaderSize(), node);
	}

	public DataNode getNode() {
		return (DataNode) trailer.getNode();
	}

	protected int getHeaderSize() {
		return 0;
	}

	abstract protected int getDataSize();

	public abstract byte[] getData();

	public abstract int getContentLength();

	@Override
	public int getSize() {
		return alignSize(getContentLength());
	}

	// Rounds the content plus the 16-byte trailer up to a multiple of 64 bytes
	protected static int alignSize(int size) {
		// For 100 bytes of content, 116 >> 6 gives 1 and the remainder of 52 adds one more block,
		// so the size is 128. For 48 bytes the sum is exactly 64, and for 0 bytes the result is
		// still 64.
		int blocks = (size + 16) >> 6;
		if (((size + 16) & 0x3F) > 0) blocks++;

		return blocks << 6;
	}

	@Override
	public void write(PstOutput stream, long offset) throws IOException {
		byte[] data = writeBytes(stream, offset, getData());
		// The trailer goes in the final 16 bytes of the aligned block and is built from the bytes
		// writeBytes returned, so overriding writeBytes changes what the trailer sees.
		stream.write(offset + getSize() - 16, trailer.buildTrailer(offset, data, getContentLength()));
	}

	protected byte[] writeBytes(PstOutput stream, long offset, byte[] data) throws IOException {
		stream.write(offset, data);
		return data;
	}
}
