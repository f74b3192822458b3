/*
 * Runs an IPC monitor thread for one backup set, with its IPC directory at the canonical base
 * directory plus <vmPrefix>/ipc. createIpcThread is the entry point: it builds the thread, gives
 * up when CommandBase reports another instance already running, starts it, and returns null if
 * start reported failure through onStartFailed. The optional suffix is appended to both the
 * running and stop names, so each suffix yields its own pair of names.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.core.ProjectInfo;

import java.io.File;

public class VMwareIpcThread extends BackupMonitorThread {
	private String suffix = null;
	private boolean failed = false;
	
	public VMwareIpcThread(ProjectInfo projectInfo, String backupSetId, BackupSetEvent backupEventListener, String vmPrefix, String suffix) {
		super("[VMwareIpcThread][" + vmPrefix + "]", new File(ProjectInfo.getCanonicalFile(projectInfo.getBaseDir()),vmPrefix + File.separator + "ipc"), backupSetId, projectInfo.getLocale(), backupEventListener);
		this.suffix = suffix;
	}
	
	protected String getSuffix() {
		// A null or empty suffix leaves the names unchanged, while "2" gives "_2", so the running
		// name becomes the parent's name followed by "_2".
		if (suffix == null || "".equals(suffix)) {
			return "";
		}
		else {
			return "_" + suffix;
		}
	}
	
	@Override
	protected String getRunningName() {
		return super.getRunningName() + getSuffix();
	}
	
	@Override
	protected String getStopName() {
		return super.getStopName() + getSuffix();
	}
	
	@Override
	protected void onStartFailed(Throwable cause) {
		failed = true;
	}
	
	public static VMwareIpcThread createIpcThread(ProjectInfo projectInfo, String backupSetId, BackupSetEvent backupEventListener, String suffix) {
		VMwareIpcThread ipcThread  = null;
		ipcThread = new VMwareIpcThread(projectInfo, backupSetId, backupEventListener, "VMware", suffix);
		if(CommandBase.isAnotherRunning(ipcThread, new LocationOption()))
			return null;
		ipcThread.start();
		if(DEBUG)
			System.out.println("createIpcThreads : " + suffix + " @ Success: " + !ipcThread.failed);
		
		if(ipcThread.failed)
			return null;
		
		return ipcThread;
	}

	public static void destroyIpcThread(VMwareIpcThread ipcThread) {
		if(ipcThread != null)
			ipcThread.destroy();
	}
}
