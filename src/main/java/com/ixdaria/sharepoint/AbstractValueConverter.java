/*
 * Base class for converters whose convert method turns one string value into another.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractValueConverter
{
    int order;

    public abstract String convert( String value );
}
