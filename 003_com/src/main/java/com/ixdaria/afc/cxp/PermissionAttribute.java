/*
 * Writes an Attribute as an XML element named "Value", into a JDOM tree or as one indented,
 * self-closed line of text; SettingParser creates one for each Attribute element it reads.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.sharepoint.SystemInfo;

import org.jdom.Element;

public class PermissionAttribute extends Attribute
{

    public PermissionAttribute()
    {
        this("", -1, -1, false, (byte) 0, false);
    }

    public PermissionAttribute(String attrType, int priority, int mergeRule, boolean loadInheritable, byte inheritability, boolean recursive)
    {
        super(attrType, priority, mergeRule, loadInheritable, inheritability, recursive);
    }

    @Override
    public void write(Element parent)
    {
        Element el = new Element("Value");
        super.write(el);
        parent.addContent(el);
    }

    public void write(StringBuilder sb, int indentation)
    {
        for (int i = 0; i < indentation; i++)
        {
            sb.append("\t");
        }
        sb.append("<").append("Value");

        // Base-class output lands inside the tag, which is then self-closed, so the element has no
        // children.
        super.write(sb, indentation);

        sb.append("/>");
        sb.append(SystemInfo.LINE_SEPARATOR);
    }

}
