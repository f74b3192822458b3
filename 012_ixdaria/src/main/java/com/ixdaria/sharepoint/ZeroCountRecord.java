/*
 * Marker record holding a 32-bit zero, written right after each RecipientCountRecord.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

public class ZeroCountRecord extends TaggedPropertyValue
{
    protected ZeroCountRecord()
    {
        super(type, new Integer32Property(Formats.INT32, 0));
    }

    static final PropertyTag2 type = PropertyConstants.int32Tag26611;
}
