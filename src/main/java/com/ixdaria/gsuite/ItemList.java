/*
 * Holds an untyped list of items in a private field, returned as is.
 */
package com.ixdaria.gsuite;

import java.util.List;

public class ItemList
{
    private List items;

    public List getItems()
    {
        return this.items;
    }
}
