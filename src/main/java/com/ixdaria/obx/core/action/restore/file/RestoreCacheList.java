/*
 * String list tied to a restore command that starts with one entry, "cache".
 */
package com.ixdaria.obx.core.action.restore.file;

import java.util.ArrayList;

class RestoreCacheList extends ArrayList<String>
{
	final RestoreDestinationCmd restoreCmd;
	
	RestoreCacheList(RestoreDestinationCmd restoreCmd)
	{
		super();
		this.restoreCmd = restoreCmd;
		
		add("cache");
	}

}
