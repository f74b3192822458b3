/*
 * Restores OneDrive personal files using OneDrivePersonalRestoreFileSet download tasks built on
 * the shared OneDrive personal backup manager. Files outside a user's OneDrive item path are
 * skipped. When the quick download option is set in the personal site options, each restore path
 * is reduced to its file name. That option is read once in the constructor, and every root path
 * uses the same manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.afc.db.bdb.BlockDB2;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class OneDriveRestoreCmd<C extends AbstractCommandInfo> extends RestoreSubCmd implements IConstant {
    /**
     * Shared across instances, so each command gets its own "m365od<n>" directory in the work
     * directory.
     */
    private static final AtomicInteger oneDriveCounter = new AtomicInteger(0);
    private final boolean sharePointOnlyOption;

    public OneDriveRestoreCmd(RestoreSet<C> rs, String rid, RestoreLocation rl, LazyFilterSet lfs, ProfileOptions po,
                              ModelEventDispatcher med, boolean failFast, OPTION onConflict, OPTION onOk, OPTION onCancel,
                              Office365OneDrivePersonalBackupMgr am, RestoreContext rpm, CloudFileRestoreJob<C> mbr) {
        super(rs, rid, rl, lfs, po, med, failFast, onConflict, onOk, onCancel, rpm.progressManager, mbr);
        appMgr = am;
        // Computed after the parent constructor, because it reads restoreOption, which that
        // constructor sets.
        sharePointOnlyOption = hasSharePointOption();
    }

    // If the quick download option is set, the root folder structure is removed and all files are put in the target folder.
    private boolean hasSharePointOption() {
        // Any missing link gives false: no restore location, user options of another kind, or no
        // personal site option. The quick download flag is read from the personal site option
        // inside the Exchange Online user options.
        RestoreLocation rl = restoreOption.getRestoreLocation();
        UserOptions uo = rl != null ? rl.getUserOptions() : null;
        RestoreLocation.Office365ExchangeOnline.UserOptions emuo = uo instanceof RestoreLocation.Office365ExchangeOnline.UserOptions ? (RestoreLocation.Office365ExchangeOnline.UserOptions) uo : null;
        RestoreLocation.Office365SharePointOnline.UserOptions spo = emuo != null ? emuo.getPersonalSiteOption() : null;
        return spo != null && spo.isQuickDownload();
    }

	protected Office365OneDrivePersonalBackupMgr expandRootPath(String rootPath)
	{
		// Ignores the path and casts the shared manager.
		return (Office365OneDrivePersonalBackupMgr) appMgr;
	}
	
	@Override
	protected File createTempDir()
	{
		int suffix = oneDriveCounter.getAndIncrement();
		
		return new File(restoreOption.restoreSet.getWorkDir(), "m365od" + suffix);
	}
	
	@Override
	protected DownloadTask createDownloadTask(DownloadFileSet dfs, File ds, String downloadPath, BlockDB2 bdb, BlockDB2 hcdb)
	{
		// Every file uses the same kind of task, built on the constructor's manager; there is no
		// export path here.
		return new OneDrivePersonalRestoreFileSet(restoreOption, dfs, ds, downloadPath, bdb, hcdb, this, (Office365OneDrivePersonalBackupMgr) appMgr);
	}
	
	@Override
	protected void restoreFile(FileRestoreSession frs, BackupFile fileJob, boolean raw) throws Exception
	{
		// Only OneDrive item paths are restored
        if (!Office365BackupMgr.isUserOneDriveItemPath(fileJob.getFullPath())) return;

		// Only reached for OneDrive item paths; all other files return above without being
		// restored or reported.
		super.restoreFile(frs, fileJob, raw);
	}

    @Override
    protected String getFileRestorePath(BackupFileMetadata item) {
        String filePath = super.getFileRestorePath(item);
        // With quick download set, the inherited path is cut down to FileUtil.getName of itself,
        // so folder structure is dropped from the target.
        if (!sharePointOnlyOption) return filePath;
        else return FileUtil.getName(filePath);
    }

	@Override
	protected String getTempPrefix()
	{
		return "oneDrive";
	}
	
	@Override
	protected AbstractCloudBackupMgr getBackupMgr(String rootPath)
	{
		// The root path is ignored; every root uses the manager given at construction.
		return expandRootPath(rootPath);
	}
}
