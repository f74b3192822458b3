/*
 * Parses tagged property records from the wrapped stream until it reads a -1 tag, the filter is
 * cancelled, or input ends. Each record starts with a 32-bit tag. Marker tags are skipped, and
 * meta-property values are read and then dropped. Any other tag becomes a property id whose type
 * controls how the value is read. Only fixed-size properties are offered to the filter, which may
 * keep the value buffer.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ExchangeProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.FixedSizeProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.FixedSizePropertyId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiValueProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiValuePropertyId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.VariableSizeProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.VariableSizePropertyId;
import com.ixdaria.afc.microsoft.fts.FTSMarker;
import com.ixdaria.afc.microsoft.fts.FTSMetaPropertyType;
import com.ixdaria.afc.microsoft.fts.FTSStreamReader;
import com.ixdaria.cbs.PropertyFilter;

import java.io.EOFException;
import java.io.InputStream;

public class ExchangePropertyReader extends FTSStreamReader
{

	public ExchangePropertyReader(InputStream in, int bufferSize)
	{
		super(in, bufferSize);

	}

	public void readProperties(PropertyFilter filter) throws Exception
	{
		try
		{
			while(true)
			{
				// Cancellation is checked before each tag is read, so reading stops between
				// records and never partway through a value.
				if(filter != null && filter.isCancelled())
				{
					break;
				}

				int propIdSize = dataInput.readInt();

				if(propIdSize == -1)
				{
					break;
				}

				// A marker has no value after it, so the loop goes straight to the next tag.
				if(FTSMarker.parse(propIdSize) != null)
				{
					continue;
				}

				FTSMetaPropertyType metaProperty = FTSMetaPropertyType.parse(propIdSize);
				if(metaProperty != null)
				{
					// The low 16 bits of the tag give the value type; for example, tag 0x12345678
					// yields 0x5678.
					PropertyType metaPropertyType = PropertyType.parse((short) (propIdSize & 0xFFFF));
					// The value must still be read to keep the stream aligned on the next tag, and
					// it is freed at once because nothing uses it.
					readPropertyValue(metaPropertyType).free();

					continue;
				}

				PropertyId propId = readPropertyId(propIdSize);

				// The type carried by the id decides how many bytes are read and how they are
				// decoded.
				PropertyValue propValue = readPropertyValue(propId.getType());

				ExchangeProperty exProperty = null;
				if(propId instanceof FixedSizePropertyId)
				{
					exProperty = new FixedSizeProperty((FixedSizePropertyId) propId, propValue);
				}
				else if(propId instanceof VariableSizePropertyId)
				{
					exProperty = new VariableSizeProperty((VariableSizePropertyId) propId, propValue);
				}
				else if(propId instanceof MultiValuePropertyId)
				{
					exProperty = new MultiValueProperty((MultiValuePropertyId) propId, propValue);
				}

				if(exProperty != null)
				{
					// The filter's consume is called only when a filter exists and the property is
					// fixed-size. A false return frees the buffer here, as do the other cases.
					if(filter == null || !(exProperty instanceof FixedSizeProperty) || !filter.consume(exProperty))
					{
						// Free the value buffer unless the filter consumed the property
						propValue.free();
					}
				}
			}
		}
		catch(EOFException e)
		{
			// Normal
		}

	}

}
