/*
 * Marker record holding a 32-bit integer: the recipient number when a recipient section starts, or
 * the effective node id on save.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

public class RecipientCountRecord extends TaggedPropertyValue
{
    protected RecipientCountRecord(int nid)
    {
        super(type, new Integer32Property(Formats.INT32, nid));
    }

    static final PropertyTag2 type = PropertyConstants.int32Tag26610;
}
