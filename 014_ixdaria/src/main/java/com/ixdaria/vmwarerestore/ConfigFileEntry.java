package com.ixdaria.vmwarerestore;

/**
 * Target name and dir of one config file, held by the owner under the file's canonical path.
 */
class ConfigFileEntry
{
	/* target file name */
	String targetName;
	
	/* target dir of the file name */
	String targetDir;
	
	/* owning restore set */
	final VMwareConfigRestoreSet owner;
	
	ConfigFileEntry(VMwareConfigRestoreSet owner, String targetName, String targetDir)
	{
		this.owner = owner;
		this.targetName = targetName;
		this.targetDir = targetDir;
	}
}
