/*
 * Walks a property stream read from FtsParser's reader one code at a time, builds a property entry
 * for each tag, and offers only the tagged entries to a MailBodyHandler. Marker codes are passed
 * over, meta-tag values are read and skipped, and every value the handler does not consume is
 * skipped, so the next read starts at the following property. Reading stops on a -1 code, an
 * EOFException or a handler that reports done.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MailPartReader extends FtsParser
{
    public MailPartReader(InputStream in, int bufferSize)
    {
        super(in, bufferSize);
    }

    /**
     * Reads the mail properties from the stream and passes the tagged ones to the handler.
     */
    public void readParts(MailBodyHandler handler) throws IOException
    {
        int code;
        try
        {
            // With a null handler the loop runs until the stream ends. The same holds for
            // MailBodyHandler, whose isDone is always false.
            while (handler == null || !handler.isDone())
            {
                code = reader.read();
                if (code == -1)
                {
                    return;
                }

                if (FtsMarker.fromCode(code) != null)
                {
                    continue;
                }

                if (FtsMetaTag.fromCode(code) != null)
                {
                    // The property type comes from the low 16 bits of the code, cast to short.
                    PropertyType type = PropertyType.fromCode((short) (code & 0xffff));

                    PropertyValue value = readPropertyValue(type); // it's not used
                    // The unused value must still be skipped; otherwise its bytes would be read as
                    // the next code.
                    value.skip();
                    continue;
                }

                PropertyTag tag = readPropertyTag(code);

                PropertyType type = tag.getValueType();
                PropertyValue value = readPropertyValue(type);

                PropertyEntry property = null;
                if (tag instanceof PropertyTag2)
                {
                    property = new TaggedPropertyValue((PropertyTag2) tag, value);
                }
                else if (tag instanceof NumericNamedProperty)
                {
                    property = new NumericNamedPropertyValue((NumericNamedProperty) tag, value);
                }
                else if (tag instanceof StringNamedProperty)
                {
                    property = new StringNamedPropertyValue((StringNamedProperty) tag, value);
                }

                // Numeric and string named properties are never offered to the handler. When
                // onProperty returns true, the handler has consumed the value and no skip is
                // needed.
                if (property == null || handler != null && property instanceof TaggedPropertyValue && handler.onProperty(property))
                {
                    continue;
                }

                // Reached for named properties and for tagged ones the handler declined.
                value.skip();
            }
        } catch (EOFException err)
        {
            // EOF found
        }
    }
}
