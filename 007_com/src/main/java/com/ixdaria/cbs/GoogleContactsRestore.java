/*
 * Restores Google contact groups, contacts and contact photos through the backup task's Contacts
 * client. doRestore creates groups and people from models decoded from each record's getExMailBCCs
 * value, then reports the new resource id. createOutputStream returns a stream that uploads photo
 * bytes for the id named by the parent folder of the cloud path. isRestoreRequired decides whether
 * a photo already in the cloud is replaced.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.GoogleModelUtil;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsAttribute;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsClient;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsUtil;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.action.restore.googleworkspace.ContactsRestoreCmd;
import com.ixdaria.obx.core.backup.googleworkspace.ContactsBackupTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.AbstractGoogleWorkspaceRestore;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.FieldMetadata;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;
import com.google.api.services.people.v1.model.Source;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GoogleContactsRestore extends AbstractGoogleWorkspaceRestore<ContactsRestoreCmd, ContactsBackupTask>
{
	public GoogleContactsRestore(RestoreContext aRestoreOption, DownloadFileSet aDest, File aDestFile, String aLocalDir, BlockDB2 aBFileDB, BlockDB2 aBFileIdxDB, ContactsRestoreCmd aCmd, ContactsBackupTask aTask)
	{
		super(aRestoreOption, aDest, aDestFile, aLocalDir, aBFileDB, aBFileIdxDB, aCmd, aTask);
	}

	@Override
	protected void doRestore(RestoreFile aRestoreFile, ResourceIdCallback aCallback)
	{
		ContactsClient cloud = ((ContactsBackupTask)getBackupTask()).getCloud();
		String exType = aRestoreFile.getExtType();

		// Only user-defined groups are created here; any ext type other than the two checked
		// creates nothing and leaves the callback uncalled.
		if ("CONTACTS_USER_CONTACT_GROUP".equals(exType))
		{
			ContactGroup group = GoogleModelUtil.toModel(aRestoreFile.getExMailBCCs(), ContactGroup.class);
			aCallback.doNewResourceId(cloud.createContactGroup(group));
		}
		else if ("CONTACTS_PERSON".equals(exType))
		{
			Person person = GoogleModelUtil.toModel(aRestoreFile.getExMailBCCs(), Person.class);
			// Group memberships come from the list id as a comma list, so a,b gives two ids; null
			// or empty means the contact joins no group.
			String listId = aRestoreFile.getListID();
			List<String> groupIds = listId == null || listId.isEmpty() ?
				Collections.emptyList() :
				Arrays.asList(StringUtil.split(listId, ","));

			aCallback.doNewResourceId(ContactsUtil.getResourceName(cloud.createContact(person, groupIds)));
		}
	}

	@Override
	protected OutputStream createOutputStream(Long aFileSize, ResourceIdCallback aCallback)
	{
		ContactsClient cloud = ((ContactsBackupTask)getBackupTask()).getCloud();
		// The name of the cloud path's parent folder is the id the photo is uploaded to.
		String groupId = FileUtil.getName(FileUtil.getParent(getCloudPath()));

		return new ContactsStreamTarget(this, cloud, groupId);
	}

	@Override
	public boolean isRestoreRequired(String aCloudId)
	{
		if ("CONTACTS_PERSON_PHOTO".equals(mSrcFile.getExtType()) && mCloudAttribute instanceof ContactsAttribute)
		{
			// a photo under another parent, or a contact without a photo, is always restored;
			// otherwise only a photo whose source is not CONTACT is restored without asking the base class
			if (!StringUtil.isEqual(FileUtil.getName(FileUtil.getParent(getCloudPath())), FileUtil.getName(FileUtil.getParent(mSrcFile.getFullPath()))))
			{
				return true;
			}
			Photo photo = ((ContactsAttribute)mCloudAttribute).getPhoto();
			if (photo == null)
			{
				return true;
			}
			// A cloud photo whose URL matches the value stored in the source's mail From field is
			// already in place, so nothing is restored.
			if (StringUtil.isEqual(photo.getUrl(), mSrcFile.getMailFrom()))
			{
				return false;
			}
			FieldMetadata metadata = photo.getMetadata();
			// Missing metadata or a missing source counts as an empty type, which is not CONTACT,
			// so such a photo is restored.
			Source photoSource = metadata != null ? metadata.getSource() : null;
			return !"CONTACT".equals(photoSource != null ? photoSource.getType() : "") || super.isRestoreRequired(aCloudId);
		}
		// Records other than photos, and cloud attributes that are not a ContactsAttribute, fall
		// back to the base rule.
		return super.isRestoreRequired(aCloudId);
	}
}
