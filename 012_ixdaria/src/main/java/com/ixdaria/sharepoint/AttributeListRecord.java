/*
 * Supplies RecipientListItem with PropertyConstants.stringTag3588 as its name tag, and passes the
 * recipient list unchanged to the superclass.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

public class AttributeListRecord extends RecipientListItem {

    public AttributeListRecord(List recipients) {
        super(recipients);
    }

    @Override
    protected PropertyTag2 getNameTag() {
        return PropertyConstants.stringTag3588;
    }

}
