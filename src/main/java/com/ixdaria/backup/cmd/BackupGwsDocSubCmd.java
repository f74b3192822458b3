/*
 * Backs up one Drive source for the doc-only backup. The constructor reads the signed-in user's
 * email through the Drive manager. Requests come from a GoogleWorkspaceDocRequestGenerator instead
 * of the base class's generator. runJob and updateRemoteServer defer to the base class, and
 * executeJob, which BackupGwsSubCmd.run calls in its finally block, does nothing here.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.file.IndexUploadException;
import com.ixdaria.obx.core.backup.file.GoogleWorkspaceDocRequestGenerator;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;

public class BackupGwsDocSubCmd extends BackupGwsSubCmd {
	private final String email;
	private boolean finished = false;

	protected BackupGwsDocSubCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupJobName, String backupType, BackupSetEvent backupEvent, String extraInfo, BackupCmd parent, AbstractDestination destination, String source, BackupGwsDocCmd mainCmd, SingleDriveBackupMgr driveBackupMgr) {
		super(cmdInfo, backupSet, backupJobName, backupType, backupEvent, extraInfo, parent, destination, source, mainCmd, driveBackupMgr);
		DriveManager driveManager = (DriveManager)driveBackupMgr.getCloudMgr3();
		// getCloudMgr3 must return a DriveManager, otherwise the cast throws and the sub-command
		// is never constructed.
		email = driveManager.getUser().getEmailAddress();
	}

	/**
	 * BackupGwsSubCmd.run calls this after every run, including failed ones, so this class adds no
	 * follow-up step.
	 */
	@Override
	protected void executeJob() {
	}

	// doBackup: SharedBlockSubCmd.runJob (the sub-command's job, throws Throwable).
	@Override
	protected void runJob() throws Throwable {
		super.runJob();
	}

	@Override
	protected void updateRemoteServer() throws LicenseException, IndexUploadException, IndexUpdateException, IOException, InterruptedException {
		super.updateRemoteServer();
	}

	@Override
	protected void createRequestGenerator() {
		// Takes the same arguments as BackupGwsSubCmd's generator; only the generator class
		// differs, and coordinator.isFullBackup() decides whether it works as a full backup.
		requestGenerator = new GoogleWorkspaceDocRequestGenerator(cmdInfo, backupEvent, backupSet, backupJobName, chunkPool, backupMode, backupOptions, activeCmd, statsTracker, tempFolderPath, chunkBufferCount,null, coordinator.isFullBackup(), this);
		// The generator is flagged as belonging to a sub-command, matching the base class's setup.
		requestGenerator.setSubCmd(true);
	}

}
