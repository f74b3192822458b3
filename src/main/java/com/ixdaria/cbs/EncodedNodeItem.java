/*
 * Turns a payload, a label and up to three NodeIds into bindings. The label and payload are always
 * written. Each non-null node becomes a binary value that prefixes the payload to the node's
 * encoding. A fixed zero integer is written last. The constructor registers the same tags in the
 * inherited excludedProperties set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class EncodedNodeItem extends ContactPropertyBase
{
	private byte[] payload;
	private String label;
	private NodeId nodeOne;
	private NodeId nodeTwo;
	private NodeId nodeThree;

	/**
	 * The six tags added to excludedProperties are exactly the six that getProperties writes
	 * itself.
	 */
	public EncodedNodeItem(byte[] payload, String label, NodeId nodeOne, NodeId nodeTwo, NodeId nodeThree)
	{
		this.payload = payload;
		this.label = label;
		this.nodeOne = nodeOne;
		this.nodeTwo = nodeTwo;
		this.nodeThree = nodeThree;
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.binaryTag4089);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.stringTag12289);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.entryIdBinaryTag);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.binaryTag13795);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.binaryTag13799);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.int32Tag26623);
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws UnsupportedEncodingException
	{
		List<PropertyBinding<?>> result = super.getProperties();

		result.add(new ShortPropertyBinding(PropertyConstants.stringTag12289, new StringValue2(this.itemKind, this.label)));
		result.add(new ShortPropertyBinding(PropertyConstants.binaryTag4089, new BinaryProperty(this.itemKind, this.payload)));

		// Each node is optional and goes under its own binary tag; a null node simply omits that
		// binding.
		if (this.nodeOne != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.entryIdBinaryTag, new BinaryProperty(this.itemKind, this.encodeNode(this.nodeOne))));
		}

		if (this.nodeTwo != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.binaryTag13795, new BinaryProperty(this.itemKind, this.encodeNode(this.nodeTwo))));
		}

		if (this.nodeThree != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.binaryTag13799, new BinaryProperty(this.itemKind, this.encodeNode(this.nodeThree))));
		}

		// Always written, with a fixed value of zero.
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag26623, new Integer32Property(this.itemKind, 0)));

		return result;
	}

	private byte[] encodeNode(NodeId node)
	{
		// The value is a leading 0, then the whole payload, then the node's own encoding, so one
		// payload prefixes all three node values.
		PstVariableByteArray array = new PstVariableByteArray();

		array.append(0);
		array.append(this.payload);
		array.append(node.encode());

		return array.toByteArray();
	}
}
