/*
 * Wraps a fixed double as a typed setting value on top of Value and writes it through
 * Double.toString as the data attribute, either onto a JDOM element or into indented XML text.
 * Copy constructors reuse the source's number unless one is passed, and clone(String) rebuilds the
 * value under another key. Equality compares the number with != before checking the Value parts.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class DoubleValue extends Value {

    private final double doubleValue;

    public DoubleValue(DoubleValue obj) {
        this(obj, obj.valueAlias, obj.comment, obj.doubleValue);
    }

    public DoubleValue(DoubleValue obj, boolean visible) {
        super(obj, visible);

        doubleValue = obj.doubleValue;
    }

    public DoubleValue(DoubleValue obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.doubleValue);
    }

    public DoubleValue(DoubleValue obj, String valueAlias, ValueComment comment, double doubleValue) {
        super(obj, valueAlias, comment);

        this.doubleValue = doubleValue;
    }

    public DoubleValue(String key, double doubleVal) {
        super(key);

        doubleValue = doubleVal;
    }

    public DoubleValue(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, double doubleVal) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        doubleValue = doubleVal;
    }

    @Override
    public DoubleValue clone(String key) {
        // Passes the current Value state and the number to the full constructor so that only the
        // key changes.
        return new DoubleValue(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, doubleValue);
    }

    @Override
    public DoubleValue clone() {
        // Returns this object itself rather than a new instance.
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof DoubleValue))
            return false;

        // Plain != means NaN never matches NaN unless both sides are the same object, which the
        // identity check catches, while 0.0 and -0.0 count as equal.
        if (doubleValue != ((DoubleValue) obj).doubleValue) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        final Element ele = new Element("Value");
        super.writeValue(ele);
        // Double.toString gives forms such as 1.0 for one and 1.0E7 for ten million.
        ele.setAttribute(new Attribute("data", Double.toString(doubleValue)));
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
        xml.append(" ").append("data").append("=\"").append(Double.toString(doubleValue)).append("\"");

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
        return "double";
    }

    public double getDouble() {
        return doubleValue;
    }
}
