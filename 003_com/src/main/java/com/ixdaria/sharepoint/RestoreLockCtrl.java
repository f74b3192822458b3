/*
 * Adapter that lets a LockCtrl ask the manager for debug mode and log through it, reporting each
 * call under the method name "LockCtrl".
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LockCtrlListener;

class RestoreLockCtrl implements LockCtrlListener
{
	final RestoreDownloadManager manager;

	RestoreLockCtrl(RestoreDownloadManager manager)
	{
		this.manager = manager;
	}

	@Override
	public boolean isDebug()
	{
		return manager.isDebugMode();
	}

	@Override
	public void log(String method)
	{
		manager.logMessage("LockCtrl", method, false);
	}
}
