/*
 * Reads an FTS property stream and hands each short-tagged property to a MailBodyPreview callback.
 * process reads 32-bit keys from the inherited stream one at a time. Markers are passed over,
 * meta-property keys have their value read and dropped, and every other key is read as a tag plus
 * a value, then bound according to the tag's class. The loop ends when the callback reports it has
 * stopped, a key of -1 arrives, or the stream throws EOFException. With a null callback it reads
 * until one of the last two happens.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedIdProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedStringProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StringPropertyBinding;
import com.ixdaria.afc.microsoft.fts.FTSMarker;
import com.ixdaria.afc.microsoft.fts.FTSMetaPropertyType;
import com.ixdaria.afc.microsoft.fts.FTSReader;
import com.ixdaria.cbs.MailBodyPreview;

import java.io.EOFException;
import java.io.InputStream;

public class PreviewFTSReader extends FTSReader
{
    public PreviewFTSReader(InputStream in, int codePage)
    {
        super(in, codePage);
    }

    public void process(MailBodyPreview one)
        throws Exception
    {
        for (;;)
        {
            try
            {
                // Checked before each key, so a stop takes effect between properties, never
                // partway through a value.
                if (one != null && one.isStopped()) break;

                int key = stream.readInt();
                if (key == -1) break;

                // Try FTS marker first
                FTSMarker marker = FTSMarker.parse(key);
                if (marker != null) continue;

                // Then try FTS meta packet
                FTSMetaPropertyType smp = FTSMetaPropertyType.parse(key);
                if (smp != null)
                {                    
                    // skip key & value
    				PropertyType keyType = PropertyType.parse((short) (key & 0xFFFF));
    				PropertyValue keyValue = readPropertyValue(keyType);
                    keyValue.getSize();
                    continue;
                }
                
                // Name and value
                PropertyTag propertyTag = readPropertyTag(key);
                
                // Value
                PropertyValue propertyValue = readPropertyValue(propertyTag.getType());
                
                PropertyBinding binding = null;
                
                // Tags of any other class get no binding and are dropped at the null check below.
                if (propertyTag instanceof ShortPropertyTag)
                    binding = new ShortPropertyBinding((ShortPropertyTag) propertyTag, propertyValue);
                else if (propertyTag instanceof NamedIdProperty)
                    binding = new IdPropertyBinding((NamedIdProperty) propertyTag, propertyValue);
                else if (propertyTag instanceof NamedStringProperty)
                    binding = new StringPropertyBinding((NamedStringProperty) propertyTag, propertyValue);

                if (binding == null) continue;

                // Only short property bindings are offered to the preview callback
                if (one != null && binding instanceof ShortPropertyBinding)
                {
                    // Whether or not the callback accepts the property, the loop moves on to the
                    // next key; a false return only adds the getSize call below.
                    if (one.onProperty(binding)) continue;
                }
                
                
                // skip a property in other cases                
                propertyValue.getSize();
            }
            catch (EOFException end)
            {
                // Running out of input ends processing normally, while any other exception
                // propagates out of process to the caller.
                break;
            }
        }
    }
    
}
