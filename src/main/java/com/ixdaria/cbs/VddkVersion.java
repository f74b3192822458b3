package com.ixdaria.cbs;

/**
 * One known VDDK library release, as VddkLib lists them: the library version, the lowest VMware
 * server version it serves, the library folder name, the 32-bit and 64-bit binary folders (null
 * where that build is not shipped) and the extra requirements it has on this machine (null for
 * none).
 */
public class VddkVersion
{
	protected final String version;

	protected final String vmwareVersion;

	protected final String fileName;

	protected final String x86Path;

	protected final String x64Path;

	protected final VddkRequirement[] requirements;

	protected VddkVersion(String version, String vmwareVersion, String fileName, String x86Path, String x64Path, VddkRequirement[] requirements)
	{
		this.version = version;
		this.vmwareVersion = vmwareVersion;
		this.fileName = fileName;
		this.x86Path = x86Path;
		this.x64Path = x64Path;
		this.requirements = requirements;
	}
}
