/*
 * A recipient group whose display string is written under PropertyConstants.av. Both constructors
 * go straight to the base class. The no-argument form starts without names, so text must come from
 * addContactDisplayName or setDisplayName.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;

import java.util.List;

public class ToRecipientEmailContactGroup extends RecipientEmailContactGroup
{
    public ToRecipientEmailContactGroup()
    {
        super();
    }

    public ToRecipientEmailContactGroup(List<RecipientEmailContact> recipientEmailContacts)
    {
        super(recipientEmailContacts);
    }

    /**
     * This tag is the only thing that separates this group's property from the other recipient
     * groups.
     */
    protected StandardPropertyTag getPropertyTag()
    {
        return PropertyConstants.av;
    }
}
