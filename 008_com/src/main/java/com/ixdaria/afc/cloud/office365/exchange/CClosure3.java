/*
 * A CacheHandlerBase built from one string that always reports itself inactive and always returns
 * null from getValue.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CacheHandlerBase;

class CClosure3
    extends CacheHandlerBase
{
    CClosure3(String paramString)
    {
        super(paramString);
    }

    @Override
    public boolean isActive()
    {
        return false;
    }

    @Override
    public String getValue()
    {
        return null;
    }
}
