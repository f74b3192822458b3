/*
 * Fallback Unix helper that works without a native library. super(false) skips loading it, the
 * ownership and mode getters return -1, and setOwnership does nothing.
 */
package com.ixdaria.autoupdate;

public class DefaultNixUtil extends TaskScheduler
{
    public DefaultNixUtil()
    {
        super(false);
    }

    public int getOwnerUid(String a_path)
    {
        return -1;
    }

    public int getOwnerGid(String a_path)
    {
        return -1;
    }

    public int getMode(String a_path)
    {
        return -1;
    }

    public void setOwnership(String a_path, int uid, int gid, int mode)
    {
    }
}
