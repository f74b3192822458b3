package com.ixdaria.sharepoint;

/**
 * Sort key holding a single path string; ordering and equality both go by that path alone.
 */
public class PathInfo2 implements SortableInfo
{
	private String path;

	public PathInfo2()
	{
	}

	public PathInfo2(String inPath)
	{
		this.path = inPath;
	}

	public PathInfo2(PathInfo2 inPathInfo)
	{
		this(inPathInfo.path);
	}

	public String getPath()
	{
		return this.path;
	}

	/**
	 * Orders by plain String comparison of the paths. Any argument that is not a PathInfo2 throws,
	 * while equals returns false for it.
	 */
	public int compareTo(Object what)
	{
		if (this == what) return 0;
		if (!(what instanceof PathInfo2)) throw new RuntimeException("[PathInfo.compareTo] other is not of PathInfo type!");

		PathInfo2 other = (PathInfo2) what;

		return this.path.compareTo(other.path);
	}

	public boolean equals(Object what)
	{
		if (!(what instanceof PathInfo2)) return false;
		return compareTo(what) == 0;
	}

	public int hashCode()
	{
		return this.path == null ? 0 : this.path.hashCode();
	}

	public Object clone()
	{
		return new PathInfo2(this);
	}

	public String toString()
	{
		return "[PathInfo][sPath=" + this.path + "]";
	}
}
