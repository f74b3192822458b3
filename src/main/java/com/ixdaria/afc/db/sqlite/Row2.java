package com.ixdaria.afc.db.sqlite;

/**
 * Base of every row class; subclasses inherit the ID column.
 */
public class Row2
{
    // --------------------------------------------------- Instance Variables
    // It will have a column named "ID" (without escape double quotes),
    // with primary key and auto increment attributes.
    @Column2(name="ID", constraints={IConstraint$Column.PRIMARY_KEY, IConstraint$Column.AUTOINCREMENT})
    protected long ID;

    // -------------------------------------------------------- Public Methods
    public long getID()
    {
        return ID;
    }
    
    /**
     * Returns this, so calls can be chained.
     */
    public Row2 setID(long ID)
    {
        this.ID = ID;
        return this;
    }
}
