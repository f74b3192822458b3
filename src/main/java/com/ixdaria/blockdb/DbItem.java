package com.ixdaria.blockdb;

/**
 * Marks the parts a block database is made of: its config and its data blocks.
 */
public interface DbItem
{
}
