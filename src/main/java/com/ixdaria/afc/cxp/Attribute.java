package com.ixdaria.afc.cxp;

import org.jdom.Element;

/**
 * The base class that will be the container of the attributes to be attached to keys/values.
 *
 */
public abstract class Attribute
implements IAttribute, IConstants
{
    /**
     * The type of the attribute.
     */
    public String type;
    /**
     * The priority value of the attribute.
     */
    protected int priority;
    /**
     * The merge rule value of the attribute.
     */
    protected int mergeRule;
    /**
     * Whether the attribute was loaded as inheritable.
     */
    protected boolean loadInheritable;
    /**
     * Specify how this value could be inherited by sub-keys.
     */
    protected byte inheritability;
    /**
     * Specify whether the attribute applies recursively.
     */
    protected boolean recursive;

    /**
     * Creates a new attribute.
     */
    public Attribute(String type, int pPriority, int pMergeRule, boolean pLoadInheritable, byte pInheritability, boolean pRecursive)
    {
        this.type = type;
        priority = pPriority;
        mergeRule = pMergeRule;
        loadInheritable = pLoadInheritable;
        inheritability = pInheritability;
        recursive = pRecursive;
    }

    /**
     * Writes all six fields as XML attributes on the given element; booleans are stored as "Y" or
     * "N", which SettingParser reads back.
     */
    public void write(final Element rootElem)
    {
        org.jdom.Attribute rAttr = new org.jdom.Attribute("type", type);
        rootElem.setAttribute(rAttr);
        rAttr = new org.jdom.Attribute("priority", Integer.toString(priority));
        rootElem.setAttribute(rAttr);
        rAttr = new org.jdom.Attribute("mergeRule", Integer.toString(mergeRule));
        rootElem.setAttribute(rAttr);
        rAttr = new org.jdom.Attribute("loadInheritable", loadInheritable ? "Y" : "N");
        rootElem.setAttribute(rAttr);
        rAttr = new org.jdom.Attribute("inheritability", Integer.toString(inheritability));
        rootElem.setAttribute(rAttr);
        rAttr = new org.jdom.Attribute("recursive", recursive ? "Y" : "N");
        rootElem.setAttribute(rAttr);
    }

    /**
     * Appends the same six attributes as text, each with a leading space, so the caller has to
     * open and close the tag; nCurIndent is not used here.
     */
    public void write(StringBuilder buf, final int nCurIndent)
    {
        buf.append(" ").append("type").append("=\"").append(type).append("\"");
        buf.append(" ").append("priority").append("=\"").append(Integer.toString(priority)).append("\"");
        buf.append(" ").append("mergeRule").append("=\"").append(Integer.toString(mergeRule)).append("\"");
        buf.append(" ").append("loadInheritable").append("=\"").append(loadInheritable ? "Y" : "N").append("\"");
        buf.append(" ").append("inheritability").append("=\"").append(Integer.toString(inheritability)).append("\"");
        buf.append(" ").append("recursive").append("=\"").append(recursive ? "Y" : "N").append("\"");
    }

    /**
     * Get and return a hashCode for this object.
     */
    public int hashCode()
    {
        // type and mergeRule are left out of the hash, which still agrees with equals because
        // equal objects share every hashed field. Both booleans flip the same sign bit, so when
        // both are true they cancel out.
        int nCode = priority ^ (loadInheritable ? Integer.MIN_VALUE : 0) ^ inheritability ^ (recursive ? Integer.MIN_VALUE : 0);
        return nCode;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    public boolean equals(Object obj)
    {
        // A non-Attribute argument ends in the ClassCastException and gives false. A null argument
        // gives false before the cast.
        if (obj == null)
        {
            return false;
        }
        try
        {
            Attribute cmpAttr = (Attribute) obj;

            // The comparison needs a non-null type on this object.
            return type.equals(cmpAttr.type) && priority == cmpAttr.priority && mergeRule == cmpAttr.mergeRule && loadInheritable == cmpAttr.loadInheritable
                    && inheritability == cmpAttr.inheritability && recursive == cmpAttr.recursive;
        }
        catch (ClassCastException cce)
        {
            return false;
        }
    }
}
