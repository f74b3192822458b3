/*
 * Holds an ItemList in a private field, exposed through a getter only.
 */
package com.ixdaria.gsuite;

public class ContainerHolder
{
    private ItemList container;

    public ItemList getContainer()
    {
        return this.container;
    }
}
