/*
 * Abstract serializable base with an id and a name. Equality and hashing depend only on id.
 */
package com.renronor.exchange;

import java.io.Serializable;

public abstract class NamedEntity implements Serializable
{
    protected String id;
    protected String name;

    public NamedEntity()
    {
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o ) return true;
        // Because this compares getClass, two objects of different subclasses with the same id are
        // never equal.
        if( o == null || getClass() != o.getClass() ) return false;

        NamedEntity namedEntity = (NamedEntity) o;

        // Two entities whose ids are both null count as equal. The name is never compared.
        if( id != null ? !id.equals( namedEntity.id ) :
            namedEntity.id != null ) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return id != null ? id.hashCode() : 0;
    }
}
