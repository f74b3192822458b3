/*
 * Cache settings that turn caching off and give no key prefix, passing the class name to
 * BaseCacheSettings.
 */
package com.ixdaria.gsuite;

class GwsCacheSettings extends BaseCacheSettings
{
    GwsCacheSettings( String className )
    {
        super( className );
    }

    @Override
    public boolean isCacheEnabled()
    {
        return false;
    }

    @Override
    public String getCacheKeyPrefix()
    {
        return null;
    }
}
