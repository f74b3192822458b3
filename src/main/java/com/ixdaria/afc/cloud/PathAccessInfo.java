package com.ixdaria.afc.cloud;

/**
 * Written for this build (in no file): the access info of a destination whose region is given as
 * a path (JBSetDestinationItemPanel.saveSettings reads it as the region when the bucket changes).
 * A plain data holder; no sign-in is done here.
 */
public abstract class PathAccessInfo implements IAccessInfo
{
	private String path;

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
}
