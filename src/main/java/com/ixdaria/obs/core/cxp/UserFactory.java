// Written for this build: a v7 User from a v6 user profile (cbs.UserProfile); members taken from its callers (InitFile2, 006 ServerInitializer, 009 UserProfileMigrator), fields the inverse of UserConverter2.convertUser.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Contact3;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the v7 user that a v6 profile describes. The user fields are the ones
 * UserConverter2.convertUser writes into the v6 profile, read back the other way; each v6 backup
 * set becomes a v7 set through V6BackupSetConverter, as User.updateBackupSetsByClient adds a
 * client set that is new to the server. 006 names this same step BackupSetFactory.createUser.
 */
public class UserFactory
{
	/**
	 * The user a v6 user home holds, for the startup migration (UserProfileMigrator adds it to the
	 * user manager). A new user: it gets its own ID and token (User(loginName)).
	 */
	public static User build(UserProfile profile)
	{
		if (profile == null)
		{
			return null;
		}

		User user = new User(profile.getLoginName());
		user.setPassword(profile.getPassword());
		user.setLanguage(profile.getLanguage());
		user.setAlias(profile.getAlias());
		user.setTimezone(profile.getTimezone());
		user.setType(profile.getType());
		user.setClientType(profile.getClientType());
		user.setStatus(profile.getStatus());
		Date registrationDate = profile.getRegistrationDate();
		if (registrationDate != null)
		{
			user.setRegistrationDate(registrationDate.getTime());
		}
		List<Long> adGroups = profile.getAdGroups();
		user.setAdGroups(adGroups == null ? null : new ArrayList<Long>(adGroups));
		user.setNotes(profile.getNotes());
		user.setOwner(profile.getOwner());
		user.setHostname(profile.getBackupHost());
		user.setHomeDir(profile.getHomeDir());
		user.setBandwidth(profile.getBandwidth());

		List<Contact> contactList = new ArrayList<Contact>();
		List<Contact3> contacts = profile.getContacts();
		if (contacts != null)
		{
			for (Contact3 contact : contacts)
			{
				if (contact != null)
				{
					contactList.add(new Contact(contact.getId(), contact.getName(), contact.getEmail()));
				}
			}
		}
		user.setContactList(contactList);

		List<BackupSetConfig> backupSets = profile.getBackupSets();
		if (backupSets != null)
		{
			for (BackupSetConfig backupSet : backupSets)
			{
				user.addBackupSet(V6BackupSetConverter.toBackupSet(profile, null, backupSet.getID(), false));
			}
		}
		return user;
	}

	/**
	 * A user stored as a v6 profile file (the custom default user, the global filter user); null
	 * when no profile was read. 006 ServerInitializer calls this step createUser(profile), 007
	 * InitFile2 loadUser(profile) for the same file kind.
	 */
	public static User loadUser(UserProfile profile)
	{
		return build(profile);
	}

	public static User createUser(UserProfile profile)
	{
		return loadUser(profile);
	}

	/** InitFile2's form for the default users' profile files (it passes true): built the same way. */
	public static User createUser(UserProfile profile, boolean defaultUser)
	{
		return loadUser(profile);
	}
}
