/*
 * Int32 property holding 0 under int32Tag26611, added at recipient start and at close. It goes
 * only to the parent table, and addPropToContext drops incoming properties that carry this tag.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.cbs.Integer32Property;

public class RecipientEndProperty extends ShortPropertyBinding
{
    static final ShortPropertyTag property = PropertyConstants.int32Tag26611;

    protected RecipientEndProperty() {
        super(property, new Integer32Property(PstUtils.bufferFactory, 0));
    }
}
