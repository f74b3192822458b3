/*
 * Wraps a single string as a typed setting value on top of Value and writes it as the data
 * attribute, either onto a JDOM element or into indented XML text. Copy constructors reuse the
 * source's string unless one is passed, and clone(String) rebuilds the value under another key.
 * Equality compares the strings with StringUtil.isEqual before the Value parts.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class StringValue extends Value {

    private final String string;

    public StringValue(StringValue obj) {
        this(obj, obj.valueAlias, obj.comment, obj.string);
    }

    public StringValue(StringValue obj, boolean visible) {
        super(obj, visible);

        string = obj.string;
    }

    public StringValue(StringValue obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.string);
    }

    public StringValue(StringValue obj, String valueAlias, ValueComment comment, String string) {
        super(obj, valueAlias, comment);

        this.string = string;
    }

    public StringValue(String key, String string) {
        super(key);

        this.string = string;
    }

    public StringValue(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, String string) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        this.string = string;
    }

    @Override
    public StringValue clone(String key) {
        // Passes the current Value state and the string to the full constructor so that only the
        // key changes.
        return new StringValue(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, string);
    }

    @Override
    public StringValue clone() {
        // Returns this object itself rather than a new instance.
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof StringValue))
            return false;

        // Strings are compared first, so differing text returns false without consulting
        // Value.equals.
        if (!StringUtil.isEqual(string, ((StringValue) obj).string)) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        // A null string creates no element in the tree.
        if (string == null) {
            return;
        }

        final Element ele = new Element("Value");
        super.writeValue(ele);
        // Characters unsafe for XML are replaced with '?' here, while the text writer escapes them
        // instead.
        ele.setAttribute(new Attribute("data", string == null ? "" : StringUtil.replaceUnsafeCharForXML(string, '?')));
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
        // The two writers treat special characters differently, so the element and text forms of
        // the same string can differ.
        final String value = StringUtil.escapeXML(string);
        xml.append(" ").append("data").append("=\"").append(value).append("\"");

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
        return "string";
    }

    public String getString() {
        return string;
    }
}
