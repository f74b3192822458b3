package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * NameValuePair represents a pair of name value.
 * Note: The ordering compares names only and is
 * not consistent with equals (See the Comparable interface for a description).
 */
public class NameValuePair implements SortKey
{
    private String name;
    private String value;

    /**
     * Constructor
     */
    public NameValuePair()
    {
        // Do nothing
    }

    /**
     * Constructor of NameValuePair.
     *
     * @param name The given name
     * @param value The given value
     */
    public NameValuePair( String name, String value )
    {
        this.name = name;
        this.value = value;
    }

    /**
     * For search used only.
     *
     * @param name The given name
     * @return A default NameValuePair with the given name.
     */
    public static NameValuePair fromName(String name)
    {
        return new NameValuePair(name, null);
    }

    /**
     * Get the value of this NameValuePair object.
     * @return the value of this NameValuePair object.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Compare the name of the given NameValuePair with the name of this object.
     * @param o The NameValuePair which is to be compared.
     * @return the result of comparing the two names.
     */
    public int compareWith(NameValuePair o)
    {
        return StringUtil.compare( name , o != null ? o.name : null);
    }

    @Override
    public int compareTo(Object aObject)
    {
        // Any argument that is not a NameValuePair throws ClassCastException.
        return compareWith((NameValuePair) aObject);
    }
}
