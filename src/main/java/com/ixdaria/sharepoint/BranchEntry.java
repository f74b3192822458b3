/*
 * Branch record pairing a node key with a child block id, written as the inherited key fields
 * followed by the child offset.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

/**
 * Key fields followed by the child block id.
 */
public class BranchEntry extends SortableRecord
{
	private PstOffsetField bid;

	protected BranchEntry(NodeId key, PstOffsetField bid)
	{
		super(key);

		this.key = key;
		this.bid = bid;
	}

	@Override
	protected void writeFields(VariableByteArray vba)
	{
		super.writeFields(vba);

		// Comes after super.writeFields, so the child offset always follows the key bytes.
		vba.write(bid.getOffset());
	}
}
