package com.ixdaria.obx.core.action.restore.file;

import java.util.ArrayList;

/**
 * The directory names FileUtil.deleteTree keeps when RestoreDestinationCmd.deleteTree clears a
 * restore's working dir: the permission debug dir "debug-restorePermission" (the last name of
 * getPermissionDebugFile; the twins 008 obx.core.action.RestoreDestinationCmd and 012
 * AbstractRestoreCmd name that dir beside their delete call). deleteTree matches these by name.
 */
class RestoreDestinationCmdClosure3 extends ArrayList<String>
{
	RestoreDestinationCmdClosure3(RestoreDestinationCmd cmd)
	{
		add("debug-restorePermission");
	}
}
