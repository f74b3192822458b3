/*
 * Holds a description string in a private field, readable through a single getter.
 */
package com.ixdaria.gsuite;

public class DescriptionHolder
{
    private String description;

    public String getDescription()
    {
        return this.description;
    }
}
