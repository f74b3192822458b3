/*
 * Backs up one user's Google contacts. createCloudMgr builds a ContactsManager from the user ID in
 * the backup source and that user's credentials, and newSingleInstance wraps it in a
 * ContactsBackupFolder. convertToBackupFile maps each listed entry to a BackupFileLocal whose
 * fields depend on the entry's type string. Both getDisplayPath overloads end in the
 * ContactsManager version, which rewrites path segments into readable names. Each converted record
 * is passed to the event listeners before it is returned.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsAttribute;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsManager;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.FieldMetadata;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;
import com.google.api.services.people.v1.model.Source;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class ContactsBackupMgr
	extends AbstractGwsBackupMgr
{

	protected ContactsBackupMgr(BackupSet set, CloudInitInfo params, GoogleWorkspaceBackupMgr gwsMgr)
	{
		super(set, params, gwsMgr);
	}

	@Override
	protected String getRootPath(String backupSrc)
	{
		return PathUtil.getUserAppSubPath(backupSrc);
	}

	protected ContactsManager newContactsBackup(String backupSrc, File logDir, RuntimeContext context, CloudOptions cloudOptions, ThrottleSetting tSet, boolean enableLog, CloudSettings cloudSettings) throws CloudException
	{
		String userId = PathUtil.getUserId(backupSrc);
		// The cast requires the workspace manager's cloud manager to be a GwsManager, and the
		// credentials fetched are those of the user ID taken from the backup source.
		GoogleCredentials cred = ((GwsManager) gwsMgr.getCloudMgr()).getUserCredentials(userId);
		return new ContactsManager(cloudSettings, cred, logDir, context, cloudOptions, tSet, enableLog);
	}

	protected ContactsBackupFolder createFolder(String path, ContactsManager contactsManager)
	{
		return new ContactsBackupFolder(this, path, contactsManager);
	}
	
	
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry file, String path, String displayPath, BackupSetEventDispatcher el)
	{
		ContactsAttribute attr = (ContactsAttribute) file.getAttribute();
		long lstUpdate = attr.getLastModified();
		String name = attr.getDisplayName();
		long size = attr.getSize();
		String type = attr.getExtType();
		// The file system object type starts as 0 for directories and 2 otherwise; a person link
		// overrides it to 7 below before it is stored.
		int fsoType = file.isDir() ? 0 : 2;
		boolean isDir = file.isDir();
		BackupFileLocal bfl = new BackupFileLocal(isDir ? "T" : "F", "", displayPath, Long.toString(lstUpdate), -1, "", false, "", size, size, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", type, String.valueOf(size),
				                                                "", name, path, "");

		// Group entries carry their serialized group in the BCC field, while persons carry the
		// serialized person there instead.
		if ("CONTACTS_SYSTEM_CONTACT_GROUP".equals(type) || "CONTACTS_USER_CONTACT_GROUP".equals(type))
		{
			bfl.setExMailBCCs(attr.getContactGroupString());
		}
		else if ("CONTACTS_PERSON".equals(type))
		{
			bfl.setExMailBCCs(attr.getPersonString());
			List<ContactGroupMembership> mhps = ContactsUtil.getContactGroupMemberships(attr.getPerson());
			// Group memberships become a comma-separated ID list, e.g. groups g1 and g2 give
			// "g1,g2", and no memberships give an empty string.
			bfl.setListID(mhps.stream().map(ContactsUtil::membershipGroupId).collect(Collectors.joining(",")));
			applyPersonEmail(attr, bfl);
		}
		else if ("CONTACTS_PERSON_LINK".equals(type))
		{
			fsoType = 7;

			// The link target is placed under the People folder of the same user path, e.g. target
			// p1 gives that path plus "/People/p1", and is used as both the target and canonical
			// path.
			String target = String.join("/", PathUtil.getUserAppSubPath(displayPath), "People", attr.getLinkTarget());
			bfl.setFileSystemObjectTargetPath(target);
			bfl.setFileSystemObjectTargetCanonicalPath(target);
			bfl.setFileSystemObjectTargetType((byte) 0);
			applyPersonEmail(attr, bfl);
		}

		else if ("CONTACTS_PERSON_PHOTO".equals(type))
		{
			Photo photo = attr.getPhoto();
			if (photo != null)
			{
				bfl.setExMailFrom(photo.getUrl());
				FieldMetadata fieldMetadata = photo.getMetadata();
				// Missing metadata or a missing source leaves the class field as an empty string
				// instead of failing.
				Source source = fieldMetadata != null ? fieldMetadata.getSource() : null;
				bfl.setExMailClass((source != null) ? source.getType() : "");
			}
		}

		// These two fields are set for every type, directories included.
		bfl.setExMailId(attr.getName());
		bfl.setExMailSubject(name);

		bfl.setFileSystemObjectType((byte) fsoType);

		if (DebugLog.debugEnabled)
			DebugLog.debugLog("convertFileAttributeToBackupFile ", bfl.toString());

		// Listeners receive the finished record, so every field must be set before this call.
		eventListeners.notifyListeners(bfl);
		return bfl;
	}
	
	/**
	 * Sets the sender field from the person's addresses, or to an empty string when the address
	 * list is null or empty; the person itself must not be null.
	 */
	private void applyPersonEmail(ContactsAttribute attr, BackupFileLocal bfl)
	{
		Person per = attr.getPerson();
		List<EmailAddress> emails = per.getEmailAddresses();

		String from = "";
		if(null != emails)
		{
			// a work address wins; otherwise the last home address, otherwise the first address
			String lastType = null;
			for(EmailAddress email : emails)
			{
				String type = email.getType();
				boolean workEmail = "work".equals(type);
	
				// An address is taken only if it is work or home, or if no typed address has been
				// taken yet; e.g. [other A, home B, work C] takes A, then B, then C and stops,
				// while [other A, home B] ends with B.
				if(!(workEmail || "home".equals(type) || lastType == null))
					continue;
	
				from = email.getValue();
	
				if(workEmail)
					break;
				else
					lastType = type;
			}
		}
		bfl.setExMailFrom(from);
	}

	/**
	 * Turns a slash path into a display path: segment 2 becomes the user's display name, in a
	 * seven-segment path segment 5 is labeled with the display name of the entry at segments 4 and
	 * 5, and in paths longer than five segments the last segment becomes the given name plus its
	 * ID.
	 */
	protected String getDisplayPath(ContactsManager contactsManager, String path, String name)
	{
		try
		{
			String ss[] = StringUtil.split(path, "/");
			int l = ss.length;
			ss[2] = getUserDisplayName(ss[2]);
			if (l == 7)
			{
				// The end index of StringUtils.join is exclusive, so only segments 4 and 5 form
				// the path looked up.
				String seg5 = StringUtils.join(ss, "/", 4, 6);
				ContactsAttribute attr = (ContactsAttribute) contactsManager.getFileAttributeByPath(seg5);
				ss[5] = attr.getDisplayName() + " (ID=" + ss[5] + ")";
			}

			if (l > 5)
			{
				String id = ss[l - 1];
				ss[l - 1] = name;
				// A photo segment shows the bare name; any other ID is appended, e.g. last segment
				// p1 with name Ann gives "Ann (ID=p1)".
				if (!"photo".equals(id))
					ss[l - 1] += " (ID=" + id + ")";
			}

			return joinPath(ss);
		}
		catch (Throwable t)
		{
			// Any failure, including a path with fewer than three segments, surfaces as an
			// unchecked exception carrying only the original message.
			throw new RuntimeException("[ContactsBackupMgr.getDisplayPath]" + t.getMessage());
		}
	}

	@Override
	protected String getDisplayPath(AbstractCachedCloudManager cloudMgr2e, String path, String name)
	{
		// The cast holds because createCloudMgr here only returns a ContactsManager.
		return getDisplayPath((ContactsManager) cloudMgr2e, path, name);
	}

	@Override
	protected SingleInstanceBackupMgr newSingleInstance(String path, AbstractCachedCloudManager cloudMgr)
	{
		return createFolder(path, (ContactsManager) cloudMgr);
	}

	@Override
	protected AbstractCachedCloudManager createCloudMgr(String backupSrc, File logDir, RuntimeContext context, CloudOptions cloudOptions, ThrottleSetting tSet, boolean enableLog, CloudSettings cSet) throws CloudException
	{
		return newContactsBackup(backupSrc, logDir, context, cloudOptions, tSet, enableLog, cSet);
	}

}
