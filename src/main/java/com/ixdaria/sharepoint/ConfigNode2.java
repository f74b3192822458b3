package com.ixdaria.sharepoint;

import java.util.Enumeration;

/**
 * XML config data node.
 */
public interface ConfigNode2
{

    /**
     * Return the name of this node.
     */
    public String getName();

    /**
     * Return the value of this node.
     */
    public String getValue();

    /**
     * Return an enumeration of child ConfigNodes.
     */
    public Enumeration getChildren();

    /**
     * Return an enumeration of attribute names associated to this node.
     */
    public Enumeration getAttributeNames();

    /**
     * Return the string value of an attribute or null if none.
     */
    public String getAttribute(String name);
}
