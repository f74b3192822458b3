/*
 * Lays out a property block as a heap node. Each property becomes an 8-byte keyed entry whose
 * offset field holds either an inline-encoded value or the id of a separate heap allocation.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.pst.PstContext;
import com.ixdaria.afc.microsoft.pst.PstException;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapNodeBuilder;

import java.io.IOException;

public class BlockWriter
extends HeapNodeBuilder<PropertyBlock>
{
	BlockWriter(PstContext context)
	{
		super(context, (byte)-68);

		add(new PropertyBlock());
	}

	private void writeProperty(PropertyValueEntry block)
	throws PstException, IOException
	{
		// Space is checked against the size getPropertySize reports, before the value is encoded
		// or allocated.
		if (!hasRoom(getPropertySize(block)))
		{
			flush();
		}

		PropertyTag property = block.getProperty();
		int offset;

		try
		{
			offset = valueEncoder.encodeInline(block);
		}
		catch (PstException e)
		{
			// value does not fit inline, so it goes to a heap allocation
			offset = allocate(block.getData()).getId();
		}

		add(new KeyedFixedEntry(property.getPropertyId(), property.getPropertyType().getId(), offset));
	}

	public long getPropertySize(PropertyValueEntry block)
	{
		if (block.canHold(valueEncoder.getInlineLimit()))
		{
			// An inline value costs only the 8-byte entry; otherwise the allocation's size is
			// added to it.
			return 8;
		}
		else
		{
			return 8 + getAllocationSize(block.getData());
		}
	}
}
