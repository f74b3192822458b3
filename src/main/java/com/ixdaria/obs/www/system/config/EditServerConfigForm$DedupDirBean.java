// Written for this build: a directory row of a dedup pool on the system config form (path and size), as
// EditServerConfigForm$DedupPoolBean creates it for the directory to be added.
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.bfs.DedupDir;

public class EditServerConfigForm$DedupDirBean extends DedupDir
{
	public EditServerConfigForm$DedupDirBean(String path, long size)
	{
		super(path, size);
	}
}
