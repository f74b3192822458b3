package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Class representing the base item of some key type.
 */
public abstract class KeyedItemBase implements Serializable
{

    protected String key; // The key of the item
    protected String displayName;
    protected String path; // The path stored with the key (FolderId/FileEntry3)

    public String getId() { return this.key; }

    public String getPath() { return this.path; }

    public void setDisplayName( String displayName )
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // The exact class must match, so different subclasses with the same key never compare
        // equal.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        KeyedItemBase that = ( KeyedItemBase ) o;

        // Equality rests on the key alone and ignores displayName, so two objects of the same
        // class with null keys are equal.
        return ( this.key != null ) ? this.key.equals( that.key ) : ( that.key == null );
    }

    @Override
    public int hashCode()
    {
        // A null key hashes to 0, which agrees with equals treating two null keys as equal.
        return ( this.key != null ) ? this.key.hashCode() : 0;
    }
}
