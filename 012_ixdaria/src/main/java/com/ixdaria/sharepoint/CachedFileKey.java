package com.ixdaria.sharepoint;

/**
 * The key used to locate a CacheFile object in a file cache.
 * 
 */
public class CachedFileKey implements Comparable
{

    /** path of the file */
    protected String path;

    /** the file */
    protected CachedFile cachedFile;

    /**
     * Constructor.
     */
    public CachedFileKey()
    {
        // Default key has an empty path and no file.
        this("");
    }

    /**
     * Constructor.
     * 
     * @param p path of the file
     */
    public CachedFileKey(String p)
    {
        this(p, null);
    }

    /**
     * Constructor.
     * 
     * @param p path of the file
     * @param f CachedFile object associated with the key
     */
    public CachedFileKey(String p, CachedFile f)
    {
        this.path = p;
        this.cachedFile = f;
    }

    /**
     * Compare the path of this CacheFile with another, using the string comparison of both paths.
     * 
     * @param k another CachedFileKey
     * @return 0 if both paths are the same, -1 if this < k, 1 if this > k
     * @see com.ixdaria.afc.util.StringUtil#compare(String, String)
     */
    public int comparePath(CachedFileKey k)
    {
        if (this == k)
        {
            return 0;
        }

        // compare based on path
        return com.ixdaria.afc.util.StringUtil.compare(this.path, k.path);
    }

    /**
     * Whether this CacheFile is the same as another.
     * 
     * @param obj another CacheFile
     * @return true if both has the same path
     * @see #comparePath(CachedFileKey)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CachedFileKey))
        {
            return false;
        }

        // Equality by path lets a path-only key find a stored key carrying the file.
        return comparePath((CachedFileKey) obj) == 0;
    }

    /**
     * Clone the this CacheFile key object.
     * 
     * @return a new CacheFile key with same path
     * @see Object#clone()
     */
    @Override
    public Object clone()
    {
        // The cached file reference is shared with the clone.
        return new CachedFileKey(this.path, this.cachedFile);
    }

    /**
     * Compare this key to another, using path comparison.
     * 
     * @param obj another CacheFile key object to compare with
     * @return 0 if the path of both equals, negative if this < k, positive if this > k
     * @see #comparePath(CachedFileKey)
     */
    @Override
    public int compareTo(Object obj)
    {
        // Throws ClassCastException for non-CachedFileKey arguments.
        return comparePath((CachedFileKey) obj);
    }

}
