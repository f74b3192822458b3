/*
 * Holds one scope string for a filter, "ALL" when built with no argument; the setter accepts any
 * value, null included.
 */
package com.ixdaria.cbs;

/**
 * <b>ScopeFilter</b> holds the scope of a filter.
 */
public class ScopeFilter
{
    private String scope;

    public ScopeFilter()
    {
        this("ALL");
    }

    public ScopeFilter(String scope)
    {
        super();
        this.scope = scope;
    }

    public void setScope(final String scope)
    {
        this.scope = scope;
    }

    public String getScope()
    {
        return scope;
    }
}
