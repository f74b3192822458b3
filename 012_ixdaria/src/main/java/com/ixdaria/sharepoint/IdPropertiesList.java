/*
 * Lists the item ID, change key, instance key and conversation ID fields used by the ID property
 * request.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

// ID property set
final class IdPropertiesList extends ArrayList
{
    IdPropertiesList()
    {
        super();

        add(ItemFields.ITEM_ID);
        add(ItemFields.CHANGE_KEY);
        add(ItemFields.INSTANCE_KEY);
        add(ItemFields.CONVERSATION_ID);
    }
}
