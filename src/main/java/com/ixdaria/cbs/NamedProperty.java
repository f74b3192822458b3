/*
 * NamedValueItem whose name property is the string tag stringTag3586 and which supplies no typed
 * property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedIdProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

public class NamedProperty extends NamedValueItem
{
    private String name;
    
    public String getName()
    {
        return name;
    }
    
    @Override
    protected ShortPropertyTag nameProperty()
    {
        return PropertyConstants.stringTag3586;
    }
    
    @Override
    protected NamedIdProperty typedProperty()
    {
        // Null here means this item has no typed property to read or write.
        return null;
    }
}
