/*
 * Collects, as a one-element list, the OriginalItemId property that the all-properties request
 * adds.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

// All property set
final class AllPropertiesList extends ArrayList
{
    AllPropertiesList()
    {
        super();

        add(ExchangeConstants2.originalItemIdProperty);
    }
}
