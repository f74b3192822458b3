/*
 * Wraps a fixed boolean as a typed setting value on top of Value, written as the data attribute Y
 * or N either onto a JDOM element or into indented XML text. The copy constructors take the flag
 * from the source unless one is passed. clone(String) rebuilds the value under a new key, and
 * equality requires the same flag and matching Value parts.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class BooleanValue extends Value {

    private final boolean flag;

    public BooleanValue(BooleanValue obj) {
        this(obj, obj.valueAlias, obj.comment, obj.flag);
    }

    public BooleanValue(BooleanValue obj, boolean visible) {
        super(obj, visible);

        flag = obj.flag;
    }

    public BooleanValue(BooleanValue obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.flag);
    }

    public BooleanValue(BooleanValue obj, String valueAlias, ValueComment comment, boolean flag) {
        super(obj, valueAlias, comment);

        this.flag = flag;
    }

    public BooleanValue(String key, boolean flag) {
        super(key);

        this.flag = flag;
    }

    public BooleanValue(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, boolean flag) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        this.flag = flag;
    }

    @Override
    public BooleanValue clone(String key) {
        // Passes the current Value state and the flag to the full constructor so that only the key
        // changes.
        return new BooleanValue(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, flag);
    }

    @Override
    public BooleanValue clone() {
        // Returns this object itself rather than a new instance.
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof BooleanValue))
            return false;

        // Flags are compared first, so differing flags return false without consulting
        // Value.equals.
        if (flag != ((BooleanValue) obj).flag) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        final Element ele = new Element("Value");
        super.writeValue(ele);
        // true is written as Y and false as N, the same encoding the text writer uses.
        ele.setAttribute(new Attribute("data", flag ? "Y" : "N"));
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
        xml.append(" ").append("data").append("=\"").append(flag ? "Y" : "N").append("\"");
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
        return "boolean";
    }

    public boolean getBoolean() {
        return flag;
    }
}
