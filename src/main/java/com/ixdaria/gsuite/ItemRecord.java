/*
 * Read view of an item: its id, name and size in a long.
 */
package com.ixdaria.gsuite;

public interface ItemRecord
{
    String getId();

    String getName();

    long getSize();
}
