/*
 * Backs up each user's Gmail as its own root, with one GmailManager per mailbox built from that
 * user's credentials. The base class calls getRootPath to pick the root, then calls createCloudMgr
 * and newSingleInstance to build the instance for it. It turns internal paths into escaped "Google
 * Workspace/Users/<name>/Gmail/..." display paths. It converts listed entries into
 * BackupFileLocalGmail records, filling fields by item kind: label, message or message link.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailAttribute;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.LabelColor;
import com.google.api.services.gmail.model.Message;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;

import org.apache.commons.text.StringEscapeUtils;

/**
 * <pre>
 * 
 * GMail backup manager.
 * </pre>
 */
public class GmailBackupMgr extends AbstractGwsBackupMgr implements GmailLabels
{
	protected GmailBackupMgr(BackupSet backupSet, CloudInitInfo fileContext, GoogleWorkspaceBackupMgr gwsMgr)
	{
		super(backupSet, fileContext, gwsMgr);
	}

	@Override
	protected String getRootPath(String path)
	{
		// The root is the user's Gmail app path, for example root/users/useremail/Gmail. The base
		// class caches one instance per distinct root.
		return PathUtil.getUserAppSubPath(path);
	}

	protected GmailManager createCloudMgr(String root, File cacheFolder, RuntimeContext runtimeContext, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean cacheEnabled, CloudSettings cloudSettings) throws CloudException
	{
		// The user id parsed from the root selects whose credentials build the manager, so every
		// mailbox is accessed as its own user.
		String userId = PathUtil.getUserId(root);
		GoogleCredentials credentials = gwsMgr.getGwsManager2().getUserCredentials(userId);
		return new GmailManager(cloudSettings, credentials, cacheFolder, runtimeContext, cloudOptions, throttleSetting, cacheEnabled);
	}

	protected SingleInstanceBackupMgr newSingleInstance(String rootPath, GmailManager cloudMgr)
	{
		return new GmailFolder(this, rootPath, cloudMgr);
	}

	@Override
	protected SingleInstanceBackupMgr newSingleInstance(String rootPath, AbstractCachedCloudManager cloudMgr)
	{
		// The cast holds because createCloudMgr in this class only ever builds GmailManager
		// instances.
		return newSingleInstance(rootPath, (GmailManager) cloudMgr);
	}

	protected String getDisplayPath(GmailManager cloudMgr, String path, String defaultDisplayName)
	{
		try
		{
			// The app path itself displays as the user's name. Splitting
			// root/users/useremail/Gmail on "/" gives useremail at index 2.
			if (PathUtil.isUserGmailAppPath(path))
			{
				String displayName = getUserDisplayName(StringUtil.split(path, "/")[2]);

				// Replacing the whole string with displayName yields just the display name.
				return path.replace(path, displayName);
			}
			// eg.
			// root/users/useremail/Gmail/sentbox/foo
			// root/users/useremail/Gmail
			String rootPath = getRootPath(path); // root/users/useremail/Gmail

			String innerPath = PathUtil.getUserAppInnerPath(path); // sentbox/foo

			// The manager maps the inner path to display segments, and joinPath then escapes each
			// segment.
			String relativePath = cloudMgr.toDisplayPath(innerPath, defaultDisplayName);
			String userEmail = getUserDisplayName(StringUtil.split(rootPath, "/")[2]);

			String[] displayPaths = StringUtil.split(relativePath, "/");

			// For example, inner path sentbox/foo becomes Google Workspace/Users/<user
			// name>/Gmail/ followed by the escaped display segments.
			return joinPath(new String[] { "Google Workspace", "Users", userEmail, "Gmail" }) + "/" + joinPath(displayPaths);
		}
		catch (Throwable t)
		{
			// Any failure becomes an unchecked exception tagged with the method name; one example
			// is a path with too few segments for index 2.
			throw new RuntimeException("[GmailBackupMgr.getDisplayPath]" + t.getMessage());
		}
	}

	@Override
	protected String getDisplayPath(AbstractCachedCloudManager cloudMgr, String path, String defaultDisplayName)
	{
		// The cast holds for managers created by createCloudMgr here, which are always
		// GmailManager.
		return getDisplayPath((GmailManager) cloudMgr, path, defaultDisplayName);
	}

	public GmailBackupMgr$BackupFileLocalGmail convertFileAttribute(FileEntry fileEntry, String fullPath, String parentFullPath, BackupSetEventDispatcher setEvent)
	{
		// The cast requires an entry whose attribute is a GmailAttribute.
		GmailAttribute attr = (GmailAttribute) fileEntry.getAttribute();

		long lastModified = attr.getLastModified();
		String itemName = attr.getDisplayName();
		String itemPath = "";
		String itemType = "";
		String itemKey = "";
		String itemID = "";
		String version = "";
		String shortDescription = "";
		String remark = "";
		long itemSize = attr.getSize();
		String exMailType = attr.getExtType();

		// object type: 0 for a folder, 2 for a file
		int fileSystemObjectType = fileEntry.isDir() ? 0 : 2;
		// A directory gets checksum "T" and a file gets "F".
		String checksum = fileEntry.isDir() ? "T" : "F";

		// Arguments match the base constructor by position. exMailSubject and exMailID are always
		// overwritten below. The label, message and link branches also set sender and recipients.
		GmailBackupMgr$BackupFileLocalGmail bf = new GmailBackupMgr$BackupFileLocalGmail(checksum, "", parentFullPath, Long.toString(lastModified), -1, "", false, "", itemSize, itemSize, "", -1, -1, "", "", itemType, itemKey, itemPath, itemID, version, shortDescription, remark, "", "",
				exMailType, String.valueOf(itemSize), "", itemName, fullPath, "");

		// For a label, its colour goes in the list id. Message-list and label-list visibility go
		// in the from and to fields, defaulting to "show" and "labelShow" when empty.
		if ("GMAIL_LABEL".equals(exMailType))
		{
			Label label = attr.getLabel();

			LabelColor color = label.getColor();
			String colorStr = color != null ? label.getColor().toString() : "";
			bf.setListID(colorStr);

			String visibility = label.getMessageListVisibility();
			String visibilityList = label.getLabelListVisibility();
			bf.setExMailFrom(visibility != null && !visibility.isEmpty() ? label.getMessageListVisibility() : "show");
			bf.setExMailTo(visibilityList != null && !visibilityList.isEmpty() ? label.getLabelListVisibility() : "labelShow");
		}
		else if ("GMAIL_MESSAGE".equals(exMailType))
		{
			ChangeType2 type = attr.getChangeType();
			// Header fields are filled only for created, updated or normal changes. Thread id,
			// labels and message are stored for every change type.
			if (ChangeType2.CREATED == type || ChangeType2.UPDATED == type || ChangeType2.NORMAL == type)
			{
				fillMailFields(attr, bf);
			}

			Message msg = attr.getMessage();

			bf.setExMailClass(msg.getThreadId());
			// The message's label list is kept in the list id field.
			bf.setListID(GmailUtil.getLabelList(msg));
			bf.setMessage(msg);
		}
		else if ("GMAIL_MESSAGE_LINK".equals(exMailType))
		{
			// a link pointing at the message stored under "All Mail"
			fileSystemObjectType = 7;
			// The link points at the message's copy under "All Mail". For example, with parent
			// root/users/useremail/Gmail/Inbox the target is root/users/useremail/Gmail/All
			// Mail/<link target>.
			String targetPath = String.join("/", PathUtil.getUserAppSubPath(parentFullPath), "All Mail", attr.getLinkTarget());

			bf.setFileSystemObjectTargetPath(targetPath);
			bf.setFileSystemObjectTargetCanonicalPath(targetPath);
			// The target is marked with type 2, the same code a plain file gets at the top of this
			// method.
			bf.setFileSystemObjectTargetType((byte) 2);

			fillMailFields(attr, bf);
		}

		bf.setExMailSubject(itemName);
		bf.setExMailId(attr.getName());
		// This is set after the branches so that a link's type 7 replaces the folder or file
		// value.
		bf.setFileSystemObjectType((byte) fileSystemObjectType);
		bf.setChangeType(attr.getChangeType().name());

		// Debug log
		if (DebugLog.debugEnabled)
		{
			DebugLog.debugLog("convertFileAttributeToBackupFile ", bf.toString());
		}

		// Registered listeners see every converted record before it is returned.
		eventListeners.notifyListeners(bf);
		return bf;
	}

	@Override
	public BackupFileLocal convertToBackupFile(FileEntry fileEntry, String fullPath, String parentFullPath, BackupSetEventDispatcher setEvent)
	{
		return convertFileAttribute(fileEntry, fullPath, parentFullPath, setEvent);
	}

	private void fillMailFields(GmailAttribute attr, BackupFileLocal result)
	{
		result.setExMailFrom(attr.getFrom());
		result.setExMailTo(attr.getTo());
		result.setExMailReceivedDate(attr.getReceivedDate());
		result.setExMailSentDate(attr.getSentDate());
		result.setExMailCCs(attr.getCCs());
		result.setExMailBCCs(attr.getBCCs());
		// The snippet is HTML-unescaped, so "&amp;" becomes "&".
		result.setPreview(StringEscapeUtils.unescapeHtml4(attr.getMessage().getSnippet()));
	}
}
