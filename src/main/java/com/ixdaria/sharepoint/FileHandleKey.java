package com.ixdaria.sharepoint;

/**
 * The key used to locate a FileHandle object in the FileHandle cache.
 * 
 */
public class FileHandleKey implements Comparable
{

    /** the file path */
    protected String name;

    /** the access object */
    protected com.ixdaria.afc.io.RandomAccessStream handle;

    /**
     * Constructor.
     */
    public FileHandleKey()
    {
        // Default key uses an empty name and no handle.
        this("");
    }

    /**
     * Constructor.
     * @param n name of this key
     */
    public FileHandleKey(String n)
    {
        this(n, null);
    }

    /**
     * Constructor.
     * @param n file path
     * @param h file access object
     */
    public FileHandleKey(String n, com.ixdaria.afc.io.RandomAccessStream h)
    {
        this.name = n;
        this.handle = h;
    }

    /**
     * Compare this to another FileHandleKey object based on the comparison of their names.
     * 
     * @param k another FileHandleKey object
     * @return 0 if equals, -1 if less than, 1 if greater than
     * @see com.ixdaria.afc.util.StringUtil#compare(String, String)
     */
    public int compareName(FileHandleKey k)
    {
        if (this == k)
        {
            return 0;
        }

        // Only names are compared; the handle does not affect ordering or equality.
        return com.ixdaria.afc.util.StringUtil.compare(this.name, k.name);
    }

    /**
     * Whether this object is equals to another object.
     * 
     * @param obj another object
     * @return true if names of the both are the same
     * @see #compareName(FileHandleKey)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof FileHandleKey))
        {
            return false;
        }

        // Equality follows the name alone, so a key with no handle finds a cached key holding one.
        return compareName((FileHandleKey) obj) == 0;
    }

    /**
     * Hash code of this object, based on the name only.
     * 
     * @return hash code of the name
     */
    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode(this.name);
    }

    /**
     * Clone this object.
     * 
     * @return a new FileHandleKey object with the same name
     * @see Object#clone()
     */
    @Override
    public Object clone()
    {
        // The handle reference is shared, not reopened.
        return new FileHandleKey(this.name, this.handle);
    }

    /**
     * Compare this object to another Object.
     * 
     * @param obj another Object
     * @return 0 if equals, -1 if less than, 1 if greater than
     * @see #compareName(FileHandleKey)
     */
    @Override
    public int compareTo(Object obj)
    {
        // Throws ClassCastException for non-FileHandleKey arguments.
        return compareName((FileHandleKey) obj);
    }

}
