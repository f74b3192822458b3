/*
 * Restores Microsoft 365 Outlook items, either through the inherited per-file download path or,
 * when the restore location is raw or archive, through an export task built once in prepare. That
 * task, held in exportManager, takes over at several points: createFileRestorer asks it for each
 * file's task, queueFile and queueItem let it claim or drop entries, and cleanup runs its execute.
 * prepare therefore has to run before files are queued and restorers are created. While
 * exportManager stays null, restorers are OutlookRestoreFileSet instances and queueing follows the
 * base class.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.office365.Office365User;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.AttachmentUserOptions;
import com.ixdaria.obx.core.restore.file.BaseUserOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365ExchangeOnline.MailUserOptions;
import com.ixdaria.obx.core.restore.file.RestoreUserOptions;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

public class RestoreOutlookCmd<C extends AbstractCommandInfo> extends RestoreSubCmd implements IConstant
{
	/**
	 * Static, so the counter is shared by every instance and thread, and each getTempDir call gets
	 * a fresh suffix.
	 */
	private static final AtomicInteger exportCounter = new AtomicInteger(0);

	/**
	 * Read once at class load; when set, it replaces the Outlook option chosen in the restore
	 * location (see createExportManager).
	 */
	private static final String outlookExportMode = System.getProperty("Office365.Outlook.Export");

	/**
	 * Null unless prepare found a raw or archive location; the overrides below test it before
	 * delegating.
	 */
	private AbstractRestoreTask exportManager = null;

	public RestoreOutlookCmd(RestoreSet<C> restoreSet, String restorePath, RestoreLocation restoreLocation, LazyFilterSet lazyFilterSet, ProfileOptions profileOptions, ModelEventDispatcher eventDispatcher, boolean failForItemNotInDestinationStorage, AdvancedConfirmController.OPTION directoryOptionFromGUI, AdvancedConfirmController.OPTION fileOptionFromGUI, AdvancedConfirmController.OPTION permissionFromGUI, OutlookRestoreTarget restoreRoot, RestoreContext fileRestoreOption, CloudFileRestoreJob<C> job)
	{
		// The progress manager comes from the restore context rather than from a separate
		// argument.
		super(restoreSet, restorePath, restoreLocation, lazyFilterSet, profileOptions, eventDispatcher, failForItemNotInDestinationStorage, directoryOptionFromGUI, fileOptionFromGUI, permissionFromGUI, fileRestoreOption.progressManager, job);

		target = restoreRoot;
	}

	/**
	 * The path argument is ignored; the single target passed to the constructor is returned for
	 * every path.
	 */
	protected OutlookRestoreTarget expandRootPath(String path)
	{
		return (OutlookRestoreTarget)target;
	}

	@Override
	protected void prepare()
	{
		RestoreLocation restoreLocation = fileRestoreOption.getRestoreLocation();
		// Only raw and archive restores export; other locations restore items through
		// OutlookRestoreFileSet.
		if (restoreLocation.isRaw() || restoreLocation.isArchive())
		{
			exportManager = createExportManager();
		}
	}

	@Override
	protected void cleanup()
	{
		// The export task's execute runs here; nothing happens when no export task was made.
		if (exportManager != null)
		{
			exportManager.execute();
		}
	}

	@Override
	protected File getTempDir()
	{
		// Each call yields a new folder under the work dir, e.g. m365ol0 then m365ol1, so the temp
		// files of separate calls do not share a folder.
		return new File(fileRestoreOption.restoreSet.getWorkDir(), "m365ol" + exportCounter.getAndIncrement());
	}

	@SneakyThrows
	protected AbstractRestoreTask createExportManager()
	{
		RestoreUserOptions userOptions = fileRestoreOption.getRestoreLocation().getUserOptions();
		// Any other option type means the location was not set up for Exchange Online, so no
		// export can be chosen.
		if (!(userOptions instanceof RestoreLocation.Office365ExchangeOnline.UserOptions))
		{
			throw new RuntimeException("[RestoreOffice365OutlookCmd.createExportManager] RestoreLocation.Office365ExchangeOnline.UserOptions is required.");
		}

		BaseUserOptions option = ((RestoreLocation.Office365ExchangeOnline.UserOptions)userOptions).getOutlookOption();

		// the system property overrides the user's export option
		if (outlookExportMode != null)
		{
			// "pst" matches in any case; any value that is neither pst nor starts with the
			// case-sensitive attm: prefix leaves the user's option in place.
			if (outlookExportMode.equalsIgnoreCase("pst"))
			{
				option = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
				((MailUserOptions)option).setFormat(MailUserOptions.Format.PST);
			}
			else if (outlookExportMode.startsWith("attm:"))
			{
				// Drops the five-character attm: prefix, e.g. attm:pdf;docx gives pdf;docx, which
				// is then split on semicolons; null or empty pieces are skipped.
				String temp = outlookExportMode.substring(5);
				String[] exts = StringUtil.split(temp, ";");

				option = new AttachmentUserOptions();
				for (String ext : exts)
				{
					if (ext != null && !ext.isEmpty())
					{
						((AttachmentUserOptions)option).addAttachment(ext);
					}
				}
			}
		}

		if (option instanceof RestoreLocation.Office365ExchangeOnline.MailUserOptions)
		{
			MailUserOptions.Format format = ((MailUserOptions)option).getFormat();
			// PST is the only mail format handled; any other format fails with an exception.
			if (MailUserOptions.Format.PST == format)
			{
				// The anonymous subclasses here and below send the lookup from backup user ID to
				// e-mail address back to resolveUserEmail.
				return new PstWriterFactory(fileRestoreOption) 
				{
					@Override
					protected String getUserEmailAddress(String backupUserId)
					{
						return RestoreOutlookCmd.this.resolveUserEmail(backupUserId);
					}
				};
			}
			else
			{
				throw new Exception("Un-expected mail raw export format");
			}
		}
		else if (option instanceof AttachmentUserOptions)
		{
			List<String> attmList = ((AttachmentUserOptions)option).getAttachments();

			// An empty attachment list is passed on as null, the same as no list at all.
			if (attmList == null || attmList.isEmpty())
			{
				attmList = null;
			}
			final List<String> attachments = attmList;

			return new RawAttachmentRestoreFileSet(fileRestoreOption, attachments) 
			{
				@Override
				protected String getUserEmailAddress(String backupUserId)
				{
					return RestoreOutlookCmd.this.resolveUserEmail(backupUserId);
				}
			};
		}
		// Reached when the option is neither mail nor attachment options, which includes a null
		// option.
		throw new Exception("Un-expected mail raw restore user option");
	}

	final String resolveUserEmail(String userId)
	{
		// Wraps the ID in an Office365User and resolves it through ExchangeOnlineManager with
		// fixed category strings.
		return ExchangeOnlineManager.resolveAddress(new Office365User(userId), "Office 365", "Users", true);
	}

	@Override
	protected DownloadTask createFileRestorer(DownloadFileSet fileRestoreSet, File tempDir, String tempPrefix, BlockDB2 blockDB, BlockDB2 blockScannedDB)
	{
		if (exportManager != null)
		{
			// With an export task, the per-file task comes from it for the file currently being
			// processed; the temp dir and block databases are then not used.
			return exportManager.createRestoreTask(fileRestoreSet.getCurrentFile());
		}
		return new OutlookRestoreFileSet(fileRestoreOption, fileRestoreSet, tempDir, tempPrefix, blockDB, blockScannedDB, this, (OutlookRestoreTarget)target);
	}

	@Override
	protected void queueFile(FileRestoreSession fileRestoreSession, BackupFile file, boolean shouldCapacityCheck) throws Exception
	{
		// Files outside user Outlook item paths are skipped without being queued.
		if (Office365BackupMgr.isUserOutlookItemPath(file.getFullPath()))
		{
			// When the export task accepts the file, it handles it, so the file must not also
			// enter the normal queue.
			if (exportManager != null && exportManager.shouldRestore(file, shouldCapacityCheck))
			{
				return;
			}

			super.queueFile(fileRestoreSession, file, shouldCapacityCheck);
		}
	}

	@Override
	protected void queueItem(FileRestoreSession fileRestoreSession, BackupFile item)
	{
		// Items the export task reports as cancelled are dropped before the base queue sees them.
		if (exportManager != null && exportManager.isCancelled(item))
		{
			return;
		}

		super.queueItem(fileRestoreSession, item);
	}

	@Override
	protected String getTempPrefix()
	{
		return "outlook";
	}

	@Override
	protected AbstractCloudBackupMgr isSkippedPath(String path)
	{
		// Delegates to expandRootPath, so the answer is the restore target for any path.
		return expandRootPath(path);
	}
}
