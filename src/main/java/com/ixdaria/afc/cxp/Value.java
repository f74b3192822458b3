package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.SystemInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The <code>Value</code> class is an abstract
 * class that describes a key value pair.
 * <p>
 * Every key value pair in the API is derived from
 * this class. Therefore this class cannot be
 * instantiated on its own.
 *
 * @see Key
 * @see com.ixdaria.afc.cxp.StringValue
 * @see com.ixdaria.afc.cxp.IntegerValue
 * @see com.ixdaria.afc.cxp.DoubleValue
 * @see com.ixdaria.afc.cxp.LongValue
 * @see com.ixdaria.afc.cxp.MultiStringValues
 */
public abstract class Value implements IValue, IConstants
{
    /**
     * Name to identify key value pair within a key.
     */
    protected final String name;

    /**
     * Whether this Value is visible from the outside of the Key.
     */
    protected final boolean visible;

    /**
     * A list of attributes associated with a key.
     */
    protected List attributes;

    /**
     * A flag indicating whether to inherit parent attributes.
     */
    protected final boolean inheritParentAttribs;

    /**
     * A flag indicating whether or not the user can modify the key value pair.
     */
    protected final boolean readOnly;

    /**
     * The alias to use for this Value if necessary. This field is used for the
     * use of templates.
     */
    protected final String valueAlias;

    /**
     * The comment to be used in documentation of the Setting that this value is
     * used by. This field is used for the use of templates.
     */
    protected final Comment comment;

    /**
     * Hook for cloning - clone with a new name
     */
    protected abstract Value clone( String newName );

    /**
     * Writes this Value as a child of the given JDOM element.
     *
     * @param el JDOM Element to write to
     */
    public abstract void write( Element el );

    public abstract String getType();

    /**
     * Copy constructors take a new attribute list holding the same Attribute objects. Later adds
     * to either list do not affect the other.
     */
    public Value(Value orig)
    {
        this(orig.name, orig.visible, ( orig.attributes == null ? null : new ArrayList( orig.attributes ) ), orig.inheritParentAttribs, orig.readOnly, orig.valueAlias, orig.comment );
    }

    public Value(Value orig, String valueAlias, Comment comment)
    {
        this(orig.name, orig.visible, ( orig.attributes == null ? null : new ArrayList( orig.attributes ) ), orig.inheritParentAttribs, orig.readOnly, valueAlias, comment );
    }

    public Value(Value orig, boolean visible)
    {
        this(orig.name, visible, ( orig.attributes == null ? null : new ArrayList( orig.attributes ) ), orig.inheritParentAttribs, orig.readOnly, orig.valueAlias, orig.comment );
    }

    /**
     * Constructor for initializing with a name.
     *
     * @param name the name to initialize to
     */
    public Value(String name)
    {
        this(name, true, DEFAULT_ATTRIBUTES, true, false, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT );
    }

    public Value(
            String name, boolean visible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment )
    {
        this.name = name;
        this.visible = visible;
        this.attributes = attributes;
        this.inheritParentAttribs = inheritParentAttribs;
        this.readOnly = readOnly;
        this.valueAlias = valueAlias;
        this.comment = comment;
    }

    /**
     * Returns the name of this value.
     *
     * @return the name of this value
     */
    public String getName()
    {
        return name;
    }

    public void addAttribute(Attribute a)
    {
        addAttribute(a, true);
    }

    /**
     * The attribute is added as given, with no check for duplicates. The list is created on the
     * first add.
     */
    public void addAttribute(Attribute a, boolean doCloneAttribute)
    {
        // maybe check if attribute already exists?
        if (this.attributes == null)
            this.attributes = new ArrayList(1);
        this.attributes.add(a);
    }

    /**
     * Returns a clone of list of attributes.
     * @return a clone of list of attributes
     */
    public List getAttributes()
    {
        // null when no attribute was ever added; otherwise a copy the caller may change freely.
        if (attributes == null)
            return null;
        else
            return new ArrayList(attributes); // clone
    }

    /**
     * Return the number of attributes.
     * @return the number of attributes
     */
    public int getAttributeSize()
    {
        return (attributes==null?0:attributes.size() );
    }

    /**
     * Returns true if the value inherits parent attributes.
     * @return true if the value inherits parent attributes
     */
    public boolean isInheritParentAttribs()
    {
        return inheritParentAttribs;
    }

    /**
     * Returns true if the value can only be read.
     * @return true if the value can only be read
     */
    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * Returns true if the value is visible.
     * @return true if the value is visible
     */
    public boolean isVisible()
    {
        return this.visible;
    }

    /**
     * Returns the value alias in this <code>Value</code> object
     *
     * @return the value alias or <code>null</code> if it has not been set
     */
    public String getValueAlias()
    {
        return this.valueAlias;
    }

    /**
     * Returns the <code>Comment</code> defined in this <code>Value</code> object
     *
     * @return the <code>Comment</code> or <code>null</code> if it has not been set
     */
    public Comment getComment()
    {
        return this.comment;
    }

    public void writeComment(StringBuilder sb, int indentation)
    {
        if ((comment != null) && isWritingToTemplate())
        {
            comment.write(sb, indentation);
        }
    }

    /**
     * Writes only the attributes of the element after "<Value". When attributes exist the tag is
     * left open with ">", and the subclass must write the closing tag.
     */
    public void write(StringBuilder sb, int indentation)
    {
        String mytype = getType();

        String attr = null;
        // In normal mode the real name and any non-default flags are written.
        if (!isWritingToTemplate())
        {
            attr = StringUtil.escapeXml(this.name);
            sb.append(" ").append("name").append("=\"").append(attr).append("\"");
            if (!this.inheritParentAttribs)
                sb.append(" ").append("inheritParentAttribute").append("=\"").append("N").append("\"");
            if (readOnly)
                sb.append(" ").append("readOnly").append("=\"").append("Y").append("\"");
        }
        else
        {
            // Template mode writes the alias as the name and leaves out the inherit and read-only
            // flags.
            attr = StringUtil.escapeXml(this.valueAlias);
            sb.append(" ").append("name").append("=\"").append(attr).append("\"");
        }

        attr = StringUtil.escapeXml(mytype);
        sb.append(" ").append("type").append("=\"").append(attr).append("\"");

        if ((attributes != null) && !attributes.isEmpty())
        {
            sb.append(">").append(SystemInfo.LINE_SEPARATOR);
            // Local increment: child attributes are indented one tab deeper than the value.
            indentation++;
            Iterator iter = attributes.iterator();
            while (iter.hasNext())
            {
                Attribute attrw = (Attribute) iter.next();
                attrw.write(sb, indentation);
            }
        }
    }

    protected void writeValue(Element el)
    {
        if (!isWritingToTemplate())
        {
            el.setAttribute(new org.jdom.Attribute("name", this.name));
            if (this.inheritParentAttribs)
                el.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "Y"));
            if (readOnly)
                el.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
        }
        else
        {
            el.setAttribute(new org.jdom.Attribute("name", this.valueAlias));
        }

        if ((attributes != null) && !attributes.isEmpty())
        {
            Iterator iter = attributes.iterator();
            while (iter.hasNext())
            {
                Attribute attrw = (Attribute) iter.next();
                attrw.write(el);
            }
        }
        // The type is set after the attribute children are added to the element.
        el.setAttribute(new org.jdom.Attribute("type", getType()));
    }

    protected void write( Element parentEl, Element holdingEl )
    {
        // Comments are emitted only in template mode, ahead of the value element.
        if ( ( comment != null ) && isWritingToTemplate() )
        {
            comment.write( parentEl );
        }

        parentEl.addContent( holdingEl );
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (this == o)
            return true;
        if (!(o instanceof Value))
            return false;
        Value otherVal = (Value)o;
        // Values are equal when their names match; type and data are not compared here.
        if (StringUtil.isEqual(name, otherVal.name))
            return true;
        return false;
    }

    public Value newInstance(String valueAlias, Comment comment)
    {
        // Each known subclass is rebuilt through its copy constructor with the new alias and
        // comment. Any other subclass throws.
        if (this instanceof StringValue)
            return new StringValue((StringValue) this, valueAlias, comment);
        else if (this instanceof BooleanValue)
            return new BooleanValue((BooleanValue) this, valueAlias, comment);
        else if (this instanceof IntegerValue)
            return new IntegerValue((IntegerValue) this, valueAlias, comment);
        else if (this instanceof LongValue)
            return new LongValue((LongValue) this, valueAlias, comment);
        else if (this instanceof DoubleValue)
            return new DoubleValue((DoubleValue) this, valueAlias, comment);
        else if (this instanceof MultiStringValues)
            return new MultiStringValues((MultiStringValues) this, valueAlias, comment);
        else if (this instanceof BinaryValue)
            return new BinaryValue((BinaryValue) this, valueAlias, comment);

        String msg = "[Value.getNewValue] Value type " + this.getType() + " not supported";
        throw new RuntimeException(msg);
    }

    public Value newInstance(boolean vis)
    {
        // Same dispatch as above, copying with a new visibility.
        if (this instanceof StringValue)
            return new StringValue((StringValue) this, vis);
        else if (this instanceof BooleanValue)
            return new BooleanValue((BooleanValue) this, vis);
        else if (this instanceof IntegerValue)
            return new IntegerValue((IntegerValue) this, vis);
        else if (this instanceof LongValue)
            return new LongValue((LongValue) this, vis);
        else if (this instanceof DoubleValue)
            return new DoubleValue((DoubleValue) this, vis);
        else if (this instanceof MultiStringValues)
            return new MultiStringValues((MultiStringValues) this, vis);
        else if (this instanceof BinaryValue)
            return new BinaryValue((BinaryValue) this, vis);

        String msg = "[Value.getNewValue] Value type " + this.getType() + " not supported";
        throw new RuntimeException(msg);
    }

    protected boolean isWritingToTemplate()
    {
        // A non-null, non-empty alias switches all output into template mode.
        return ( ( valueAlias != null ) && !"".equals( valueAlias ) );
    }

    /**
     * Orders values by name.
     */
    public static final Comparator valueOrder = new Comparator()
    {

        public int compare( Object o1, Object o2 )
        {
            Value v1 = (Value) o1;
            Value v2 = (Value) o2;

            // Null names are not handled here; both values must have a name.
            return v1.getName().compareTo( v2.getName() );
        }
    };

}
