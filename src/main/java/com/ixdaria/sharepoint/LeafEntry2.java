/*
 * Leaf record mapping a node key to its data and sub block ids.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

/**
 * BTNODE sq, btyp = 00 {btree, leaf}, cb = 24 bytes, cLevel = 0, key, data, sub
 */

public class LeafEntry2 extends SortableRecord
{
	private PstOffsetField dataBid;
	private PstOffsetField subBid;

	protected LeafEntry2(NodeId key, PstOffsetField dataBid, PstOffsetField subBid)
	{
		super(key);

		// A null id is written as offset 0, so both fields always appear in the output.
		this.dataBid = dataBid != null ? dataBid : PstOffsetField.create(0L);
		this.subBid = subBid != null ? subBid : PstOffsetField.create(0L);
	}

	@Override
	protected void writeFields(VariableByteArray vba)
	{
		// The parent writes the key first, then this writes the data offset and the sub offset.
		super.writeFields(vba);

		vba.write(dataBid.getOffset());
		vba.write(subBid.getOffset());
	}
}
