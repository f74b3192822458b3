/*
 * Serves Google Workspace contacts per user application. getRootPath picks the cache key, and
 * createCloudManager builds a ContactsManager with that user's credentials, which createInstance
 * wraps in a ContactsSingleInstance. convertFileAttributeToBackupFile maps contact groups, people,
 * person links and photos to BackupFile records, filling type-specific fields. getDisplayPath
 * turns ID paths into readable paths using the user's display name and contact titles.
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.BandwidthLimiter;
import com.ixdaria.afc.util.ResourceManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupSourceConfig;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.FieldMetadata;
import com.google.api.services.people.v1.model.Photo;
import com.google.api.services.people.v1.model.Source;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class ContactsBackupMgr extends AbstractGwsAppBackupMgr
{
	protected ContactsBackupMgr(BackupSet backupSet, BackupSourceConfig fss, GwsBackupMgr context)
		throws IOException
	{
		super(backupSet, fss, context);
	}

	@Override
	protected String getRootPath(String path)
	{
		// Used as the instances key by the inherited getOrCreateInstance; a null or empty result
		// makes that call throw CloudException.
		return GoogleWorkspacePaths.getUserAppName(path);
	}

	protected ContactsManager createFileManager(String key, File cache, ResourceManager defaultMgr,
		FileSystemSettings fss, BandwidthLimiter acs, boolean isThrowExceptionOnFileNameMapTableError,
		AccountInfo accountInfo) throws CloudException
	{
		// Credentials are per user, so the user ID comes from the root-path key.
		String userId = GoogleWorkspacePaths.getUserId(key);
		GoogleCredentials userCredentials = context.getGoogleService().getUserCredentials(userId);
		return new ContactsManager(accountInfo, userCredentials, cache, defaultMgr, fss, acs, isThrowExceptionOnFileNameMapTableError);
	}

	protected ContactsSingleInstance createInstance(String rootPath, ContactsManager cloudManager)
	{
		return new ContactsSingleInstance(this, rootPath, cloudManager);
	}

	@Override
	public BackupFile convertFileAttributeToBackupFile(CloudFile file, String backupSetId, String destinationPath, ComputerInfo computerInfo)
	{
		ContactEntry person = (ContactEntry) file.getNode();
		long modifyTime = person.getLastModified();
		String user = person.getTitle();
		long size = person.getSize();
		String type = person.getModuleType();
		boolean isDir = file.isDir();
		int nodeType = isDir ? 0 : 2;
		String isFolder = isDir ? "T" : "F";

		BackupFile backupFile = new BackupFile(isFolder, "", destinationPath,
			Long.toString(modifyTime), -1L, "", false,
			"", size, size, "", -1,
			-1, "", "", "", "", "", "", "", "", "", "", "",
			type, String.valueOf(size),
			"", user, backupSetId,
			"");
		// System and user-created groups are stored alike, with the group name as description.
		if ("CONTACTS_SYSTEM_CONTACT_GROUP".equals(type) || // contact group (both system and user created)
			"CONTACTS_USER_CONTACT_GROUP".equals(type))
		{
			backupFile.setDescription(person.getGroupName());
		}
		else if ("CONTACTS_PERSON".equals(type)) // Contact person
		{
			backupFile.setDescription(person.getFullName()); // full name

			// join the resource names of the memberships
			String grpForOBR3 = (String) MembershipUtil.getMemberships(person.getPerson()).stream().
				map(MembershipUtil::resourceNameOf).
				collect(Collectors.joining(","));
			// A person with no memberships stores an empty string, since joining an empty stream
			// yields nothing; resource names r1 and r2 give "r1,r2".
			backupFile.setGroups(grpForOBR3);

			fillEmail(person, backupFile);
		}
		else if ("CONTACTS_PERSON_LINK".equals(type)) // link to a person node
		{
			// Links replace the 0/2 node type chosen above with 7 and point at the person's node
			// under People in the same user application, e.g. person p1 gives "<app
			// root>/People/p1" as both link and target name.
			nodeType = 7;
			String path = String.join("/", GoogleWorkspacePaths.getUserAppName(destinationPath), "People", person.getPersonId());

			backupFile.setLinkName(path); // set link name
			backupFile.setTargetName(path); // set target name
			backupFile.setLinkTargetType((byte) 0);
			fillEmail(person, backupFile);
		}
		else if ("CONTACTS_PERSON_PHOTO".equals(type)) // contact photo
		{
			// A missing photo leaves address and subtype unset here; missing metadata or source
			// gives an empty subtype.
			Photo photo = person.getPhoto();
			if (photo != null)
			{
				backupFile.setAddress(photo.getUrl()); // the URL
				FieldMetadata metadata = photo.getMetadata();
				Source source = metadata != null ? metadata.getSource() : null;
				backupFile.setSubType(source != null ? source.getType() : ""); // save the source type
			}
		}

		backupFile.setName(person.getName());
		backupFile.setTitle(user);
		backupFile.setNodeType((byte) nodeType);

		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", backupFile.toString());
		}
		// Each call adds its record to backupFileCollector besides returning it.
		backupFileCollector.add(backupFile);
		return backupFile;
	}

	// picks the first work address, else the first home address, else the first address
	private void fillEmail(ContactEntry person, BackupFile backupFile)
	{
		String email = "";
		boolean isWork = false;
		String emailType = null;
		if (person.getPerson().getEmailAddresses() != null)
		{
			for (EmailAddress e : person.getPerson().getEmailAddresses())
			{
				isWork = "work".equals(e.getType());
				// A work entry is taken and ends the loop, a home entry always replaces the
				// current choice, and any entry is taken while emailType is still null; e.g. types
				// other, home, home end with the second home address.
				if (isWork || "home".equals(e.getType()) || emailType == null)
				{
					email = e.getValue();
					emailType = e.getType();
					if (isWork) break;
				}
			}
		}
		// A person without email addresses gets an empty address.
		backupFile.setAddress(email);
	}

	/**
	 * @param manager   The contacts manager
	 * @param id        The full path
	 * @param returnKey The node name
	 * @see AbstractGwsAppBackupMgr#getDisplayPath(CloudManager, String, String)
	 */
	protected String getDisplayPath(ContactsManager manager, String id, String returnKey)
	{
		try
		{
			String[] parts = StringUtil.split(id, "/");
			int nl = parts.length;
			// Segment 2 is the user ID, shown by its display name; fewer than three segments
			// throws here and is rewrapped below.
			parts[2] = this.resolvePath(parts[2]); // display name
			// A seven-segment path names an item under a person: segments 4 and 5 (end index 6 is
			// exclusive) form the person's ID path, looked up on this manager, and segment 5
			// becomes the contact's title with its ID.
			if (nl == 7)
			{
				String ID = StringUtils.join(parts, "/", 4, 6);
				ContactEntry person = ((ContactEntry) manager.getNode(ID));
				parts[5] = person.getTitle() + " (ID=" + parts[5] + ")";
			}

			// With more than five segments the last becomes name plus ID, e.g. name Family and ID
			// g7 give "Family (ID=g7)".
			if (nl > 5)
			{
				parts[nl - 1] = returnKey + " (ID=" + parts[nl - 1] + ")"; // contacts label
			}
			return StringUtil.join(parts, "/");
		}
		catch (Throwable e) // clear the checked exception
		{
			// Failures, unchecked ones included, leave as RuntimeException carrying only the
			// prefixed message.
			throw new RuntimeException("[ContactsBackupMgr.getDisplayPath]" + e.getMessage());
		}
	}

	/**
	 * For polymorphism access
	 *
	 * @param cloudManager The cloud manager
	 * @param id           The full path
	 * @param returnKey    The node name
	 * @return The display path
	 */
	@Override
	protected String getDisplayPath(CloudStorage cloudManager, String id, String returnKey)
	{
		return this.getDisplayPath((ContactsManager) cloudManager, id, returnKey);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPath, CloudStorage cloudManager)
	{
		return createInstance(rootPath, (ContactsManager) cloudManager);
	}

	@Override
	protected CloudStorage createCloudManager(String key, File cache, ResourceManager defaultMgr,
		FileSystemSettings fss, BandwidthLimiter acs, boolean isThrowExceptionOnFileNameMapTableError,
		AccountInfo accountInfo) throws CloudException
	{
		return createFileManager(key, cache, defaultMgr, fss, acs, isThrowExceptionOnFileNameMapTableError, accountInfo);
	}
}
