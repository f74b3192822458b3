/*
 * Base record for one attribute set attached to a value: type, priority, merge rule, two boolean
 * flags and a byte inheritability. It writes these six fields either as JDOM attributes on a given
 * element or as text attributes into a StringBuilder, with booleans rendered as Y/N. Equality
 * compares all six fields, while the hash uses only some of them.
 */
package com.ixdaria.afc.setting;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * <br>
 * Holds setting attributes for a Value
 */
public abstract class ValueAttribute implements Defaults
{

    public String type;
    protected int priority;
    protected int mergeRule;
    protected boolean loadInheritable;
    protected byte inheritability;
    protected boolean recursive;

    public ValueAttribute(String type, int priority, int mergeRule, boolean loadInheritable, byte inheritability, boolean recursive)
    {
        this.type = type;
        this.priority = priority;
        this.mergeRule = mergeRule;
        this.loadInheritable = loadInheritable;
        this.inheritability = inheritability;
        this.recursive = recursive;
    }

    public void write(Element element)
    {   //Attribute
        // setAttribute replaces same-named attributes on the element. When Value.writeValue calls
        // this on its own element, the "type" set here is overwritten afterwards.
        element.setAttribute(new Attribute("type", type) );
        element.setAttribute(new Attribute("priority", Integer.toString(priority)) );
        element.setAttribute(new Attribute("mergeRule", Integer.toString(mergeRule)) );
        element.setAttribute(new Attribute("loadInheritable", (loadInheritable? "Y":"N")) );
        element.setAttribute(new Attribute("inheritability", Integer.toString(inheritability)) );
        element.setAttribute(new Attribute("recursive", (recursive? "Y":"N")) );
    }

    public void write(StringBuilder buffer, int indent)
    {
        // The indent parameter is not used here, so a subclass decides where the line starts.
        // inheritability is widened to int before printing, so (byte)-1 prints as "-1".
        buffer.append(" ").append("type").append("=\"").append(type).append("\"");
        buffer.append(" ").append("priority").append("=\"").append(Integer.toString(priority)).append("\"");
        buffer.append(" ").append("mergeRule").append("=\"").append(Integer.toString(mergeRule)).append("\"");
        buffer.append(" ").append("loadInheritable").append("=\"").append(loadInheritable ? "Y" : "N").append("\"");
        buffer.append(" ").append("inheritability").append("=\"").append(Integer.toString(inheritability)).append("\"");
        buffer.append(" ").append("recursive").append("=\"").append(recursive ? "Y" : "N").append("\"");
    }

    public int hashCode()
    {
        // Both boolean flags XOR the same top bit, so setting both cancels out. For example,
        // priority 5, inheritability 2 and both flags true give 5^2 = 7. Type and mergeRule are
        // left out, which still keeps equal objects' hashes equal.
        return this.priority ^ (this.loadInheritable ? 0x80000000 : 0x0) ^ this.inheritability ^ (this.recursive ? 0x80000000 : 0x0);
    }

    public boolean equals(Object object)
    {
        if(object == null) return false;
        try{
            // A non-ValueAttribute argument gives false through the caught ClassCastException. A
            // null argument gives false before the cast.
            ValueAttribute att = (ValueAttribute)object;

            // this.type must be non-null, or the comparison throws NullPointerException instead of
            // returning false.
            return this.type.equals(att.type) && 
                   this.priority == att.priority &&
                   this.mergeRule == att.mergeRule &&
                   this.loadInheritable == att.loadInheritable &&
                   this.inheritability == att.inheritability &&
                   this.recursive == att.recursive;
        }catch(ClassCastException ce){
            return false;
        }
    }

}
