package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.util.StringUtil;

/**
 * Slash-separated resource path stored as segments. A null segments array stands for the empty
 * path.
 */
public class ResourcePath
{
	public final String[] segments;

	public ResourcePath(String[] pathSegs)
	{
		this.segments = pathSegs;
	}

	public ResourcePath(String fullPath)
	{
		// A null or empty string gives null segments, so getFullPath returns "" and
		// getSegmentCount returns 0.
		this.segments = fullPath == null || "".equals(fullPath) ? null : StringUtil.split(fullPath, "/");
	}

	public ResourcePath(String parentPath, String childName)
	{
		this(joinPath(parentPath, childName));
	}

	public String getFullPath()
	{
		return this.segments != null ? StringUtil.merge(this.segments, "/") : "";
	}

	public String getSegment(int idx)
	{
		// Out-of-range or negative indexes return null instead of throwing.
		if (this.segments != null && this.segments.length > idx && idx >= 0)
		{
			return this.segments[idx];
		}
		return null;
	}

	public int getSegmentCount()
	{
		if (this.segments == null)
		{
			return 0;
		}
		return this.segments.length;
	}

	/**
	 * An empty parent yields the child alone, or null if the child is also empty. A non-empty
	 * parent requires a non-empty child; for example "a" and "b" give "a/b".
	 */
	private static String joinPath(String parentPath, String childName)
	{
		// an empty parent yields the child alone (or null); a non-empty parent requires a non-empty child
		if (parentPath == null || "".equals(parentPath))
		{
			return childName == null || "".equals(childName) ? null : childName;
		}
		else if (childName != null && !"".equals(childName))
		{
			return parentPath + "/" + childName;
		}
		else
		{
			// A non-empty parent with a null or empty child is rejected with a RuntimeException.
			throw new RuntimeException("[Path.getFullPath] Invalid path: " + parentPath + "/null");
		}
	}

	/** The last segment under the name of the Exchange path callers (the child name of a parent/child path). */
	public String getName() { return getLastSegment(); }

	public String getLastSegment()
	{
		return this.segments != null && this.segments.length >= 1 ? this.segments[this.segments.length - 1] : null;
	}

	public String getParentPath()
	{
		// Null for zero or one segment; for "a/b/c" this gives "a/b", merging all but the last
		// segment.
		return this.segments != null && this.segments.length >= 2 ? StringUtil.merge(this.segments, "/", this.segments.length - 1) : null;
	}
}
