/*
 * Supplies the full-text-search parser for PST input with its two property helpers.
 * getPropertyUtils returns the shared PST property utilities. getUtils returns a wrapper that
 * forwards three buffer-creating overloads to those utilities and builds stream buffers itself.
 * The stream overload picks a string, binary or multi-value buffer from the runtime type of the
 * property it is given.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.fts.AbstractFtsPropertyUtils;
import com.ixdaria.afc.microsoft.fts.FtsParser;
import com.ixdaria.afc.microsoft.pst.PstPropertyUtils;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.fts.property.util.BinaryDataBuffer;
import com.ixdaria.afc.microsoft.pst.fts.property.util.MultiValueDataBuffer;
import com.ixdaria.afc.microsoft.pst.fts.property.util.StringDataBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Full text search parser for PST input.
 */
public class PstFtsParser extends FtsParser
{
    /**
     * Shared by the wrapper below and by getPropertyUtils, so both hand out the same PST property
     * utilities.
     */
    PstPropertyUtils propertyHandler = PstUtils.PROPERTY_UTILS;

    /**
     * Reads propertyHandler at call time through the enclosing instance, so reassigning that
     * non-final field changes what every overload delegates to.
     */
    private FtsPropertyUtils streamHandler = new AbstractFtsPropertyUtils()
    {
        @Override
        public FtsDataBuffer createDataBuffer(Property<?> property)
        {
            return propertyHandler.createDataBuffer(property);
        }

        @Override
        public FtsDataBuffer createDataBuffer(byte[] keyContext, Property<?> property)
        {
            return propertyHandler.createDataBuffer(keyContext, property);
        }

        @Override
        public FtsDataBuffer createDataBuffer(List<? extends Property<?>> encodedProperties, Property<?> propertyID)
        {
            return propertyHandler.createDataBuffer(encodedProperties, propertyID);
        }

        /**
         * This method creates the particular data-buffer based on the property-handler
         *
         * @param metadataStream The metadata stream of a particular component
         * @param propertyID The property ID
         *
         * @return The data buffer of the object data
         */
        @Override
        public FtsDataBuffer createDataBuffer(MetadataStream metadataStream, Property<?> propertyID) throws IOException
        {
            // The checks go by the runtime class of propertyID. A null propertyID matches none of
            // them and ends in the exception below.
            if(propertyID instanceof StringStreamProperty)
            {
                return new StringDataBuffer(propertyHandler, metadataStream);
            }
            else if(propertyID instanceof BinaryStreamProperty)
            {
                return new BinaryDataBuffer(propertyHandler, metadataStream);
            }
            else if(propertyID instanceof MultiValueStreamProperty)
            {
                // Only the multi-value buffer needs the value type, read through a cast that the
                // instanceof check above guarantees cannot fail.
                return new MultiValueDataBuffer(propertyHandler, metadataStream, ((MultiValueStreamProperty) propertyID).getValueType());
            }
            else
            {
                throw new RuntimeException("[FTSParser.createDataBuffer] Un-expected pval stream instance");
            }
        }
    };

    /**
     * @param pst the PST input
     */

    public PstFtsParser(InputStream pst)
    {
        // Field initializers run only after this call returns, so propertyHandler and
        // streamHandler are still null while the superclass constructor runs.
        super(pst);
    }

    @Override
    protected FtsPropertyUtils getUtils()
    {
        return streamHandler;
    }
    
    @Override
    protected FtsPropertyUtils getPropertyUtils()
    {
        return propertyHandler;
    }
}
