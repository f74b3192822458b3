/*
 * Abstract reader of property values for one node of a PST file. supports reports whether a
 * binding can be handled, and readProperty reads it for the given node id, failing with
 * IOException on read errors.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.messaging.MessagingNid;

public abstract class PropertyReader
{
    public abstract boolean supports(PropertyBinding<?> bind);

    public abstract PropertyValue<?> readProperty(PSTFileBase file, MessagingNid node_id, PropertyBinding<?> binding)
        throws IOException;
}
