/*
 * Holds a name string in a private field, readable through a single getter.
 */
package com.ixdaria.gsuite;

public class NameHolder
{
    private String name;

    public String getName()
    {
        return this.name;
    }
}
