/*
 * Holds a list of strings as one setting value on top of Value and writes each entry as a numbered
 * attribute data0, data1 and so on, either onto a JDOM element or into indented XML text.
 * Constructors keep the list reference they are given, while clone(String) and getList work on
 * copies. A null list makes both writers produce nothing, and equality checks the lists with
 * ListUtil.isEqual before the Value parts.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class MultiStringValues extends Value {

    private final List<String> strings;

    public MultiStringValues(MultiStringValues obj) {
        this(obj, obj.valueAlias, obj.comment, obj.strings);
    }

    public MultiStringValues(MultiStringValues obj, boolean visible) {
        super(obj, visible);

        strings = obj.strings;
    }

    public MultiStringValues(MultiStringValues obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.strings);
    }

    public MultiStringValues(MultiStringValues obj, String valueAlias, ValueComment comment, List<String> strings) {
        super(obj, valueAlias, comment);

        this.strings = strings;
    }

    public MultiStringValues(String key, List<String> strings) {
        super(key);

        this.strings = strings;
    }

    public MultiStringValues(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, List<String> strings) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        this.strings = strings;
    }

    @Override
    public MultiStringValues clone(String key) {

        // Copies the list so the new value's list is separate from this one; the String elements
        // themselves are shared.
        return new MultiStringValues(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, strings != null ? new ArrayList<String>(strings) : null);
    }

    @Override
    public MultiStringValues clone() {
        // Returns this object itself rather than a new instance.
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof MultiStringValues))
            return false;

        // Lists are compared before Value.equals is consulted, so differing lists return false
        // early.
        if (!ListUtil.isEqual(strings, ((MultiStringValues) obj).strings)) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        // With a null list no element is created.
        if (strings == null) {
            return;
        }

        final Element ele = new Element("Value");
        super.writeValue(ele);
        int i = 0;
        // Attribute names come from the entry position: for [a, b, c] they are data0, data1 and
        // data2. Null entries become empty strings and characters unsafe for XML are replaced with
        // '?'.
        for (String text : strings) {
            String name = "data" + Integer.toString(i);
            ele.setAttribute(new Attribute(name, text == null ? "" : StringUtil.replaceUnsafeCharForXML(text, '?')));
            i++;
        }
        super.write(root, ele);
    }

    @Override
    public void write(StringBuilder xml, int level) {
        // Checked before visibility, so a null list writes nothing, not even the comment, whether
        // or not the value is visible.
        if (strings == null) {
            return;
        }

        if (!visible) {
            return;
        }

        super.writeComment(xml, level);

        for (int i = 0; i < level; ++i) {
            xml.append("\t");
        }

        xml.append("<").append("Value");
        int i = 0;
        // Numbered the same way as the element writer, but values go through escapeXML instead of
        // having unsafe characters replaced with '?'.
        for (String text : strings) {
            String name = "data" + Integer.toString(i);
            String value = StringUtil.escapeXML(text);
            xml.append(" ").append(name).append("=\"").append(value).append("\"");
            i++;
        }

        super.write(xml, level);

        // With no attributes the element is self-closed; otherwise a closing tag follows at the
        // same indentation.
        if ((attributes == null) || (attributes.isEmpty())) {
            xml.append(" />");
        } else {
            for (int i1 = 0; i1 < level; ++i1) {
                xml.append("\t");
            }

            xml.append("</").append("Value").append(">");
        }

        xml.append(SystemInfo.LINE_SEPARATOR);
    }

    @Override
    public String getType() {
        return "multi-string";
    }

    public List<String> getList() {
        // Returns a new list on each call, so changes to the result do not reach the stored list;
        // a null list is returned as null.
        return strings != null ? new ArrayList<String>(strings) : null;
    }
}
