/*
 * An attribute set written as a child "Value" element of the parent, not as attributes on the
 * parent itself. The Element form builds the child and fills it through the base write. The text
 * form writes an indented, self-closing "<Value .../>" line.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;

import org.jdom.Element;

/**
 * <br>
 * Holds ValueElement settings for a Value
 */
public class ValueElement extends ValueAttribute
{

    public ValueElement()
    {
        // Empty type, priority and mergeRule of -1, both flags false and inheritability 0.
        this("", -1, -1, false, (byte)0, false);
    }

    public ValueElement(String type, int priority, int mergeRule, boolean loadInheritable, byte inheritability, boolean recursive)
    {
        super(type, priority, mergeRule, loadInheritable, inheritability, recursive);
    }

    public void write(Element element)
    {
        Element settingAttrElement = new Element("Value");
        super.write(settingAttrElement);
        element.addContent(settingAttrElement);
    }

    public void write(StringBuilder buffer, int indent)
    {
        // Value.write(StringBuilder) passes its indent plus one. A value at indent 1 therefore
        // puts its attribute lines at two tabs, for example "\t\t<Value type=.../>".
        for(int i=0; i<indent; i++)
            buffer.append("\t");
        buffer.append("<").append("Value");
        super.write(buffer, indent);
        buffer.append("/>");
        buffer.append(SystemInfo.LINE_SEPARATOR);
    }

}
