/*
 * Holds one share entry, made of a share key, a path, an owner and an access label, defaulting to
 * key "-1", empty path and owner, and Read Only.
 */
package com.ixdaria.cbs;

public class ShareAccess
{
    /**
     * The two access labels; the default constructor uses the first.
     */
    public final static String ACCESS_MODES[] = new String[] {"Read Only", "Read/Write"};

    private String shareKey;
    private String path;
    private String owner;
    private String access;

    public ShareAccess()
    {
        this("-1", "", "", "Read Only");
    }

    public ShareAccess(String shareKey, String path, String owner, String access)
    {
        this.shareKey = shareKey;
        this.path = path;
        this.owner = owner;
        this.access = access;
    }

    public String getShareKey()
    {
        return shareKey;
    }

    public String getPath()
    {
        return path;
    }

    public String getOwner()
    {
        return owner;
    }

    public String getAccess()
    {
        return access;
    }

    /**
     * Equality uses owner, access and path only, so two shares differing only in share key are
     * equal; hashCode combines the same three fields with the usual 31 multiplier.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof ShareAccess))
            return false;

        ShareAccess base = (ShareAccess) o;

        return (owner.equals(base.getOwner()) &&
                access.equals(base.getAccess()) &&
                path.equals(base.getPath()));
    }

    @Override
    public int hashCode()
    {
        int result = (owner == null) ? 0 : owner.hashCode();
        result = 31 * result + ((access == null) ? 0 : access.hashCode());
        result = 31 * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }
}
