/*
 * Serialises a message entry id as four zero bytes, then the data slice, then the key node id,
 * with each part written by its own writeTo.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class MessageEntryId
        extends EntryId
{
	private static final byte[] zeros = {0x00, 0x00, 0x00, 0x00};
	private NodeId keyId;
	private ByteSlice data;

	public MessageEntryId(NodeId keyId,
	                      ByteSlice data
	)
	{
		this.keyId = keyId;
		this.data = data;
	}

	@Override
	public byte[] toBytes()
	{
		VariableByteArray wb = new VariableByteArray();
		wb.writeBytes(zeros);
		data.writeTo(wb);
		keyId.writeTo(wb);
		return wb.toBytes();
	}
}
