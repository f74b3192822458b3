/*
 * Holds one parsed config node: a name, a text value, attributes and child nodes, plus the depth
 * it was created with. The setters are package-private, so nodes are filled in within this package
 * and read through the ConfigNode2 interface.
 */
package com.ixdaria.sharepoint;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ConfigNodeImpl implements ConfigNode2
{
    /**
     * Shared empty placeholders let nodes without children or attributes allocate nothing; they
     * must never be modified, since every such node sees them.
     */
    private static final Vector EMPTY_CHILDREN = new Vector();
    private static final Hashtable EMPTY_ATTRIBUTES = new Hashtable();

    private int depth;
    private String name = null;
    private Hashtable attributes = EMPTY_ATTRIBUTES;
    private Vector children = EMPTY_CHILDREN;
    private String value = null;

    ConfigNodeImpl(int depth)
    {
        this.depth = depth;
    }

    int getDepth()
    {
        return this.depth;
    }

    void setName(String name)
    {
        this.name = name;
    }

    void setValue(String value)
    {
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public boolean hasNoChildren()
    {
        return this.children.size() == 0;
    }

    void addChild(ConfigNodeImpl child)
    {
        // The first child swaps the shared empty vector for a private one, so adding never touches
        // EMPTY_CHILDREN.
        if (children == EMPTY_CHILDREN) children = new Vector();
        children.addElement(child);
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration getChildren()
    {
        return children.elements();
    }

    void setAttributes(Hashtable attributes)
    {
        // The given table is kept by reference, not copied, so later changes by the caller show
        // through; null resets to the shared empty table.
        if (attributes == null)
        {
            this.attributes = EMPTY_ATTRIBUTES;
        }
        else
        {
            this.attributes = attributes;
        }
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration getAttributeNames()
    {
        return attributes.keys();
    }

    /**
     * {@inheritDoc}
     */
    public String getAttribute(String attributeName)
    {
        // A stored value that is not a String causes a ClassCastException here.
        return (String) attributes.get(attributeName);
    }
}
