/*
 * Serializable named holder of an untyped property map, both read-only here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Map;

public class ResourceProperties implements Serializable {

    private String name;

    private Map properties;

    public String getName()
    {
        return name;
    }

    public Map getProperties()
    {
        return properties;
    }

}
