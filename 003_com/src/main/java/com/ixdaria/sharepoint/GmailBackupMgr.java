/*
 * Backs up Gmail per user. The root path names the user, createManager opens a GmailManager with
 * that user's credentials, and createInstance wraps it in a GmailUserMgr. convertToBackupFile
 * turns each GmailMessageItem into a BackupFileLocalGmail: labels keep colour and visibility,
 * messages keep headers, thread ID, label IDs and the message itself, and links point into All
 * Mail with copied headers. Every record carries the item's change status and is appended to
 * backupFileList. Display paths place the encoded user and the label's display path under "Google
 * Workspace/Users/<user>/Gmail".
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.io.StreamFactory;
import com.ixdaria.sharepoint.Settings;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupContext;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.LabelColor;
import com.google.api.services.gmail.model.Message;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;

import org.apache.commons.text.StringEscapeUtils;
import com.ixdaria.backup.cmd.CloudException2;

public class GmailBackupMgr extends AbstractGwsAppBackupMgr {
	protected GmailBackupMgr(BackupSet bSet, BackupContext bc, GwsBackupMgr owner) throws IOException {
		super(bSet, bc, owner);
	}
	
	@Override
	protected String rootPathFor(String path) {
		return com.ixdaria.afc.cloud.google.workspace.PathUtil.getRoot(path);
	}

	protected GmailManager createFile2(String rootPath, File tmpDir, Settings set, ProgressListener2 progressListener, StreamFactory cFactory,
			boolean bLimitNumFiles, CloudSettings account) throws CloudException2 {
		String user = com.ixdaria.afc.cloud.google.workspace.PathUtil.getUser(rootPath);
		GoogleCredentials credential = ((CloudSession2) this.appContext.getSession()).getCredentials(user);
		GmailManager mgr = new GmailManager(account, credential, tmpDir, set, progressListener, cFactory, bLimitNumFiles);
		return mgr;
	}
	
	protected GmailUserMgr createNode(String rootPath, GmailManager mgr) {
		return new GmailUserMgr(this, rootPath, mgr);
	}
	
	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject cFile, String rootPath, String path, BackupTimestamp rtnMtle) {
		GmailMessageItem gmail =  (GmailMessageItem) cFile.getFileObject();

		long lastModifiedTime = gmail.getModifiedTime();
		
		String displayName = gmail.getDisplayName();

		String name = "";
		
		String mimeType = "";
		
		String versionId = "";

		String message = "";

		String extra3 = "";

		String extra4 = "";

		String extra5 = "";

		String extra6 = "";

		String extra7 = "";

		String extra8 = "";

		String extra9 = "";

		String extra10 = "";
		
		long size = gmail.getSize();
		
		String sType = gmail.getTypeName();
		
		boolean isFolder = cFile.isDir();
		
		// Attribute 0 marks a folder and 2 a file. Message links switch to 7 before the value is
		// applied.
		int iCAttributes = isFolder ? 0 : 2;
		
        String sIsFolder = isFolder ? "T" : "F";
        
		BackupFileLocalGmail local = new BackupFileLocalGmail(sIsFolder, "", path, Long.toString(lastModifiedTime), -1L, "", false, "", size, size, 
				"", -1, -1, "", extra6, extra4, extra5, extra3, extra7, extra8, extra9, extra10, name, versionId, 
				 sType, String.valueOf(size), mimeType, displayName, rootPath, message);
		
		if("GMAIL_LABEL".equals(sType)) {
			Label label = gmail.getLabel();
			
			LabelColor labelColor = label.getColor();
			
			// The colour object's text form goes into Categories, or "" when the label has no
			// colour.
			local.setCategories((labelColor != null) ? labelColor.toString() : "");
			
			String mlv = label.getMessageListVisibility();
			String llv = label.getLabelListVisibility();
			
			// Missing or empty visibility settings default to "show" for the message list and
			// "labelShow" for the label list.
			local.setFrom((mlv != null && !mlv.isEmpty()) ? label.getMessageListVisibility() : "show");
			local.setTo((llv != null && !llv.isEmpty()) ? label.getLabelListVisibility() : "labelShow");
		} else if("GMAIL_MESSAGE".equals(sType)) {
			ChangeType status = gmail.getStatus();
			
			// Headers are copied only for created, updated or normal messages. Other statuses
			// still record the thread ID, the label IDs and the message.
			if(ChangeType.CREATED == status || ChangeType.UPDATED == status || ChangeType.NORMAL == status) {
				copyHeaders(gmail, local);
			}
			
			Message message2 = gmail.getMessage();
			
			// The thread ID is kept in the mime type field.
			local.setMimeType(message2.getThreadId());
			
			local.setCategories(GmailUtil.getLabelIdsString(message2));
			
			((BackupFileLocalGmail) local).setMessage(message2);
		} else if("GMAIL_MESSAGE_LINK".equals(sType)) {
			iCAttributes = 7;
				
			// For example, root R and link ID m1 give "R/All Mail/m1".
			String link = String.join("/", com.ixdaria.afc.cloud.google.workspace.PathUtil.getRoot(path), "All Mail", gmail.getMessageLinkId());
			
			local.setLinkTarget(link);
			local.setLinkTargetPath(link);
			local.setLinkType((byte) 2);
			
			copyHeaders(gmail, local);
		}
		
		local.setDisplayName(displayName);
		local.setItemPath(gmail.getPath());
		local.setCAttributes((byte) iCAttributes);
		// The status is read for every item type, so each item must carry one.
		local.setChangeStatus(gmail.getStatus().name());
		
		if(DebugLog.debugEnabled) {
			DebugLog.debug("convertFileAttributeToBackupFile ", local.toString());
		}
		
		this.backupFileList.add(local);
		
		return local;
	}	
	
	/**
	 * Received and sent dates come from separate item fields, and Cc and Bcc fill their matching
	 * record fields.
	 */
	private void copyHeaders(GmailMessageItem gmail, BackupFileLocal local) {
		local.setFrom(gmail.getFrom());
		local.setTo(gmail.getTo());
		local.setReceivedDate(gmail.getReceived());
		local.setSentDate(gmail.getDate());
		local.setCc(gmail.getCc());
		local.setBcc(gmail.getBcc());
		// HTML entities in the snippet are decoded, e.g. "&amp;" becomes "&". The item must carry
		// a message.
		local.setSnippet(StringEscapeUtils.unescapeHtml4(gmail.getMessage().getSnippet()));
	}
	
	protected String getDisplayPath(GmailManager mgr, String path, String displayPath) {
		try {
			// For the user root itself, the result is only the encoded user segment at index 2.
			if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserRoot(path)) {
				return path.replace(path, encodeName(StringUtil.split(path, "/")[2]));
			}
			
			String rootPath = rootPathFor(path);
			
			// The user comes from the root path, not from the full path.
			String loggedInUser = StringUtil.split(rootPath, "/")[2];

			// The manager turns the label ID into the label's display path, given the item's own
			// display name.
			String labelPath = mgr.getDisplayName(com.ixdaria.afc.cloud.google.workspace.PathUtil.getLabelId(path), displayPath);

			loggedInUser = encodeName(loggedInUser);

			String[] rest = StringUtil.split(labelPath, "/");
			
			return joinPath(new String[] {"Google Workspace", "Users", loggedInUser, "Gmail"}) + "/" + joinPath(rest);
		} catch(Throwable t) {
			// The cause is not attached, so only its message survives.
			throw new RuntimeException("[GmailBackupMgr.getDisplayPath]" + t.getMessage());
		}
	}

	@Override
	protected String buildDisplayPath(ServiceCloud mgr, String path, String diaplyPath) {
		return getDisplayPath((GmailManager) mgr, path, diaplyPath);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPath, ServiceCloud mgr) {
		return createNode(rootPath, (GmailManager) mgr);
	}

	@Override
	protected ServiceCloud createManager(String rootPath, File tmpDir, Settings set, ProgressListener2 progressListener,
			StreamFactory cFactory, boolean bLimitNumFiles, CloudSettings account) throws CloudException2 {
		return createFile2(rootPath, tmpDir, set, progressListener, cFactory, bLimitNumFiles, account);
	}
}
