/*
 * Holds one patch's name, path, server profile and size, together with the UpdateSettings that
 * created it. All fields are set once in the constructor and are then only read through getters.
 */
package com.ixdaria.autoupdate;

class PatchEntry
{
    private String name = null;
    private String path = null;
    private ProfileConfig server = null;
    private long size = 0;
    final UpdateSettings owner;

    public PatchEntry(UpdateSettings parentAutoUpdateConfig, String name, String path, ProfileConfig server, long size)
    {
        owner = parentAutoUpdateConfig;
        this.name = name;
        this.path = path;
        this.server = server;
        // The size is stored exactly as given; no check is made here that it is positive.
        this.size = size;
    }

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return path;
    }

    public ProfileConfig getServer()
    {
        return server;
    }

    public long getSize()
    {
        return size;
    }
} // end of PatchEntry
