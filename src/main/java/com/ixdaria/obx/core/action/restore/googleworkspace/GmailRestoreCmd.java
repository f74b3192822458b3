/*
 * Restores backed-up Gmail messages in one of three ways: back into a mailbox with user labels
 * recreated under new ids, as separate files, or appended to a single mbox file. The constructor
 * scans the label directories into labelFiles, and restoreFile later uses that map to translate
 * each message's comma-separated label list; labels that the AllMailFilter matches are dropped.
 * When mbox output is set, restoreFileList opens the MboxWriter before the base restore loop and
 * closes it afterwards. While the writer is open, restoreItem does nothing, createFileDownloader
 * streams each message into the writer, and label ids become display names. If the Gmail user
 * options select an attachment, only that attachment is extracted from each message.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.AllMailFilter;
import com.ixdaria.backup.cmd.AttachmentExtractor;
import com.ixdaria.backup.cmd.GmailRestoreFileSet;
import com.ixdaria.backup.cmd.GoogleWorkspaceLabelTranslator;
import com.ixdaria.backup.cmd.MboxWriter;
import com.ixdaria.obx.core.backup.googleworkspace.GmailFolder;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.GmailUserOptions;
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

public class GmailRestoreCmd extends RestoreGwsSubCmd implements GmailLabels
{
	/**
	 * Keyed by the label backup file's name, so the lookups by label id in restoreFile and
	 * resolveLabelName only hit when that name equals the Gmail label id, such as "Label_12".
	 */
	private final Map<String, BackupFile> labelFiles = new HashMap<>();

	private final AllMailFilter allMailFilter;

	/**
	 * Set only between createMboxWriter and the end of restoreFileList; whether it is null
	 * switches restoreItem, createFileDownloader and restoreFile between mailbox mode and mbox
	 * mode.
	 */
	private MboxWriter mboxWriter = null;

	protected GmailRestoreCmd(RestoreGwsSubCmdArgs args) throws CloudException
	{
		super(args);

		// This has to run before the AllMailFilter is built, because the filter receives a
		// snapshot copy of labelFiles' values.
		scanLabels(objectPath);

		allMailFilter = new AllMailFilter(restoreContext.restoreSet, /* the restore set holding the selection (007 twin restoreJob.backupSet) */ resolveRootPaths(objectPath + "/All Mail"), new ArrayList<>(labelFiles.values()));
	}

	/**
	 * Records every GMAIL_LABEL directory but only descends into those named "Label_…", which hold
	 * nested user labels; GMAIL_CATEGORIES directories are descended into but not recorded, and
	 * other directory types are ignored.
	 */
	private void scanLabels(String parentPath)
	{
		for (BackupFile backupFile : listBackupFiles(parentPath, "DIR"))
		{
			String path = backupFile.getFullPath();
			String extType = backupFile.getExtType();

			if ("GMAIL_LABEL".equals(extType))
			{
				labelFiles.put(backupFile.getName(), backupFile);

				if (backupFile.getName().startsWith("Label_"))
				{
					scanLabels(path);
				}
			}
			else if ("GMAIL_CATEGORIES".equals(extType))
			{
				scanLabels(path);
			}
		}
	}

	@Override
	protected void initTemporaryTables()
	{
		super.initTemporaryTables();

		if (restoreLocation.isIncludeThreads())
		{
			GmailManager mgr = (GmailManager) backupJob.getCloudMgr();

			for (Iterator<String> i = mgr.iterateLabelIds(); i.hasNext(); )
			{
				String id = i.next();

				// Registers each label id under the key "thread-" + id, mapped to that same id.
				addRestoredFile(new RestoredFile("thread-" + id, id));
			}
		}
	}

	protected GmailFolder getGmailFolder()
	{
		return (GmailFolder) backupJob;
	}

	@Override
	protected FileRestorer createFileDownloader(DownloadFileSet fileSet, File verFileInCldPath, String localRestorePath, BlockDB gMailDB, BlockDB blockDB)
	{
		// Mbox mode: the message content goes to the shared writer through a consumer, not through
		// a GmailRestoreFileSet; the exception is wrapped because Consumer.accept cannot throw
		// checked exceptions.
		if (mboxWriter != null)
		{
			RestoreFile restFile = fileSet.getCurrentFile();

			Consumer<InputStream> action = (in) -> {
				try
				{
					mboxWriter.writeMessage(restFile, in);
				}
				catch (Exception e) // built MboxWriter.writeMessage throws its IOException sneakily (@SneakyThrows)
				{
					throw new RuntimeException(e);
				}
			};

			return resolver.createDownload(restoreContext, restFile, action);
		}

		return new GmailRestoreFileSet(restoreContext, fileSet, verFileInCldPath, localRestorePath, gMailDB, blockDB, this, getGmailFolder());
	}

	@Override
	protected boolean useRestoreSelection()
	{
		return true;
	}

	@Override
	protected String getFullPath(BackupFileMetadata backupFile)
	{
		// A remapped location takes precedence; otherwise quick download names the file "<display
		// name>.eml", and any other case uses the raw item id.
		if (isLocationRemapped())
		{
			return remapPath(backupFile.getFullPath());
		}

		if (userOptions.isQuickDownload()) // display-name file names: the quick-download choice RestoreGwsSubCmd.getFullPath makes
		{
			return backupFile.getDisplayName() + ".eml";
		}

		return backupFile.getItemID();
	}

	@Override
	protected RestoredFile createRemoteItem(String labelId, String labelPath)
	{
		GmailManager mgr = (GmailManager) getGmailFolder().getCloudMgr();

		// The id is the last path segment of labelId, and the name is labelPath without its
		// user/app sub-path prefix and slash, with unsafe characters removed; the returned
		// RestoredFile maps the original id to the id that Gmail assigned.
		String id = FileUtil.getName(labelId);
		String name = CloudStorage.removeUnsafeChars(StringUtils.replace(labelPath, PathUtil.getUserAppSubPath(labelPath) + "/", ""));
		Label label = new Label();
		label.setId(id).setName(name).setLabelListVisibility("labelShow").setMessageListVisibility("show");
		String restId = mgr.createLabel(label);

		return new RestoredFile(id, restId);
	}

	@Override
	protected void restoreFileList(RestoreJobListUtil jobListUtil, BackupFileIterator<BackupFile> iterator) throws Exception
	{
		try
		{
			if (restoreLocation.isMboxOutput())
			{
				createMboxWriter();
			}

			super.restoreFileList(jobListUtil, iterator);
		}
		finally
		{
			closeMboxWriter();
		}
	}

	private void createMboxWriter() throws CloudException, FileNotFoundException
	{
		File destDir = getDestinationDir();
		// The mbox file sits inside destDir and is named after destDir's parent; for example,
		// destDir /r/user1/Gmail gives /r/user1/Gmail/user1.mbox.
		String fileName = destDir.getParentFile().getName();
		File file = new File(destDir, fileName + ".mbox");

		mboxWriter = new MboxWriter(file);
	}

	private void closeMboxWriter() throws IOException
	{
		if (mboxWriter != null)
		{
			mboxWriter.close();
		}
	}

	@Override
	protected void restoreItem(FileRestoreSession session, BackupFile backupFile, boolean check)
	{
		if (mboxWriter != null)
		{
			return;
		}

		super.restoreItem(session, backupFile, check);
	}

	@Override
	protected void restoreFile(FileRestoreSession session, BackupFile backupFile)
	{
		// When an attachment was extracted, the message itself is not restored.
		if (extractEncryptedFile(backupFile))
		{
			return;
		}

		String extType = backupFile.getExtType();
		if ("GMAIL_MESSAGE_LINK".equals(extType))
		{
			// Link entries produce no output, but their progress is removed so the totals still
			// add up.
			removeProgress(backupFile);
			return;
		}
		else if ("GMAIL_MESSAGE".equals(extType))
		{
			String listId = backupFile.getListID();
			List<String> labelIds = new LinkedList<>();

			if (listId != null && !listId.isEmpty())
			{
				for (String labelId : StringUtil.split(listId, ","))
				{
					// Star labels are dropped only when writing mbox.
					if (mboxWriter != null && STAR_LABELS.contains(labelId))
					{
						continue;
					}

					if (allMailFilter.matches(backupFile, labelId))
					{
						continue;
					}

					// For a user label that is not in labelFiles, the label is dropped. In mailbox
					// mode, a label that has not been restored yet is added as a restore item
					// first, and its id is then swapped for the restored id; if it still has no
					// restored entry, the original id is kept.
					if (labelId.startsWith("Label_"))
					{
						BackupFile labelFile = labelFiles.get(labelId);

						if (labelFile == null)
						{
							continue;
						}

						if (mboxWriter == null)
						{
							RestoredFile restFile = getRestoredFile(labelId);

							if (restFile == null)
							{
								addRestoreItem(session, labelFile, true);

								restFile = getRestoredFile(labelId);
							}

							if (restFile != null)
							{
								labelId = restFile.getRestoredLoc();
							}

						}
					}

					labelIds.add(labelId);
				}

				String labels = labelIds.isEmpty() ? "" : StringUtils.join(labelIds, ",");

				// Stores the final label list under "labels-<message name>"; this is an empty
				// string when every label was filtered out.
				addRestoredFile(new RestoredFile("labels-" + backupFile.getName(), labels));
			}

			if (mboxWriter != null)
			{
				// In mbox mode, listId is replaced by names; for example
				// "INBOX,Label_3,CATEGORY_SOCIAL" becomes the translated INBOX, Label_3's display
				// name and "Category social". A message with no listId gets "".
				String resolvedLabelIds = labelIds.stream().map(this::resolveLabelName).collect(Collectors.joining(","));

				backupFile.setListID(resolvedLabelIds);
			}
		}

		super.restoreFile(session, backupFile);
	}

	private String resolveLabelName(String labelId)
	{
		if (labelId.startsWith("Label_"))
		{
			BackupFile labelFile = labelFiles.get(labelId);

			if (labelFile == null)
			{
				return labelId;
			}

			String name = labelFile.getDisplayName();

			// Quoting keeps the joined list splittable; for example, Work, old becomes "Work,
			// old".
			if (name.contains(","))
			{
				name = "\"" + name + "\"";
			}

			return name;
		}
		else if (labelId.startsWith("CATEGORY_"))
		{
			// For example, CATEGORY_SOCIAL becomes "Category social".
			return "Category " + StringUtil.lTrim(labelId, "CATEGORY_").toLowerCase();
		}
		else
		{
			return GoogleWorkspaceLabelTranslator.translateLabel(labelId, labelId);
		}
	}

	@SneakyThrows
	private boolean extractEncryptedFile(BackupFile backupFile)
	{
		// Only the first selected attachment id is used. @SneakyThrows lets the IOExceptions
		// raised here escape this boolean method unchecked.
		GmailUserOptions gUserOptions = userOptions.getGmailOption();

		if (gUserOptions != null)
		{
			List<String> attachmentIds = gUserOptions.getAttachments();

			if (attachmentIds != null && !attachmentIds.isEmpty())
			{
				String attachmentId = attachmentIds.get(0);
				String localRestorePath = restoreLocation.getPath(); // the restore destination path the location holds (restoreSession.getRestoreJob().getOptions() has no 008 member)

				File file;
				long size;

				try (InputStream in = openStream(new RestoreFile(backupFile));
					 InputStream extIn = new AttachmentExtractor(in, attachmentId).getStream();
				)
				{
					file = resolveInDirectory(localRestorePath, attachmentId);

					FileUtils.copyInputStreamToFile(extIn, file);

					size = file.length();
				}

				restoreContext.progressManager.updateFileCount(RestoreProgressManager$CTRL.ADD, 1L);
				// The progress figures are adjusted so that only the attachment counts; for
				// example, a 10,000-byte message with a 4,000-byte attachment lowers the total by
				// 6,000 and adds 4,000 to the restored size.
				long diff = backupFile.getOriginalFileSize() - size;
				restoreContext.progressManager.updateTotalSize(RestoreProgressManager$CTRL.REMOVE, diff);
				restoreContext.progressManager.updateRestoredSize(RestoreProgressManager$CTRL.ADD, size);

				return true;
			}
		}

		return false;
	}

	private static File resolveInDirectory(String basePath, String name) throws IOException
	{
		File file = new File(basePath, name);
		File base = new File(basePath, ".").getCanonicalFile();
		File canonical = file.getCanonicalFile();

		// Throws when the canonical path is the base itself or lies outside it; for example, the
		// names "." and "../x" are both rejected.
		if (canonical.equals(base) || !canonical.toPath().startsWith(base.toPath()))
		{
			throw new IOException("Invalid attachment file name: " + name);
		}

		return file;
	}

	@Override
	protected SingleInstanceBackupMgr getBackupJob()
	{
		return getGmailFolder();
	}
}
