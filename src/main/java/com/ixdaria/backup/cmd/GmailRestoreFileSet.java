/*
 * Restores Gmail data into a mailbox through the GmailManager taken from the backup action. Label
 * records become new labels through downloadFile, and messages are written through the stream
 * returned by openOutputStream. Label ids and thread ids restored earlier in the run are looked up
 * in the restore command's RestoredFile records under "labels-<mailId>" and "thread-<threadId>". A
 * message can therefore join labels and threads that were already recreated. Each RestoreFile gets
 * a GmailRestoreFile restorer, and the base task's options and backupFile are exposed as the Gmail
 * command and folder.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.action.restore.googleworkspace.GmailRestoreCmd;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.GmailFolder;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.LabelColor;
import com.google.api.services.gmail.model.Message;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class GmailRestoreFileSet extends GoogleWorkspaceRestoreTask implements GmailLabels
{
	public GmailRestoreFileSet(RestoreContext fileSet, DownloadFileSet downloadFileSet, File destDir, String destName, BlockDB srcIndexDb, BlockDB srcDataDb, GmailRestoreCmd restoreAction, GmailFolder backupAction)
	{
		super(fileSet, downloadFileSet, destDir, destName, srcIndexDb, srcDataDb, restoreAction, backupAction);
	}
	
	protected GmailRestoreCmd getRestoreAction()
	{
		// The cast throws ClassCastException if options holds any other command type.
		return (GmailRestoreCmd)options;
	}
	
	protected GmailFolder getBackupAction()
	{
		return (GmailFolder)backupFile;
	}
	
	/**
	 * Creates a FileRestorer to handle the given RestoreFile.
	 * 
	 * @param file   RestoreFile to be restored.
	 * @return a GmailRestoreFile.
	 */
	@Override
	public FileRestorer2 createFileRestorer(RestoreFile file, File destDir, File destFile, String destName, boolean isRename)
	{
		// destDir is passed into the temporary directory position of the GmailRestoreFile
		// constructor.
		return new GmailRestoreFile(context, file, this, destDir, destFile, destName, isRename);
	}

	// <--- ResourceIdCallback Start --->
	
	/**
	 * Creates a Gmail label from the given RestoreFile.
	 *
	 * @param file RestoreFile holding the label information.
	 * @param callback receives the id of the created label.
	 */
	@Override
	protected void downloadFile(RestoreFile file, ResourceIdCallback callback)
	{
		GmailManager mgr = (GmailManager)getBackupAction().getCloudMgr3();
		
		Label label = new Label();
		// The label colour is stored as JSON in the list ID field. An empty string leaves the
		// colour unset.
		String labelColor = file.getListID();
		if (!labelColor.isEmpty())
		{
			LabelColor color = GoogleApiUtil.parseJsonObject(labelColor, LabelColor.class);
			label.setColor(color);
		}
		String mailTo = file.getExMailTo();
		String mailFrom = file.getExMailFrom();
		// The mail-to and mail-from fields carry the label-list and message-list visibility values
		// of the label.
		label.setLabelListVisibility(mailTo);
		label.setMessageListVisibility(mailFrom);
		
		String itemID = file.getItemID();
		String path = PathUtil.getUserAppSubPath(itemID);
		// The item id is a path, and removing every occurrence of its user-app sub path plus "/"
		// leaves the label name. For example, if the sub path is "p", then "p/Work" becomes
		// "Work", which is then unescaped.
		String name = StringUtils.replace(itemID, path + "/", "");
		label.setName(CloudStorage.unescapeFileName(name));
		label.setId(file.getExMailId());
		
		// Whatever createLabel returns is reported to the callback as the new resource id.
		callback.doNewResourceId(mgr.createLabel(label));
	}

	/**
	 * Retrieves an output stream to store a file.
	 *
	 * @param fileSize file size.
	 * @param callback receives the id of the restored message.
	 * @return an output stream.
	 */
	@Override
	protected OutputStream openOutputStream(Long fileSize, ResourceIdCallback callback)
	{
		try
		{
			GmailManager mgr = (GmailManager)getBackupAction().getCloudMgr3();
			
			// The message comes from the download set's current file, so this call must happen
			// while that file is current.
			RestoreFile currentFile = downloadFileSet.getCurrentFile();
			Message message = new Message();
			String mailId = currentFile.getExMailId();
			message.setId(mailId);

			// The record holds a comma-separated list, so "A,B" becomes [A, B]. A missing or empty
			// record leaves the label ids unset.
			RestoredFile restoredFile = getRestoreAction().getRestoredFile("labels-" + mailId);
			
			String labelIds = restoredFile != null ? restoredFile.getRestoredLoc() : null;
			if (labelIds != null && !labelIds.isEmpty())
			{
				message.setLabelIds(Arrays.asList(StringUtil.split(labelIds, ",")));
			}
			
			String threadId = currentFile.getExMailClass();
			
			ResourceIdListener listener = null;
			
			restoredFile = getRestoreAction().getRestoredFile("thread-" + threadId);

			// If the thread was already restored, the message is attached to its new id and no
			// listener is passed. Otherwise the listener records the id reported for this message
			// as the thread's new id.
			if (restoredFile != null)
			{
				message.setThreadId(restoredFile.getRestoredLoc());
			}
			else
			{
				// Remember the new thread id so later messages of the same thread join it
				listener = (mID) -> getRestoreAction().addRestoredFile(new RestoredFile("thread-" + threadId, mID));
			}
			
			// The original file size, the callback and the possibly null listener are all handed
			// to the manager's message stream.
			OutputStream outputStream = mgr.openMessageStream(message, currentFile.getOriginalFileSize(), callback, listener);
			return outputStream;
		}
		catch(Exception e)
		{
			// Checked failures are wrapped because the overridden signature declares no
			// exceptions.
			throw new RuntimeException(e);
		}
	}
	
	// <--- ResourceIdCallback End --->

	@Override
	protected SingleInstanceBackupMgr getBackupTask()
	{
		return getBackupAction();
	}
	
	@Override
	protected RestoreGwsSubCmd getFileSource()
	{
		return getRestoreAction();
	}

	@Override
	protected CloudFileRestoreCmd getOptions()
	{
		return getRestoreAction();
	}
}
