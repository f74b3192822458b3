/*
 * Wraps a fixed int as a typed setting value on top of Value and writes it in decimal as the data
 * attribute, either onto a JDOM element or into indented XML text. Copy constructors reuse the
 * source's number unless one is passed, and clone(String) rebuilds the value under another key.
 * Equality needs the same int and matching Value parts.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class IntegerValue extends Value {

    private final int intValue;

    public IntegerValue(IntegerValue obj) {
        this(obj, obj.valueAlias, obj.comment, obj.intValue);
    }

    public IntegerValue(IntegerValue obj, boolean visible) {
        super(obj, visible);

        intValue = obj.intValue;
    }

    public IntegerValue(IntegerValue obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.intValue);
    }

    public IntegerValue(IntegerValue obj, String valueAlias, ValueComment comment, int intValue) {
        super(obj, valueAlias, comment);

        this.intValue = intValue;
    }

    public IntegerValue(String key, int intVal) {
        super(key);

        intValue = intVal;
    }

    public IntegerValue(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, int intVal) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        intValue = intVal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof IntegerValue))
            return false;

        // Numbers are compared first, so differing values return false without consulting
        // Value.equals.
        if (intValue != ((IntegerValue) obj).intValue) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        final Element ele = new Element("Value");
        super.writeValue(ele);
        // Integer.toString writes decimal digits with a leading minus for negatives, for example
        // -42.
        ele.setAttribute(new Attribute("data", Integer.toString(intValue)));
        super.write(root, ele);
    }

    @Override
    public void write(StringBuilder xml, int level) {
        // A hidden value produces no text, not even its comment.
        if (!visible) {
            return;
        }

        super.writeComment(xml, level);

        for (int i = 0; i < level; ++i) {
            xml.append("\t");
        }

        xml.append("<").append("Value");
        xml.append(" ").append("data").append("=\"").append(Integer.toString(intValue)).append("\"");

        super.write(xml, level);

        // With no attributes the element is self-closed; otherwise a closing tag follows at the
        // same indentation.
        if ((attributes == null) || (attributes.isEmpty())) {
            xml.append(" />");
        } else {
            for (int i = 0; i < level; ++i) {
                xml.append("\t");
            }

            xml.append("</").append("Value").append(">");
        }

        xml.append(SystemInfo.LINE_SEPARATOR);
    }

    @Override
    public final String getType() {
        return "integer";
    }

    public int getInteger() {
        return intValue;
    }

    @Override
    public IntegerValue clone(String key) {
        // Passes the current Value state and the number to the full constructor so that only the
        // key changes.
        return new IntegerValue(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, intValue);
    }

    @Override
    public IntegerValue clone() {
        // Returns this object itself rather than a new instance.
        return this;
    }
}
