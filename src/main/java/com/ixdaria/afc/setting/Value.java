/*
 * Base type for a named entry inside a key. Each value carries visibility, read-only and
 * inherit-parent-attributes flags, an optional list of ValueAttribute objects, and an optional
 * alias and comment. A non-empty alias switches every write method into template mode: the alias
 * replaces the name, the flags are left out, and the comment is emitted. Values can be written as
 * XML attribute text into a StringBuilder or onto a JDOM Element. newInstance copies a value into
 * its own concrete subclass.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * <br>
 * A Value specifies the name of the entry
 * within a key.
 * It may contain a set of ValueAttribute objects.
 * A valueAlias and comment may optionally be provided for
 * writing to a template.
 */
public abstract class Value implements Defaults
{
    protected final String name;
    protected final boolean visible;
    /**
     * This field is not final and is null until the first addAttribute when the defaults are used.
     * A null list and an empty list are written the same way.
     */
    protected List<ValueAttribute> attributes;
    protected final boolean inheritParentAttribs;
    protected final boolean readOnly;
    protected final String valueAlias;
    protected final ValueComment comment;

    /**
     * Orders values by name, ignoring case, so "Port" and "port" compare as 0. A null value or a
     * null name throws RuntimeException instead of sorting first or last.
     */
    public static final Comparator<Value> valueComparator = new Comparator<Value>(){
        public int compare(Value v1, Value v2)
        {
            if(v1 == null || v2 == null)
                throw new RuntimeException("[Value.VALUE_CMP.compare] Value cannot be null");
            if(v1.name == null || v2.name == null)
                throw new RuntimeException("[Value.VALUE_CMP.compare] ValueName cannot be null");
            return v1.name.compareToIgnoreCase(v2.name);
        }
    };

    protected abstract Value clone(String name);

    public abstract void write(Element element);

    public abstract String getType();

    /**
     * Constructor that copies a Value, cloning all member values
     * @param value value to copy
     */
    public Value(Value value)
    {
        // The attribute list is copied into a new ArrayList, but the ValueAttribute objects and
        // the ValueComment are the same instances. A null list stays null.
        this(value.name, value.visible, value.attributes == null ? null : new ArrayList<ValueAttribute>(value.attributes), value.inheritParentAttribs, value.readOnly, value.valueAlias, value.comment);
    }

    /**
     * Constructor that copies a Value, cloning all member values except valueAlias and comment
     * @param value value to copy
     * @param valueAlias new valueAlias
     * @param comment new comment
     */
    public Value(Value value, String valueAlias, ValueComment comment)
    {
        this(value.name, value.visible, value.attributes == null ? null : new ArrayList<ValueAttribute>(value.attributes), value.inheritParentAttribs, value.readOnly, valueAlias, comment);
    }

    /**
     * Constructor that copies a Value, cloning all member values except visible
     * @param value value to copy
     * @param visible new visible
     */
    public Value(Value value, boolean visible)
    {
        this(value.name, visible, value.attributes == null ? null : new ArrayList<ValueAttribute>(value.attributes), value.inheritParentAttribs, value.readOnly, value.valueAlias, value.comment);
    }

    public Value(String name)
    {
        // The Defaults fields are all null, so a value built this way has no attributes and no
        // alias and is never in template mode. It starts visible, inherits parent attributes and
        // is writable.
        this(name, true, defaultAttributes, true, false, defaultValueAlias, defaultComment);
    }

    public Value(String name, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, ValueComment comment)
    {
        this.name = name;
        this.visible = visible;
        this.attributes = attributes;
        this.inheritParentAttribs = inheritParentAttribs;
        this.readOnly = readOnly;
        this.valueAlias = valueAlias;
        this.comment = comment;
    }

    public String getName()
    {
        return name;
    }

    public void addAttribute(ValueAttribute attribute)
    {
        addAttribute(attribute, true);
    }

    /**
     * The list is created lazily with capacity 1, because most values carry few attributes.
     */
    public void addAttribute(ValueAttribute attribute, boolean inherited)
    {
        if(attributes == null)
            attributes = new ArrayList<ValueAttribute>(1);
        attributes.add(attribute);
    }

    public List<ValueAttribute> getAttributes()
    {
        // Returns a copy, so callers cannot change the stored list through it. Returns null, not
        // an empty list, when the value has no attributes.
        return attributes == null ? null : new ArrayList<ValueAttribute>(attributes);
    }

    public int getAttributeSize()
    {
        return attributes == null ? 0 : attributes.size();
    }

    public boolean isInheritParentAttribs()
    {
        return inheritParentAttribs;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public String getValueAlias()
    {
        return valueAlias;
    }

    public ValueComment getComment()
    {
        return comment;
    }

    public void writeComment(StringBuilder buffer, int indent)
    {
        // Comments are emitted only in template mode, meaning when the alias is non-empty.
        if(comment != null && isWritingToTemplate())
            comment.write(buffer, indent);
    }

    /**
     * Appends only attribute text: the caller writes the opening "<tag" before it and closes the
     * element after it. Outside template mode, flags appear only when they differ from the
     * default. For example, name "port" with inheritance off and read-only off gives ` name="port"
     * inheritParentAttribute="N" type="<getType()>"`.
     */
    public void write(StringBuilder buffer, int indent)
    {
        String type = getType();

        if(!isWritingToTemplate())
        {
            String name_x = StringUtil.escapeXML(name);
            buffer.append(" ").append("name").append("=\"").append(name_x).append("\"");
            if(!inheritParentAttribs)
                buffer.append(" ").append("inheritParentAttribute").append("=\"").append("N").append("\"");
            if(readOnly)
                buffer.append(" ").append("readOnly").append("=\"").append("Y").append("\"");
        }
        else
        {   //writing for template save
            String valueAlias_x = StringUtil.escapeXML(valueAlias);
            buffer.append(" ").append("name").append("=\"").append(valueAlias_x).append("\"");
        }
        type = StringUtil.escapeXML(type);
        buffer.append(" ").append("type").append("=\"").append(type).append("\"");
        // With no attributes, the method returns with the start tag still open, so the caller can
        // close it, for example with "/>". With attributes, it closes the start tag with ">" and a
        // line break, and each attribute writes its own child line. The caller must then write the
        // end tag.
        if(attributes == null || attributes.isEmpty())
            return;
        buffer.append(">").append(SystemInfo.LINE_SEPARATOR);
        // Attribute lines are indented one level deeper than the value. The increment is local and
        // does not affect the caller.
        indent++;
        for(ValueAttribute attribute : attributes)
            attribute.write(buffer, indent);
    }

    protected void writeValue(Element element)
    {
        if(!isWritingToTemplate())
        {
            element.setAttribute(new Attribute("name", name));
            // The Element form writes inheritParentAttribute as "Y" when the flag is set and
            // leaves it out otherwise. The StringBuilder form writes "N" when the flag is off.
            if(inheritParentAttribs)
                element.setAttribute(new Attribute("inheritParentAttribute", "Y"));
            if(readOnly)
                element.setAttribute(new Attribute("readOnly", "Y"));
        }
        else
        {   //writing for template save
            element.setAttribute(new Attribute("name", valueAlias));
        }
        // ValueAttribute's own write(Element) sets its fields as attributes on this same element,
        // including one named "type".
        if(attributes != null && !attributes.isEmpty()) {
            for(ValueAttribute attribute : attributes)
                attribute.write(element);
        }
        // This is set last. JDOM's setAttribute replaces a same-named attribute, so the value's
        // type overwrites any "type" written by a ValueAttribute above.
        element.setAttribute(new Attribute("type", getType()));
    }

    /**
     * Writes the Value as an Element
     * @param element parent element to write to
     * @param valueEle Value element to write
     */
    protected void write(Element element, Element valueEle)
    {
        // The comment is added to the parent before the value element, so it comes first in the
        // parent's content.
        if(comment != null && isWritingToTemplate())  //optionally added comment for template save
            comment.write(element);
        element.addContent(valueEle);
    }

    /**
     * Equals method that compares value names
     * @param o object to compare with
     * @return true if equal
     */
    @Override
    public boolean equals(Object o)
    {
        // Two values with the same name, compared by StringUtil.isEqual, are equal whatever their
        // type, flags, attributes or alias.
        if (o == null)
            return false;
        if (this == o)
            return true;
        boolean isEqual = false;
        if (!(o instanceof Value))
            return isEqual;

        String keyName = ((Value)o).name;

        if (StringUtil.isEqual(name, keyName))
            isEqual = true;

        return isEqual;
    }

    public Value newInstance(String valueName, ValueComment valueComment)
    {
        // Dispatches on runtime type, checking in the order listed. A subclass of one of these
        // types gets a copy of the listed type. Any unlisted subclass throws RuntimeException
        // naming its getType().
        if ( this instanceof StringValue )
            return new StringValue((StringValue)this, valueName, valueComment);
        else if (this instanceof BooleanValue)
            return new BooleanValue((BooleanValue)this, valueName, valueComment);
        else if (this instanceof IntegerValue)
            return new IntegerValue((IntegerValue)this, valueName, valueComment);
        else if (this instanceof LongValue)
            return new LongValue((LongValue)this, valueName, valueComment);
        else if (this instanceof DoubleValue)
            return new DoubleValue((DoubleValue)this, valueName, valueComment);
        else if (this instanceof MultiStringValues)
            return new MultiStringValues((MultiStringValues)this, valueName, valueComment);
        else if (this instanceof BinaryValue)
            return new BinaryValue((BinaryValue)this, valueName, valueComment);

        else {
            String errMsg = "[Value.getNewValue] Value type " + getType() + " not supported";
            throw new RuntimeException(errMsg);
        }
    }

    /**
     * Same dispatch as above, but only visibility changes. Name, alias and comment are kept.
     */
    public Value newInstance(boolean visible)
    {
        if ( this instanceof StringValue )
            return new StringValue((StringValue)this, visible);
        else if (this instanceof BooleanValue)
            return new BooleanValue((BooleanValue)this, visible);
        else if (this instanceof IntegerValue)
            return new IntegerValue((IntegerValue)this, visible);
        else if (this instanceof LongValue)
            return new LongValue((LongValue)this, visible);
        else if (this instanceof DoubleValue)
            return new DoubleValue((DoubleValue)this, visible);
        else if (this instanceof MultiStringValues)
            return new MultiStringValues((MultiStringValues)this, visible);
        else if (this instanceof BinaryValue)
            return new BinaryValue((BinaryValue)this, visible);

        else {
            String errMsg = "[Value.getNewValue] Value type " + getType() + " not supported";
            throw new RuntimeException(errMsg);
        }
    }

    /**
     * @return true if template save and valueAlias is not blank
     */
    protected boolean isWritingToTemplate()
    {
        // A null or empty alias means a normal write. For example, alias "" writes the real name
        // and the flags, and skips the comment.
        return valueAlias != null && !"".equals(valueAlias);
    }
}
