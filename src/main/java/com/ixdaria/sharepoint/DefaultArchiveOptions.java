/*
 * Archive options that hold a restore type, a target and a resource directory. The type is
 * exposed, and all three are reported in toString.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class DefaultArchiveOptions extends ArchiveOptions
{
	protected RestoreType type;
	protected RestoreTarget location;
	protected File resourceDir;

	public RestoreType getType()
	{
		return type;
	}

	/**
	 * resourceDir must be non-null here, since its absolute path is read.
	 */
	public String toString()
	{
		return "ArchiveOptions{" +
			"destType=" + type +
			", location=" + location +
			", resource dir =" + resourceDir.getAbsolutePath() +
			"}";
	}
}
