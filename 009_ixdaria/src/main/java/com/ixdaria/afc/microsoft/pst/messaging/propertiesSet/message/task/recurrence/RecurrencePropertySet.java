/*
 * Adds the subclass's recurrence pattern bytes to the base provider's property list as one binary
 * property under the recurrence pattern tag.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyEntry;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedPropertyEntry;
import com.ixdaria.cbs.BinaryProperty;
import com.ixdaria.cbs.PropertyProvider;

import java.util.List;

/**
 * 
 * Provides the recurrence pattern as a binary property.
 * 
 */
public abstract class RecurrencePropertySet
    extends PropertyProvider
{

    public abstract byte[] getPatternData();

    /**
     * @see com.ixdaria.cbs.PropertyProvider#getProperties()
     */
    @Override
    public List<PropertyEntry> getProperties() throws Exception
    {
        List<PropertyEntry> peList = super.getProperties();
        // Appended after the inherited entries, so the list returned by super must accept
        // additions. The pattern bytes are rebuilt each time properties are gathered.
        peList.add(new TaggedPropertyEntry(PropertyTag.RECURRENCE_PATTERN,
            new BinaryProperty(this.encoding, getPatternData())));
        return peList;
    }

}
