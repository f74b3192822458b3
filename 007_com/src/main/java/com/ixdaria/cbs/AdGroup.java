package com.ixdaria.cbs;

/**
 * Represents an advertising group.
 */
public class AdGroup
{
    // Ad group attributes
    long id;
    String name;

    /**
     * Constructs an empty ad group with default values.
     */
    public AdGroup()
    {
        // id stays 0 here; only the name is set.
        super();

        this.name = "";
    }

    /**
     * Constructs an ad group with the given name, and assigns the current time as the ID.
     */
    public AdGroup(String name)
    {
        // The ID is the creation time in milliseconds, so two groups made in the same millisecond
        // get the same ID.
        this.id = System.currentTimeMillis();
        this.name = name;
    }

    /**
     * Constructs an ad group with the given ID and name.
     *
     * @param id The ad group's ID.
     * @param name The ad group's name.
     */
    public AdGroup(long id, String name)
    {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns the group's ID.
     */
    public long getId()
    {
        return this.id;
    }

    /**
     * Sets the group's name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the group's name.
     */
    public String getName()
    {
        return this.name;
    }
}
