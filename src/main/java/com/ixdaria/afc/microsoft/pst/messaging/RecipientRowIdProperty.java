/*
 * Int32 property under int32Tag26610 holding a row id: the recipient count at recipient start, or
 * the encoded effective nid at close. It never reaches the object's own table context.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.cbs.Integer32Property;

public class RecipientRowIdProperty extends ShortPropertyBinding
{
    static final ShortPropertyTag property = PropertyConstants.int32Tag26610;

    protected RecipientRowIdProperty(int iRowId) {
        super(property, new Integer32Property(PstUtils.bufferFactory, iRowId));
    }
}
