package com.ixdaria.sharepoint;

/**
 * Java object with version number
 *
 */
public class VersionedValue
{
    /**
     * The object stored in the entity bean
     */
    protected Object value;

    /**
     * Version number of committed value
     */
    protected long version;

    /**
     * What change has been made to the entity bean after version
     */
    protected EntryState state;

    /**
     * Holds a value, its committed version and its change since then. Only subclasses and package
     * code can create one.
     */
    protected VersionedValue( Object value, long version, EntryState state )
    {
        this.value = value;
        this.version = version;
        this.state = state;
    }

    public Object getValue()
    {
        return value;
    }
}
