/*
 * Base class for entities whose fields live in two attribute holders, stored under the keys AttrWS
 * and AttrPQ. readAttribute builds a holder from a parsed attribute set, and writeAttributes and
 * serialize put the holders' values back. The basic getters read Id, Tp, Nm and Ds from the AttrWS
 * holder. Equality depends on the formatted Id alone, and subclasses decide whether an entity is
 * available and whether it is read-only.
 */
package com.ixdaria.cbs;

import com.renronor.share.AttributeHolder;
import com.renronor.share.AttributeObject;
import com.renronor.share.AttributeSet;
import com.renronor.share.IdUtil;
import com.renronor.share.ParseContext;

public abstract class AbstractEntity extends AttributeObject
{
    // PROPERTIES //////////////////////////////////////////////////////////////

    private AttributeHolder wsAttribute;

    private AttributeHolder pqAttribute;

    // ATTRIBUTE METHODS ///////////////////////////////////////////////////////

    protected AttributeSet getWsAttributes()
    {
        // When no holder has been loaded, this returns a fresh empty set instead of null, so the
        // getters always have a set to query.
        return (wsAttribute != null ? wsAttribute.getAttributes() : new AttributeSet());
    }

    public void setWsAttribute(AttributeHolder wsAttribute)
    {
        this.wsAttribute = wsAttribute;
    }

    protected AttributeSet getPqAttributes()
    {
        return (pqAttribute != null ? pqAttribute.getAttributes() : new AttributeSet());
    }

    public void setPqAttribute(AttributeHolder pqAttribute)
    {
        this.pqAttribute = pqAttribute;
    }

    /**
     * Only the keys AttrWS and AttrPQ are handled, and any other key is ignored. Each match builds
     * a new holder from the string stored under that key and replaces any holder set before.
     */
    protected void readAttribute(ParseContext frame, AttributeSet attrs, String idx)
    {
        if (idx.equals("AttrWS"))
        {
            AttributeHolder attr = new AttributeHolder();
            attr.load(frame, attrs.getString(idx));
            setWsAttribute(attr);
        }
        else if (idx.equals("AttrPQ"))
        {
            AttributeHolder attr = new AttributeHolder();
            attr.load(frame, attrs.getString(idx));
            setPqAttribute(attr);
        }
    }

    public String serialize()
    {
        return writeAttributes(new AttributeSet()).toString();
    }

    /**
     * Holders that were never set are left out, so an entity with neither holder yields an empty
     * set. The given set is filled in place and returned.
     */
    protected AttributeSet writeAttributes(AttributeSet attrs)
    {
        if (wsAttribute != null)
        {
            attrs.put("AttrWS", wsAttribute.getValue());
        }
        if (pqAttribute != null)
        {
            attrs.put("AttrPQ", pqAttribute.getValue());
        }
        return attrs;
    }

    // EQUALS //////////////////////////////////////////////////////////////////

    public boolean equals(Object object)
    {
        // Two entities are equal when their formatted Id strings match, whatever their subclass.
        // getId throws a RuntimeException when the Id cannot be read, so equals can throw too.
        if (object instanceof AbstractEntity)
        {
            return getId().equals(((AbstractEntity) object).getId());
        }

        return false;
    }

    // BASIC ATTRIBUTES ////////////////////////////////////////////////////////

    public String getEmptyId()
    {
        return "00000000-0000-0000-0000-000000000000"; //$NON-NLS-1$
    }

    public boolean hasType()
    {
        // A type of 0 counts as having no type.
        return (getType() != 0 ? true : false);
    }

    public String getId()
    {
        try
        {
            // Any failure while reading or formatting the Id is rethrown as an unchecked
            // RuntimeException that carries the cause.
            return IdUtil.format(getWsAttributes().getString("Id")); //$NON-NLS-1$
        }
        catch (Throwable throwable)
        {
            throw new RuntimeException("Fail to get Id", throwable);
        }
    }

    public long getType()
    {
        try
        {
            return getWsAttributes().getNumber("Tp"); //$NON-NLS-1$
        }
        catch (Throwable throwable)
        {
            throw new RuntimeException("Fail to get type", throwable);
        }
    }

    public String getName()
    {
        return getWsAttributes().optString("Nm", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getDescription()
    {
        return getWsAttributes().optString("Ds", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public abstract boolean isAvailable();

    public abstract boolean isReadOnly();

}
