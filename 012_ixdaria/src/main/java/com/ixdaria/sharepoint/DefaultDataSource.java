/*
 * Fixed value whose context is the supplied PST context, returned as is by getContext.
 */
package com.ixdaria.sharepoint;

public class DefaultDataSource extends FtsFixedValue
{
    private DefaultPstContext source;

    public DefaultDataSource(DefaultPstContext source)
    {
        this.source = source;
    }

    @Override
    public FtsContext getContext()
    {
        return source;
    }
}
