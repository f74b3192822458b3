/*
 * Writes an Attribute as a Value element carrying the base-class fields. It produces either a JDOM
 * child of a parent element or a single tab-indented, self-closing line of XML text.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;

import org.jdom.Element;

public class PermissionAttribute extends Attribute
{
    public PermissionAttribute()
    {
        // A blank attribute: empty type, priority and mergeRule -1, both flags false,
        // inheritability 0.
        this("", -1, -1, false, (byte) 0, false);
    }

    /**
     * Constructor of PermissionAttribute
     */
    public PermissionAttribute(String type, int pPriority, int pMergeRule, boolean pLoadInheritable, byte pInheritability, boolean pRecursive)
    {
        super(type, pPriority, pMergeRule, pLoadInheritable, pInheritability, pRecursive);
    }

    public void write(Element parent)
    {
        final Element rootElem = new Element("Value");
        super.write(rootElem);
        parent.addContent(rootElem);
    }

    public void write(StringBuilder buf, final int nCurIndent)
    {
        for (int i = 0; i < nCurIndent; i++)
        {
            buf.append("\t");
        }
        buf.append("<").append("Value");
        super.write(buf, nCurIndent);
        buf.append("/>");
        buf.append(SystemInfo.LINE_SEPARATOR);
    }
}
