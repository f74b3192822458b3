/*
 * Restores Gmail labels and messages through the backup task's Gmail client. doRestore rebuilds a
 * label from fields of the backup record and reports the new label id through the callback.
 * createOutputStream prepares a message and returns an upload stream into which the caller writes
 * its content. Label and thread ids are looked up on the restore command under labels-<message id>
 * and thread-<thread id>. A message restored before those records exist gets no labels or starts a
 * new thread.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.GoogleModelUtil;
import com.ixdaria.afc.cloud.google.workspace.UploadCallback;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailClient;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailConstants;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.action.restore.googleworkspace.GmailRestoreCmd;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileHandler;
import com.ixdaria.obx.core.restore.googleworkspace.AbstractGoogleWorkspaceRestore;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.LabelColor;
import com.google.api.services.gmail.model.Message;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class GmailRestore extends AbstractGoogleWorkspaceRestore<GmailRestoreCmd, GmailBackupTask> implements GmailConstants
{
	public GmailRestore(RestoreContext aRestoreOption, DownloadFileSet aDest, File aDestFile, String aLocalDir, BlockDB2 aBFileDB, BlockDB2 aBFileIdxDB, GmailRestoreCmd aCmd, GmailBackupTask aTask)
	{
		super(aRestoreOption, aDest, aDestFile, aLocalDir, aBFileDB, aBFileIdxDB, aCmd, aTask);
	}

	@Override
	public RestoreFileHandler createRestoreFile(RestoreFile aRestoreFile, File aDestFile, File aOriginalFile, String aGenVersion, boolean aIsCBPST)
	{
		// Wraps each item in GmailMessageRestoreFile, so messages sharing a thread id count as the
		// same group.
		return new GmailMessageRestoreFile(mRestoreOption, aRestoreFile, this, aDestFile, aOriginalFile, aGenVersion, aIsCBPST);
	}

	@Override
	protected void doRestore(RestoreFile aRestoreFile, ResourceIdCallback aCallback)
	{
		GmailClient cloud = ((GmailBackupTask)getBackupTask()).getCloud();

		Label label = new Label();

		String listId = aRestoreFile.getListID();
		// The list id field holds the saved label colour, which is decoded into a LabelColor only
		// when the field is non-empty.
		if (!listId.isEmpty())
		{
			label.setColor(GoogleModelUtil.toModel(listId, LabelColor.class));
		}

		// The mail To and From fields carry the label's label-list and message-list visibility
		// values.
		String showInLabelList = aRestoreFile.getExMailTo();
		String showInMessageList = aRestoreFile.getExMailFrom();
		label.setLabelListVisibility(showInLabelList);
		label.setMessageListVisibility(showInMessageList);

		String itemId = aRestoreFile.getItemID();
		String parentId = WorkspaceUtil.getParentPath(itemId);

		// Every occurrence of the parent path plus a slash is removed; with parent p and item id
		// p/Work, for example, the name becomes Work, which is then unescaped.
		String name = StringUtils.replace(itemId, parentId + "/", "");
		name = CloudStorage.unescapeFileName(name);
		label.setName(name);
		label.setId(aRestoreFile.getExMailId());

		aCallback.doNewResourceId(cloud.createLabel(label));
	}

	@Override
	protected OutputStream createOutputStream(Long aFileSize, ResourceIdCallback aCallback)
	{
		try
		{
			GmailClient cloud = ((GmailBackupTask)getBackupTask()).getCloud();
			RestoreFile restoreFile = mSrcFile.getCurrentFile();

			Message message = new Message();
			String mid = restoreFile.getExMailId();
			message.setId(mid);

			// The restored location of labels-<id> is a comma list of label ids, so INBOX,Label_1
			// becomes two ids; with no record or an empty value, the message gets no labels.
			RestoredFile label = ((GmailRestoreCmd)getAction()).getRestoredFile("labels-" + mid);
			String mailTo = label != null ? label.getRestoredLoc() : null;
			if (mailTo != null && !mailTo.isEmpty())
			{
				message.setLabelIds(Arrays.asList(StringUtil.split(mailTo, ",")));
			}

			String threadId = restoreFile.getExMailClass();
			UploadCallback callback = null;

			// reuse the thread already restored, otherwise record the new thread once it is created
			RestoredFile thread = ((GmailRestoreCmd)getAction()).getRestoredFile("thread-" + threadId);
			if (thread != null)
			{
				message.setThreadId(thread.getRestoredLoc());
			}
			else
			{
				// The lambda runs when the upload reports its new thread id, so later messages of
				// this thread find that id under thread-<thread id>.
				callback = newThreadId -> ((GmailRestoreCmd)getAction()).addRestoredFile(new RestoredFile("thread-" + threadId, newThreadId));
			}

			// The size passed on is the message's original size from the backup, not aFileSize.
			return cloud.uploadMessage(message, restoreFile.getOriginalFileSize(), aCallback, callback);
		}
		catch (Exception aEx)
		{
			throw new RuntimeException(aEx);
		}
	}
}
