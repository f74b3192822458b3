/*
 * Restores backed-up Gmail messages in one of three ways: as items handed to the base restore
 * flow, as a single mbox file, or as one extracted attachment. The constructor walks the label
 * folders under the root into labelFiles, which then feeds the all-mail filter and label mapping.
 * restoreFiles opens the mbox writer when the location asks for mbox format. While that writer is
 * set, queueFile skips folders, newRestoreTask streams each message into the mbox, and queueItem
 * turns label ids into display names. Otherwise, message label ids are swapped for restored Gmail
 * label ids and stored as "labels-<name>" entries.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailConstants;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GmailLabelLocalizer;
import com.ixdaria.cbs.GmailMessageRestore;
import com.ixdaria.cbs.GmailRestore;
import com.ixdaria.cbs.MboxWriter;
import com.ixdaria.cbs.MimeAttachmentReader;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupManager;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.GmailOption;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.services.gmail.model.Label;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class GmailRestoreCmd extends RestoreGwsSubCmd<GmailBackupManager>
		implements GmailConstants
{
	/**
	 * Label folders keyed by their backup file name, which is the label id matched in queueItem
	 * and mapLabel; a later folder with the same name replaces an earlier one.
	 */
	private final Map<String, BackupFile> labelFiles = new HashMap<>();
	private final GmailMessageRestore allMailFilter;

	/**
	 * Set by openMbox; whether it is non-null decides mbox mode in queueFile, queueItem and
	 * newRestoreTask.
	 */
	private MboxWriter mboxWriter = null;

	protected GmailRestoreCmd(RestoreGwsSubCmdArgs args)
	{
		super(args);

		// Must run before allMailFilter is built, because the filter receives the collected label
		// folders.
		collectLabels(rootPath);

		allMailFilter = new GmailMessageRestore(restoreJob.backupSet, getCloudFile(rootPath + "/All Mail"), new ArrayList<>(labelFiles.values()));
	}

	/**
	 * Recurses only into user labels (names starting "Label_"), which can hold nested labels, and
	 * into category folders; other label folders are recorded but not entered.
	 */
	private void collectLabels(String folder)
	{
		List<BackupFile> files = listBackupFiles(folder, "DIR");
		for (BackupFile file : files)
		{
			String path = file.getFullPath();
			String extType = file.getExtType();
			if ("GMAIL_LABEL".equals(extType))
			{
				labelFiles.put(file.getName(), file);
				if (file.getName().startsWith("Label_"))
				{
					collectLabels(path);
				}
			}
			else if ("GMAIL_CATEGORIES".equals(extType))
			{
				collectLabels(path);
			}
		}
	}

	@Override
	protected void initTemporaryTables()
	{
		super.initTemporaryTables();
		// Each thread id the Gmail manager lists is recorded as "thread-<id>" mapped to itself, so
		// later lookups of that key find it.
		if (restoreLocation.hasThreadIds())
		{
			GmailBackupManager backup = (GmailBackupManager) backupManager;
			GmailManager gmail = (GmailManager) backup.getGmailBackup();
			Iterator<String> threadIds = gmail.threadIds();
			while (threadIds.hasNext())
			{
				String threadId = threadIds.next();
				addRestoredFile(new RestoredFile("thread-" + threadId, threadId));
			}
		}
	}

	@Override
	protected DownloadTask newRestoreTask(DownloadFileSet downloadFileSet, File gfsFile, String tasksPath, BlockDB2 taskDb, BlockDB2 fileDb)
	{
		// The consumer cannot throw checked exceptions, so a failed mbox write is rethrown wrapped
		// in a RuntimeException.
		if (mboxWriter != null)
		{
			RestoreFile file = downloadFileSet.getCurrentFile();
			Consumer<InputStream> mboxFcn = (is) -> {
				try
				{
					mboxWriter.writeMessage(file, is);
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			};
			return baseConfig.createStreamTask(restoreJob, file, mboxFcn);
		}
		else
		{
			return new GmailRestore(
					restoreJob, downloadFileSet, gfsFile, tasksPath, taskDb, fileDb,
					this,
					(GmailBackupManager) backupManager);
		}
	}

	@Override
	protected boolean shouldUseSelectionFilter()
	{
		return true;
	}

	@Override
	protected String resolvePath(BackupFileMetadata file)
	{
		// With remap the restored path comes from the remap table; otherwise the name is the
		// display name plus ".eml" for EML output, or the bare item id.
		if (isRemapEnabled())
		{
			return resolveRestoredPath(file.getFullPath());
		}
		else
		{
			if (userOptions.isEmlFormat())
			{
				return file.getDisplayName() + ".eml";
			}
			else
			{
				return file.getItemID();
			}
		}
	}

	@Override
	protected RestoredFile findRestoredFile(String fullPath, String restoredPath)
	{
		// Creates a visible Gmail label named from the unsafe-char-stripped text of restoredPath
		// with its parent prefix removed, and maps the backed-up id (the last segment of fullPath)
		// to the new Gmail id.
		GmailManager gmail = (GmailManager) ((GmailBackupManager) backupManager).getGmailBackup();
		String id = FileUtil.getName(fullPath);
		String parentPath = PathUtil.getPathPrefix(restoredPath, 1) + "/";
		String name = CloudStorage.removeUnsafeChars(StringUtils.replace(restoredPath, parentPath, ""));
		Label label = new Label();
		label.setId(id).setName(name).setLabelListVisibility("labelShow").setMessageListVisibility("show");
		String gmailId = gmail.createLabel(label);
		return new RestoredFile(id, gmailId);
	}

	@Override
	protected void restoreFiles(RestoreJobListUtil restoreJobItemListUtil, RestoreCursor<BackupFile> restoreCursor) throws Exception
	{
		try
		{
			if (restoreLocation.isMboxFormat())
			{
				openMbox();
			}

			super.restoreFiles(restoreJobItemListUtil, restoreCursor);
		}
		finally
		{
			// Runs even when the restore fails, so the mbox file is closed on every exit.
			closeMbox();
		}
	}

	private void openMbox() throws FileNotFoundException
	{
		// The mbox sits in the destination folder and is named after that folder's parent, e.g.
		// destination ".../alice/Gmail" gives ".../alice/Gmail/alice.mbox".
		File destDir = getDestinationDir();
		String parentName = destDir.getParentFile().getName();
		File mboxFile = new File(destDir, parentName + ".mbox");
		mboxWriter = new MboxWriter(mboxFile);
	}

	private void closeMbox() throws IOException
	{
		// Null when the restore was not in mbox format.
		if (mboxWriter != null)
		{
			mboxWriter.close();
		}
	}

	@Override
	protected void queueFile(FileRestoreSession session, BackupFile file, boolean createFolder)
	{
		// In mbox mode all messages go into one file, so no folders are queued.
		if (mboxWriter != null)
		{
			return;
		}

		super.queueFile(session, file, createFolder);
	}

	@Override
	protected void queueItem(FileRestoreSession session, BackupFile file)
	{
		// Attachment extraction replaces the normal restore of the message entirely.
		if (copyMessageToFile(file))
		{
			return;
		}

		String extType = file.getExtType();
		if ("GMAIL_MESSAGE_LINK".equals(extType))
		{
			// Link entries are not restored; only their share of progress is dropped.
			removeProgress(file);
			return;
		}
		else if ("GMAIL_MESSAGE".equals(extType))
		{
			String listId = file.getListID();
			List<String> labelIds = new LinkedList<>();
			// listId is a comma-separated list of the message's label ids.
			if (listId != null && !listId.isEmpty())
			{
				String[] _labelIds = StringUtil.split(listId, ",");
				for (String labelId : _labelIds)
				{
					if (mboxWriter != null && skipLabels.contains(labelId))
					{
						continue;
					}
					else if (allMailFilter.shouldRestore(file, labelId))
					{
						continue;
					}
					else if (labelId.startsWith("Label_"))
					{
						BackupFile labelFile = labelFiles.get(labelId);
						// A label id with no folder in the backup is dropped from the list.
						if (labelFile == null)
						{
							// Label not found in the backup, skip it
							continue;
						}

						if (mboxWriter == null)
						{
							// Resolve the restored Gmail label ID, but only if not creating mbox
							RestoredFile restoredFile = getRestoredFile(labelId);
							// The first message that uses a not-yet-restored label queues the
							// label folder and then looks again; if that still yields nothing, the
							// backed-up id is kept.
							if (restoredFile == null)
							{
								addFileEntry(session, labelFile, true);
								restoredFile = getRestoredFile(labelId);
							}
							if (restoredFile != null)
							{
								labelId = restoredFile.getRestoredLoc();
							}
						}
					}

					labelIds.add(labelId);
				}

				// An empty list is stored as "", so the "labels-" entry exists for every message
				// that had a listId.
				String labels = labelIds.isEmpty() ? "" : StringUtils.join(labelIds, ",");
				// add the restored label IDs to the restored file map for restore of the message
				addRestoredFile(new RestoredFile("labels-" + file.getName(), labels));
			}

			// In mbox mode listID is rewritten to display names; a message with no labels ends up
			// with an empty listID.
			if (mboxWriter != null)
			{
				// map system labels and custom Gmail labels to display names
				file.setListID(labelIds.stream().map(this::mapLabel).collect(Collectors.joining(",")));
			}
		}

		super.queueItem(session, file);
	}

	/**
	 * User labels become their display name, quoted when it contains a comma so the comma-joined
	 * list still splits correctly, or stay as the id when unknown; "CATEGORY_SOCIAL" becomes
	 * "Category social"; any other id is localized, with the id itself as fallback.
	 */
	private String mapLabel(String labelId)
	{
		if (labelId.startsWith("Label_"))
		{
			BackupFile labelFile = labelFiles.get(labelId);
			if (labelFile == null)
			{
				return labelId;
			}
			else
			{
				String name = labelFile.getDisplayName();
				if (name.contains(","))
				{
					name = "\"" + name + "\"";
				}
				return name;
			}
		}
		else if (labelId.startsWith("CATEGORY_"))
		{
			return "Category " + StringUtil.lTrim(labelId, "CATEGORY_").toLowerCase();
		}
		else
		{
			return GmailLabelLocalizer.localizeLabel(labelId, labelId);
		}
	}

	// Extracts the selected attachment of the message to the temp folder instead of queuing the message
	@SneakyThrows
	private boolean copyMessageToFile(BackupFile file)
	{
		// Only the first attachment name in the option is used.
		GmailOption option = userOptions.getGmailOption();
		if (option != null)
		{
			List<String> attachments = option.getAttachments();
			if (attachments != null && !attachments.isEmpty())
			{
				String attachment = attachments.get(0);
				String tmpDir = restoreJob.getConfig().getTempDir();
				// Rejects attachment names that would resolve to the temp folder itself or outside
				// it.
				File destFile = resolveTempFile(tmpDir, attachment);
				long size;
				try (
						InputStream is = openStream(new RestoreFile(file));
						InputStream aatis = new MimeAttachmentReader(is, attachment).getAttachmentStream())
				{
					FileUtils.copyInputStreamToFile(aatis, destFile);
					size = destFile.length();
				}
				// The message counts as one restored file; e.g. a 10000-byte message yielding a
				// 4000-byte attachment removes 6000 from bytes remaining and adds 4000 to bytes
				// copied.
				restoreJob.progressManager.updateFileCount(RestoreProgressManager$CTRL.ADD, 1L);
				long delta = file.getOriginalFileSize() - size;
				restoreJob.progressManager.updateBytesRemaining(RestoreProgressManager$CTRL.REMOVE, delta);
				restoreJob.progressManager.updateBytesCopied(RestoreProgressManager$CTRL.ADD, size);
				return true;
			}
		}
		return false;
	}

	private static File resolveTempFile(String tmpDir, String name) throws IOException
	{
		// A null temp folder falls back to the canonical current directory; canonical paths
		// resolve ".." and links before the containment check, so "../x" or "." is refused.
		File base = new File(tmpDir == null ? "" : tmpDir).getCanonicalFile();
		File dest = new File(base, name).getCanonicalFile();
		if (dest.equals(base) || !dest.toPath().startsWith(base.toPath()))
		{
			throw new IOException("Invalid attachment name: " + name);
		}
		return dest;
	}

	@Override
	protected String getTempPrefix()
	{
		return "gmail";
	}
}
