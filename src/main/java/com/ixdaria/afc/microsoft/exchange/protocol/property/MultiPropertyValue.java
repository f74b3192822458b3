/*
 * Base for property values that hold a list of element values. Subclasses turn each element's raw
 * bytes into a value with parseValue, and readValues collects those elements from a
 * StreamProvider.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class MultiPropertyValue<I extends PropertyValue<?>, M extends MultiPropertyValue<?, ?>>
		extends StreamPropertyValue<M>
{
	
	public abstract M parseList(EndianCodec codec, List<I> values);
	
	public abstract List<I> getValues() throws IOException;
	
	protected abstract I parseValue(EndianCodec codec, byte[] bytes);
	
	protected List<I> readValues(StreamProvider prop) throws IOException
	{
		List<I> values = new LinkedList<I>();
		// Each openStream call yields the next element, and a null stream ends the loop, so a
		// provider with no streams gives an empty list.
		while ( true )
		{
			ByteSource stream = prop.openStream();
			if ( stream == null )
				break;
			I value = parseValue(prop.getCodec(), stream.readAll());
			values.add(value);
		}
		return values;
	}

}
