/*
 * Runnable that deletes one queued path on its own thread by calling the owner's deletePath. Any
 * Throwable is logged as a routine-job error instead of escaping the thread. When
 * DebugFlags.obcRequestDebug is set, it prints start and end markers, and the end marker is
 * printed even after a failure.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class DeleteFileManager$1 implements Runnable {

	final String path;
	final DeleteFileManager owner;

	DeleteFileManager$1(DeleteFileManager manager, String sPath) {
		owner = manager;
		path = sPath;
	}

	@Override
	public void run() {
		if (DebugFlags.obcRequestDebug) {
			System.out.println("[Start][DeleteFileManager.delete] sPath = " + path);
		}
		try {
			owner.deletePath(path);
		}
		catch (Throwable e) {
			String ssMsg = "[DeleteFileManager.delete] Failed to delete '" + path + "', error=" + e.getMessage();

			ServerConfig.getSystemLogger().logError(ssMsg, e, "", "", SystemLog.Type.RoutineJobError);
			return;
		}
		finally {
			if (DebugFlags.obcRequestDebug) {
				System.out.println("[End][DeleteFileManager.delete] sPath = " + path);
			}
		}
	}
}
