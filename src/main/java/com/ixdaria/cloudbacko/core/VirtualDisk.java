// Written for this build (in no file): where the client's ProjectInfo constructor registers itself for the
// virtual-disk (open direct) side, once its profile exists. It keeps the last ProjectInfo registered; no file
// of the build reads it back yet, so getProjectInfo() is its only reader.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.core.ProjectInfo;

public class VirtualDisk
{
	private static volatile ProjectInfo projectInfo = null;

	public static void register(ProjectInfo info)
	{
		projectInfo = info;
	}

	/** The ProjectInfo last registered, or null before any was. */
	public static ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}
}
