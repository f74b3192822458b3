/*
 * Runs a Google Workspace backup that copies only Google Workspace documents from Drive. After the
 * base class syncs the selected sources, the Drive manager is switched to COPY_DOC_ONLY. Only the
 * DRIVE shortcut type is accepted, and each source is handed to a BackupGwsDocSubCmd, which
 * requires a SingleDriveBackupMgr. The buffer cap is raised to 1GB before the request generator is
 * built. Instances of this command order among themselves by destination ID and report that they
 * can run in parallel.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.cloud.google.workspace.drive.OperationMode;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Ordered;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.googleworkspace.DriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动 Google Workspace Doc 备份。
 */
public class BackupGwsDocCmd extends GoogleWorkspaceBackupTask implements DriveServiceApi, Ordered {
	private final Map<String, Object> attributes = new HashMap<>();

	public BackupGwsDocCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupJobName, String backupType, BackupSetEvent backupEvent, String extraInfo, BackupCmd parent, AbstractDestination destination) throws Exception {
		super(cmdInfo, backupSet, backupJobName, backupType, backupEvent, extraInfo, parent, destination);
	}

	/**
	 * doc
	 */
	// No @Override: no copy of the base chain declares it (twins 007 getSyncKey, 003 getTypePrefix have no base either).
	protected String getDocType() {
		return "doc";
	}

	@Override
	protected boolean isShortcutTypeEnabled(BackupSet$GwsShortcutSettings$ShortcutType shortcutType) {
		// Only DRIVE shortcuts are enabled, so every other shortcut type returns false.
		return shortcutType == BackupSet$GwsShortcutSettings$ShortcutType.DRIVE;
	}

	@Override
	protected void syncSelectedSources() {
		super.syncSelectedSources();
		// 设置为仅复制 Google Workspace Document
		DriveBackupMgr mgr = (DriveBackupMgr)((GoogleWorkspaceBackupMgr)activeCmd).getAppBackupMgr("Drive");
		mgr.setOperationMode(OperationMode.COPY_DOC_ONLY);
	}

	@Override
	protected BackupGwsSubCmd newSourceCmd(BackupSet newBackupSet, BackupSetEvent newBackupEvent, String displayName, SingleInstanceBackupMgr subBackupMgr) throws Exception {
		// A null manager also fails this instanceof check, so it is rejected here before the cast
		// below.
		if (!(subBackupMgr instanceof SingleDriveBackupMgr)) {
			throw new Exception("[BackupGwsDocCmd] subBackupMgr must be an instance of DriveBackupMgr.SingleDrive");
		}

		// The arguments follow the sub-command constructor's order: backupMode fills its extraInfo
		// slot, coordinator fills parent, displayName becomes the source, and this command is the
		// main command.
		return new BackupGwsDocSubCmd(cmdInfo, newBackupSet, backupJobName, backupType, newBackupEvent, backupMode, coordinator, destination,
										displayName, this,
										(SingleDriveBackupMgr)subBackupMgr);
	}

	/**
	 * BufferManager 的上限设为 1GB
	 */
	@Override
	protected void createRequestGenerator() {
		// The 1GB buffer cap must be set before super.createRequestGenerator, so the generator is built with
		// this limit.
		backupOptions.setMaxBufferSize(1024 * 1024 * 1024);
		super.createRequestGenerator();
	}

	@Override
	public boolean compareOrder(Ordered orderTask) {
		// Against any Ordered task that is not a doc command, the result is always true.
		if (!(orderTask instanceof BackupGwsDocCmd)) {
			return true;
		}
		BackupGwsDocCmd another = (BackupGwsDocCmd)orderTask;
		// For two doc commands, the result is true only when StringUtil.compareTo returns a
		// positive value for this destination ID against the other's.
		return StringUtil.compareTo(destination.getID(), another.destination.getID()) > 0;
	}

	@Override
	public boolean supportsParallel() {
		return true;
	}


	@Override
	public String getDefaultTag() {
		return "";
	}
}
