package com.ixdaria.sharepoint;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class ItemStreamReader2
extends FtsPropertyReader
{
	/**
	 * Constructor
	 * 
	 * @param in  the input stream
	 * @param bufferSize  the buffer size
	 */
	public ItemStreamReader2(InputStream in, int bufferSize)
	{
		super(in, bufferSize);
	}

	/**
	 * Reads all the data from the item stream.
	 * 
	 * @param filter  the filter (optional)
	 * @throws IOException  if an I/O error has occurred
	 */
	public void readAll(MailBodyFilter filter)
		throws IOException
	{
		try
		{
			// Reading stops once the filter reports ignored, at code -1, or at EOFException.
			while (filter == null || !filter.isIgnored())
			{
				int code = reader.read();
				if (code == -1) break;

				// Markers carry no value, so nothing more is read.
				if (SyncMarker.fromCode(code) != null)
				{
					// skip the synchronization marker
					continue;
				}
				// A meta tag takes its value type from the low 16 bits of the code; the value is
				// read and then skipped.
				if (MetaTag.fromCode(code) != null)
				{
					// skip the meta tag
					PropValue pv = readPropertyValue(PropertyType.fromCode((short)(code & 0xFFFF)));
					pv.skip();
					continue;
				}

				PropTag pt = parseProperty(code);
				PropValue pv = readPropertyValue(pt.getType());

				PropertyPair prop = null;
				if (pt instanceof PropertyTag)
				{
					prop = new PropertyRow((PropertyTag)pt, pv);
				}
				else if (pt instanceof NamedPropIdTag)
				{
					prop = new NamedPropIdRow((NamedPropIdTag)pt, pv);
				}
				else if (pt instanceof NamedPropNameTag)
				{
					prop = new NamedPropNameRow((NamedPropNameTag)pt, pv);
				}

				// process the property with filter to obtain the required output
				if (prop == null || filter != null && prop instanceof PropertyRow && filter.process(prop))
				{
					// A value taken by the filter is not skipped again. Named properties never
					// reach the filter, and without a filter every value is skipped.
					continue;
				}
				// skip the input
				pv.skip();
			}
		}
		catch (EOFException e)
		{
			// end of stream reached
		}
	}

}  // end of ItemStreamReader2
