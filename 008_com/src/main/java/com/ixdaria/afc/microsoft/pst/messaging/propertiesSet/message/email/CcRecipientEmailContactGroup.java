/*
 * A recipient group whose display string is written under PropertyConstants.au. Both constructors
 * delegate to the base class. The no-argument form starts with no name, so callers fill it through
 * addContactDisplayName or setDisplayName before getProperties is called.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.email;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.RecipientEmailContact;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.RecipientEmailContactGroup;

import java.util.List;

public class CcRecipientEmailContactGroup extends RecipientEmailContactGroup
{
    public CcRecipientEmailContactGroup()
    {
        super();
    }

    public CcRecipientEmailContactGroup(List<RecipientEmailContact> recipientEmailContacts)
    {
        super(recipientEmailContacts);
    }

    protected StandardPropertyTag getPropertyTag()
    {
        // getProperties in the base class reads this tag, so only this value separates this group
        // from the other recipient groups.
        return PropertyConstants.au;
    }
}
