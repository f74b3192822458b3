package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreTime;

/**
 * Equality uses name and path only, and handle is ignored.
 */
public class NamedPath
{
    private String name, path;
    private RestoreTime handle;

    public NamedPath(String name, String path, RestoreTime handle)
    {
        this.name = name;
        this.path = path;
        this.handle = handle;
    }

    public String getName()
    {
        return this.name;
    }

    public String getPath()
    {
        return this.path;
    }

    /** The backup version this entry stands for. */
    public RestoreTime getHandle()
    {
        return this.handle;
    }

	/**
	 * Note: If equals() is modified, please modified hashCode() also, otherwise, problems will occur when using the object with any
	 * java.util collection. For details, please read "API specification of equals methods" in the java.lang.object documentation.
	 *
	 * @param obj the object to compare with
	 * @return boolean
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof NamedPath))
		{
			return false;
		}
		NamedPath other = (NamedPath) obj;

		// A null name or path on this object throws NullPointerException.
		return (this.getName().equals(other.getName())) && (this.getPath().equals(other.getPath()));
	}

	public String toString()
	{
		return name;
	}
}
