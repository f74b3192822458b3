/*
 * Holds an immutable string for a Setting and writes it as a "Value" element, into a JDOM tree or
 * as indented text in a StringBuilder. Both write paths rely on Value helpers for the name, type
 * and nested attributes; this class adds only the data attribute and chooses how the element
 * closes.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Element;

/**
 * This class is a key-value class that is used
 * to store string information in a
 * <code>Setting</code> object.
 */
public class StringValue extends Value
{
    /**
     * May be null: the JDOM writer then emits nothing, and equals compares it through
     * StringUtil.isEqual.
     */
    private final String data;

    public StringValue(StringValue orig)
    {
        this( orig, orig.valueAlias, orig.comment, orig.data );
    }

    public StringValue(StringValue orig, boolean visible)
    {
        super(orig, visible);
        this.data = orig.data;
    }

    public StringValue(StringValue orig, String valueAlias, Comment comment)
    {
        this( orig, valueAlias, comment, orig.data );
    }

    public StringValue(StringValue orig, String valueAlias, Comment comment, String data)
    {
        super(orig, valueAlias, comment);
        this.data = data;
    }

    /**
     * Initializes a String value
     *
     * @param name the name of this <code>StringValue</code>
     * @param data the string value
     */
    public StringValue(String name, String data)
    {
        super(name);
        this.data = data;
    }

    public StringValue(String name, boolean visible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment, String data)
    {
        super(name, visible, attributes, inheritParentAttribs, readOnly, valueAlias, comment);
        this.data = data;
    }

    public StringValue clone(String newName)
    {
        return new StringValue( newName, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, data );
    }

    public StringValue clone()
    {
        return this;
    }

    /**
     * Equal when the data matches and, through Value.equals, the names match; visibility, flags,
     * alias and attributes are ignored.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof StringValue))
            return false;

        StringValue otherVal = (StringValue)o;
        if (!StringUtil.isEqual(data, otherVal.data))
            return false;

        return super.equals(o);
    }

    public void write(Element parent)
    {
        // A null string produces no element at all.
        if (data == null)
        {
            // do not write null object
            return;
        }
        Element el = new Element("Value");
        super.writeValue(el);
        // Characters not allowed in XML are replaced with '?' before the text is stored.
        el.setAttribute(new org.jdom.Attribute("data", (data == null ? "" : StringUtil.replaceInvalidXmlChars(data, '?'))));
        super.write(parent, el);
    }

    public void write(StringBuilder sb, int indentation)
    {
        // An invisible value writes nothing, not even its comment.
        if (!visible)
            return;

        super.writeComment(sb, indentation);

        for (int i = 0; i < indentation; i++)
        {
            sb.append("\t");
        }
        sb.append("<").append("Value");

        String data2 = StringUtil.escapeXml(data);
        sb.append(" ").append("data").append("=\"").append(data2).append("\"");

        // Value.write appends the name and type; when there are attributes it ends the start tag
        // with ">" and a line break, then writes each attribute one tab deeper.
        super.write(sb, indentation);

        // With no attributes the open start tag is self-closed; otherwise an end tag follows at
        // this element's indentation, e.g. two tabs for indentation 2.
        if ((attributes == null) || attributes.isEmpty())
        {
            sb.append(" />");
        }
        else
        {
            for (int i = 0; i < indentation; i++)
            {
                sb.append("\t");
            }
            sb.append("</").append("Value").append(">");
        }
        sb.append(SystemInfo.LINE_SEPARATOR);
    }

    /**
     * Returns the string type constant, &quot;string&quot;.
     */
    public final String getType()
    {
        // The parser also builds this class for "expand-string", so such values are written back
        // as "string".
        return "string";
    }

    /**
     * Returns the string data stored.
     *
     * @return returns the string value
     */
    public String getString()
    {
        return data;
    }
}
