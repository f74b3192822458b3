/*
 * Directory options for TasksManager that turn caching off and report no cache name.
 */
package com.ixdaria.cloud;

class
    TasksManagerOptions
extends DirectoryOptions
{

    TasksManagerOptions( String namespace )
    {
        super( namespace );
    }

    @Override
    public boolean isCacheEnabled()
    {
        return false;
    }

    @Override
    public String getCacheName()
    {
        return null;
    }
}
