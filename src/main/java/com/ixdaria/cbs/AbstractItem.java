/*
 * Empty abstract base whose protected constructor lets only subclasses be created.
 */
package com.ixdaria.cbs;

public abstract class AbstractItem
{
    protected AbstractItem()
    {
    }
}
