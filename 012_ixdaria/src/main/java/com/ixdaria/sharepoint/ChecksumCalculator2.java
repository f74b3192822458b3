/*
 * Builds the 16-byte trailer of a page from four parts in order: subclass fields, a signature from
 * the file offset, a CRC of the payload, and the block id. computeSignatureFor derives signatures
 * for subclasses from a page type code.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class ChecksumCalculator2
{
	protected FileOffsetField node;

	protected ChecksumCalculator2(FileOffsetField node)
	{
		this.node = node;
	}

	public FileOffsetField getNode()
	{
		return node;
	}

	protected abstract short computeSignature(long fileOffset) throws IOException;

	protected abstract void writeFields(VariableByteArray vba);

	public byte[] getDataBytes(long fileOffset, byte[] data, int dataLen) throws IOException
	{
		VariableByteArray vba = new VariableByteArray();

		writeFields(vba);

		vba.write(computeSignature(fileOffset));

		vba.write((int) CrcCalculator.compute(data, dataLen));

		node.write(vba);

		// The parts must add to exactly 16 bytes, the space TrailedBlock reserves at the page end;
		// any other size throws.
		if (vba.size() != 16)
		{
			throw new RuntimeException("[Trailer.getDataBytes] Un-expected data len: " + vba.size());
		}

		return vba.toByteArray();
	}

	public static short computeSignatureFor(int btype, IndexField nidmbid, FileOffsetField bid) throws IOException
	{
		switch (btype)
		{
			case -128:
			case -127:
			case -122:
			{
				// Only the low 32 bits count. For offset 0x12345678 XORed with 0, the high half
				// 0x1234 XORed with the low half 0x5678 gives 0x444C.
				long _bid = bid.getOffset();
				_bid = _bid ^ nidmbid.getValue();
				long sig = (short) (_bid >> 16) ^ (short) _bid;
				return (short) sig;
			}
			// These type codes yield a signature of 0; any code outside both groups throws
			// IOException.
			case -126:
			case -125:
			case -124:
			case -123:
				return 0;
			default:
			{
				throw new IOException("[Trailer.computeSig] Invalid page type.");
			}
		}
	}

}
