/*
 * Describes an entry record as a list of properties. The constructor registers six tags with
 * AbstractPropertyBuilder, and buildProperties emits the display name, the entry id, up to three
 * serialized node indexes and a zero entry-flags value. Each node index is encoded together with
 * the record's entry id by serializeIndex.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;
import com.ixdaria.afc.microsoft.pst.ByteBuilder;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndex;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PstEntryRecord extends AbstractPropertyBuilder
{

	private byte[] entryId;

	private String displayName;

	private NodeIndex nodeIndex;

	private NodeIndex secondaryNodeIndex;

	private NodeIndex tertiaryNodeIndex;

	public PstEntryRecord(byte[] entryId, String displayName, NodeIndex nodeIndex, NodeIndex secondaryNodeIndex, NodeIndex tertiaryNodeIndex)
	{
		this.entryId = entryId;
		this.displayName = displayName;
		this.nodeIndex = nodeIndex;
		this.secondaryNodeIndex = secondaryNodeIndex;
		this.tertiaryNodeIndex = tertiaryNodeIndex;

		// All six tags are registered here, although up to three of them yield no property when
		// the matching index is null.
		properties.add(PropertyTag.ENTRY_ID);
		properties.add(PropertyTag.DISPLAY_NAME);
		properties.add(PropertyTag.NODE_INDEX);
		properties.add(PropertyTag.SECONDARY_NODE_INDEX);
		properties.add(PropertyTag.TERTIARY_NODE_INDEX);
		properties.add(PropertyTag.ENTRY_FLAGS);
	}

	@Override
	public List<Property> buildProperties() throws UnsupportedEncodingException
	{
		List<Property> list = super.buildProperties();

		// The display name is added before the entry id, the reverse of the registration order in
		// the constructor.
		list.add(new TaggedProperty(PropertyTag.DISPLAY_NAME, new StringProperty(propertyContext, displayName)));
		list.add(new TaggedProperty(PropertyTag.ENTRY_ID, new BinaryProperty(propertyContext, entryId)));
		// A null index is skipped, so this method adds between three and six properties of its
		// own.
		if (nodeIndex != null) list.add(new TaggedProperty(PropertyTag.NODE_INDEX, new BinaryProperty(propertyContext, serializeIndex(nodeIndex))));
		if (secondaryNodeIndex != null) list.add(new TaggedProperty(PropertyTag.SECONDARY_NODE_INDEX, new BinaryProperty(propertyContext, serializeIndex(secondaryNodeIndex))));
		if (tertiaryNodeIndex != null) list.add(new TaggedProperty(PropertyTag.TERTIARY_NODE_INDEX, new BinaryProperty(propertyContext, serializeIndex(tertiaryNodeIndex))));

		// Entry flags are always written as zero.
		list.add(new TaggedProperty(PropertyTag.ENTRY_FLAGS, new IntegerProperty(propertyContext, 0)));

		return list;
	}

	private byte[] serializeIndex(NodeIndex index)
	{
		ByteBuilder buffer = new ByteBuilder();
		// The layout is a leading zero value, then the full entry id, then the node id taken from
		// the index.
		buffer.append(0);
		buffer.append(entryId);
		buffer.append(index.getNid());
		return buffer.toByteArray();
	}
}
