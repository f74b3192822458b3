/*
 * Holds the short value a PageBlock writes into its trailer, tied to the owning block and the data
 * node. It computes the trailer signature from the write offset through the base class helper.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ByteBuilder;
import com.ixdaria.afc.microsoft.pst.ndb.AbstractNode;
import com.ixdaria.afc.microsoft.pst.ndb.BlockTrailerBase;
import com.ixdaria.afc.microsoft.pst.ndb.ByteIndex;

import java.io.IOException;

public class BlockTrailer extends BlockTrailerBase
{
	private short signature;

	protected BlockTrailer(PageBlock owner, short signature, AbstractNode node)
	{
		super(node);
		this.owner = owner;
		this.signature = signature;
	}

	// The block that holds this trailer
	final PageBlock owner;

	/**
	 * Adds the owner's data size to the stored value. PageBlock seeds the value with the header
	 * size, so one call yields header plus data size, and the short compound assignment wraps past
	 * 32767.
	 */
	public void updateSignature()
	{
		signature += owner.getDataSize();
	}

	@Override
	protected short calculateSignature(long offset) throws IOException
	{
		return BlockTrailerBase.computeSignature((byte)0x80, new ByteIndex(offset), node);
	}

	@Override
	protected void writeData(ByteBuilder out)
	{
    	// Writes the stored value, not the one calculateSignature returns.
    	out.append(signature);
    }
}
