/*
 * Sortable key that wraps one string. Ordering goes through StringUtil.compare, passing null when
 * the other key is null, and compareTo throws ClassCastException for any argument that is not a
 * StringKey.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class StringKey implements SortKey
{
    private String text;

    public StringKey()
    {
        // Do nothing
    }

    public StringKey( String text )
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public int compareWith( StringKey o )
    {
        return StringUtil.compare( text , o != null ? o.text : null );
    }

    @Override
    public int compareTo(Object aObject)
    {
        return compareWith((StringKey) aObject);
    }
}
