/*
 * Contract for choosing property entries and for reading the value of an accepted entry from a
 * heap context and node.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public abstract class MessageFilter
{
    public abstract boolean accepts(PropertyEntry entry);

    public abstract PropertyValue readValue(HeapContext store, MessagingNid collection, PropertyEntry entry) throws IOException;    
}
