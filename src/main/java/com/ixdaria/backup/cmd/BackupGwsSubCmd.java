/*
 * Base for sub-commands that each back up one Google Workspace source. The constructor stores the
 * source's single-instance manager as activeCmd and derives a service category from the source
 * path. That category selects the hot-upload scanner and the sources the lister excludes. run()
 * always calls the subclass's executeJob after the base run, even when the base run throws. Change
 * tracking uses a GoogleWorkspaceFileComparator, and requests come from a
 * GoogleWorkspaceRequestGenerator flagged as a sub-command generator, which subclasses may
 * replace.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceCmd;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.GoogleWorkspaceRequestGenerator;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileComparator;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.BaseHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.ChatHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.GmailHotUploadSync;
import com.ixdaria.obx.core.backup.hotUpload.GoogleDriveHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.GoogleWorkspaceLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Arrays;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

/**
 * Google Workspace 单个 source 的备份 SubCmd
 */
public abstract class BackupGwsSubCmd extends SharedBlockSubCmd implements WorkspaceCmd {
	/**
	 * Service name taken from the source path by PathUtil.getUserServiceName; it is compared with
	 * "Gmail", "Drive", "Chat" and "Meet".
	 */
	private final String category;

	protected BackupGwsSubCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupJobName,
			String backupType, BackupSetEvent backupEvent, String extraInfo, BackupCmd parent,
			AbstractDestination destination, String service,
			GoogleWorkspaceBackupTask mainCmd, SingleInstanceBackupMgr singleBackupMgr) {
		super(cmdInfo, backupSet, backupJobName, backupType, backupEvent, extraInfo, parent, destination, service, false, mainCmd);
		// Replaces activeCmd with the per-source manager; getBackupMgr casts it back to
		// SingleInstanceBackupMgr.
		this.activeCmd = singleBackupMgr;
		this.category = PathUtil.getUserServiceName(service);
	}


	@Override
	public void run() {
		try {
			// The finally block guarantees executeJob runs whether super.run returns normally or
			// throws.
			super.run();
		} finally {
			executeJob();
		}
	}

	protected abstract void executeJob();

	private SingleInstanceBackupMgr getBackupMgr() {
		return (SingleInstanceBackupMgr) activeCmd;
	}
	@Override
	protected String getTag() {
		return "BackupGwsSubCmd";
	}

	// 008 getListener = cbs.BackupCloudFileCmd.validateDestinations (the cloud event listener getter the base adds/removes).
	@Override
	public CloudEventListener validateDestinations() {
		// No cloud event listener is supplied for these sub-commands.
		return null;
	}

	@Override
	protected void createBackupFileChangeTable(boolean usePrevFileList) {
		changeTable = new GoogleWorkspaceFileComparator(cmdInfo, backupSet, rbdb, backupEvent, usePrevFileList, requestGenerator, tempFolderPath );
	}

	@Override
	protected HotUploadTask createHotUploadScanner(UploadContext uploadContext) throws CloudException {
		// The main command's ended flag is passed unchanged to whichever scanner is built below.
		boolean endedCount = mainCmd.getEndedCount();
		if ("Gmail".equals(category)) {
			return new GmailHotUploadSync(cmdInfo, changeTable, uploadContext, backupEvent, getDisplayName(), endedCount);
		} else if ("Drive".equals(category)) {
			return new GoogleDriveHotUpload(cmdInfo, changeTable, uploadContext, backupEvent, getDisplayName(), endedCount);
		} else if ("Chat".equals(PathUtil.getUserServiceName(subCmdName))) {
			return ChatHotUpload.create(cmdInfo, changeTable, uploadContext, backupEvent, getDisplayName(), endedCount);
		} else {
			// Any other category, such as Meet, falls back to the generic scanner.
			return new BaseHotUpload(cmdInfo, changeTable, uploadContext, backupEvent, getDisplayName(), endedCount);
		}
	}

	@Override
	protected void runHotUpload(HotUploadTask uploader, List<String> serviceFolders) throws Exception {
		// Once stopped, no upload is started.
		if (isStopped()) {
			return;
		}
		uploader.upload(backupSet, serviceFolders, getTempStore()); // activeCmd.getName -> getTempStore: the slot BackupCloudFileCmd.runHotUpload fills (as ExchangeOnlineBackupCmd)
	}

	@Override
	protected UploadContext createHotUploadContext() {
		// Other categories pass null, so nothing is excluded for them. The Chat comparison ignores
		// case, while the Meet comparison is exact.
		HashSet<String> exceptSources = null;
		if ("Chat".equalsIgnoreCase(category)) {
			exceptSources = new HashSet<>(Arrays.asList("CHAT_DRIVE_ATTACHMENT", "CHAT_SHARED_FILE"));
		} else if ("Meet".equals(category)) {
			exceptSources = new HashSet<>(Arrays.asList("MEET_CHAT_TRANSCRIPT", "MEET_RECORDING", "MEET_TRANSCRIPT"));
		}
		Predicate<BackupFileLocal> filterGwsShortcuts = null;
		// The shortcut predicate is built only for a Drive manager on a user drive path. It
		// matches items whose split ID has at least six parts with the sixth equal to "Google
		// Workspace Document Copy"; for example, a five-part ID never matches.
		if (activeCmd instanceof SingleDriveBackupMgr
				&& PathUtil.isUserDrivePath(subCmdName)) {
			filterGwsShortcuts = local -> {
				String[] tmpArr = PathUtil.splitPath(local.getItemID());
				return tmpArr.length >= 6 && "Google Workspace Document Copy".equals(tmpArr[5]);
			};
		}
		return new GoogleWorkspaceLister(cmdInfo, getBackupMgr(), backupSet, backupEvent, tempFolderPath, exceptSources, filterGwsShortcuts);
	}

	@Override
	protected void createRequestGenerator() {
		// Built with the coordinator's full-backup flag and this sub-command as the last argument,
		// then flagged as a sub-command generator.
		requestGenerator = new GoogleWorkspaceRequestGenerator(cmdInfo, backupEvent, backupSet, backupJobName, chunkPool, backupMode, backupOptions, activeCmd, statsTracker, tempFolderPath, chunkBufferCount,null, coordinator.isFullBackup(), this);
		requestGenerator.setSubCmd(true);
	}


}
