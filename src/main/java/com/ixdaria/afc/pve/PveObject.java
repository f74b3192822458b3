/*
 * Empty abstract base that the PVE API data classes extend; it holds no state.
 */
package com.ixdaria.afc.pve;

public abstract class PveObject
{
    protected PveObject()
    {
        super();
    }
}
