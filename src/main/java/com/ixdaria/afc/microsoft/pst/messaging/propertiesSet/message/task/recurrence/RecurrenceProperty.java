/*
 * Publishes the serialized recurrence as a binary property. getProperties appends an entry tagged
 * taskBinaryTag33046 to the inherited list, and that entry's bytes come from toBytes, which is
 * rebuilt on every call.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.cbs.BinaryProperty;
import com.ixdaria.cbs.PropertyProvider;

import java.util.List;

public abstract class RecurrenceProperty extends PropertyProvider
{

	public abstract byte[] toBytes( );

	@Override
	public List<PropertyBinding<?>> getProperties( ) throws Exception
	{
		List list = super.getProperties( );

		// The entry is appended after the inherited properties, so it is the last element of the
		// returned list.
		list.add( new IdPropertyBinding( PropertyConstants.taskBinaryTag33046, new BinaryProperty( nodeFactory, toBytes( ) ) ) );

		return list;
	}

}
