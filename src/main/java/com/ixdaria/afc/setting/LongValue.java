/*
 * Wraps a fixed long as a typed setting value on top of Value and writes it in decimal as the data
 * attribute, either onto a JDOM element or into indented XML text. Copy constructors reuse the
 * source's number unless one is passed, and clone(String) rebuilds the value under another key.
 * Equality needs the same long and matching Value parts.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class LongValue extends Value {

    private final long longValue;

    public LongValue(LongValue obj) {
        this(obj, obj.valueAlias, obj.comment, obj.longValue);
    }

    public LongValue(LongValue obj, boolean visible) {
        super(obj, visible);

        longValue = obj.longValue;
    }

    public LongValue(LongValue obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.longValue);
    }

    public LongValue(LongValue obj, String valueAlias, ValueComment comment, long longValue) {
        super(obj, valueAlias, comment);

        this.longValue = longValue;
    }

    public LongValue(String key, long longValue) {
        super(key);

        this.longValue = longValue;
    }

    public LongValue(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, long longValue) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        this.longValue = longValue;
    }

    @Override
    public LongValue clone(String key) {
        // Passes the current Value state and the number to the full constructor so that only the
        // key changes.
        return new LongValue(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, longValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof LongValue))
            return false;

        // Numbers are compared first, so differing values return false without consulting
        // Value.equals.
        if (longValue != ((LongValue) obj).longValue) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        final Element ele = new Element("Value");
        super.writeValue(ele);
        // Long.toString writes the full 64-bit range in decimal, for example 9223372036854775807
        // for the maximum.
        ele.setAttribute(new Attribute("data", Long.toString(longValue)));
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
        xml.append(" ").append("data").append("=\"").append(Long.toString(longValue)).append("\"");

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
        return "long";
    }

    public long getLong() {
        return longValue;
    }

    @Override
    public LongValue clone() {
        // Returns this object itself rather than a new instance.
        return this;
    }
}
