/*
 * Abstract base for API-backed objects; it holds the PveApiClient that subclasses use for their
 * requests, fixed at construction.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.NamedItem;

public abstract class PveApiObject
    extends NamedItem
{
    protected final PveApiClient client;

    protected PveApiObject(PveApiClient client)
    {
        this.client = client;
    }

    public PveApiClient getClient()
    {
        return this.client;
    }
}
