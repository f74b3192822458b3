/*
 * Abstract PageIterator subclass whose two constructors forward to PageIterator's no-argument and
 * RemoteItem constructors.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractQueryIterator extends PageIterator {

    public AbstractQueryIterator()
    {
        super();
    }

    public AbstractQueryIterator(RemoteItem origin)
    {
        super(origin);
    }
}
