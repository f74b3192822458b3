/*
 * Base for property sets. Subclasses add tags to excludedTags so that filterProperty drops those
 * entries, and append their own replacements to the fresh list that buildProperties returns.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public abstract class MessagePropertyBase
{
    protected final FtsContext store = Formats.defaultContext;

    protected final List excludedTags = new LinkedList();

    public List buildProperties() throws UnsupportedEncodingException
    {
        return new LinkedList();
    }

    public PropertyEntry filterProperty(PropertyEntry property)
    {
        PropertyTag tag = property.getTag();
        // Matching uses the list's contains, so tags compare by equals. An excluded entry comes
        // back as null.
        if (!excludedTags.contains(tag))
            return property;
        
        return null;
    }
}
