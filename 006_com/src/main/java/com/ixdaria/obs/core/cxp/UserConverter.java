/*
 * Migrates user homes into the user settings and provides merge and parse helpers. migrateProfile
 * scans each user-home root and tries every entry as a user directory. Each directory's profile
 * under db is loaded as a UsageRecord, and a user is added only if no user with the same login and
 * owner exists. The settings are saved once, and only if at least one user was added. The merge
 * helpers rebuild a list in admin order, reusing matching client entries by key.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.cbs.UserSettings2;
import com.ixdaria.obs.core.dbs.DbsConstant.UserProfile;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * <b>Utility class for loading/saving the user profile xml files</b>
 */
public class UserConverter implements IConstant
{
	public static long migrationVersion = 103;

	public static void migrateProfile()
	{
		migrateUserHomes();
	}

	private static void migrateUserHomes()
	{
		// A null result means no user-home roots, so nothing is migrated and nothing is saved.
		File[] lstUserHome = ServerContext.getUserHomes();
		if(lstUserHome == null)
			return;

		boolean isUpdated = false;

		for (File file : lstUserHome)
		{
			// listFiles returns null for a non-directory or on an I/O error, and that root is
			// skipped.
			File[] list = file.listFiles();
			if (list == null)
				continue;

			for (File file2 : list)
			{
				// migrateUser is called for every entry, even after an earlier success, so a
				// single pass adds all users that can be migrated.
				boolean migrated = UserConverter.migrateUser(file2);
				isUpdated = migrated||isUpdated;
			}
		}

		if (isUpdated == false)
			return;

		try
		{
			// If the save fails, the error is logged and the success message is skipped. Users
			// already added in memory are not rolled back here.
			ServerContext.getUserSettings().save();
		}
		catch (Exception e)
		{
			String message = "[UserConverter.migrateProfile] "
					+ "Failed to write '" +
					UserSettings2.USERS_FILE.getAbsolutePath() + "' after migration";

			ServerContext.getSystemLog().log(message, e, "", "", Type.SystemError);
			return;
		}
		
		String message = "[UserConverter.migrateProfile] "
				+ "Write '" +
				UserSettings2.USERS_FILE.getAbsolutePath() + "' successfully after migration";

		ServerContext.getSystemLog().log(message, "", "", Type.SystemInfo);
	}

	public static boolean migrateUser(File file)
	{
		try
		{
			// Non-directories, missing paths and null input return false without logging.
			if (file == null || PlatformFileUtil.exists3(file) == false || file.isDirectory() == false)
				return false;

			UsageRecord usageRecord = UserConverter.loadDbsUser(file);
			if (usageRecord == null)
				return false;

			String username = usageRecord.getLoginName();
			String cloudname = usageRecord.getOwner();
			// A user already registered under this login and owner is skipped, which keeps
			// repeated migrations from adding duplicates.
			if (ServerContext.getUserSettings().getUserByName(username, cloudname) != null)
				return false;

			// Create new user profile
			User user = BackupSetFactory.createUser(usageRecord);
			boolean added = ServerContext.getUserSettings().addUser(user);
			if (added == false)
				return false;

			String message = "[UserConverter.migrateProfile] "
					+ "Migrated user '" +
					user.getName() + "' successfully";

			ServerContext.getSystemLog().log(message, "", "", Type.SystemInfo);
		}
		catch (Exception e)
		{
			String message = "[UserConverter.migrateProfile] "
					+ "Unable to migrated user from user home " +
					file.getAbsolutePath();

			ServerContext.getSystemLog().log(message, e, "", "", Type.SystemError);
			
			// Any exception during load, creation or adding counts as not migrated and does not
			// stop the caller's loop.
			return false;
		}
		
		return true;
	}

	public static UsageRecord loadDbsUser(File dirUser)
	{
		if (dirUser == null)
			return null;

		// Check profile file exists
		File dirDb = new File(dirUser, "db");
		// The profile is expected at <user dir>/db/<profile file name>. If it is missing, null is
		// returned without an error log.
		File fileProfile = new File(dirDb, UserProfile.PROFILE_XML.getFileName());
		if (PlatformFileUtil.exists3(fileProfile) == false)
			return null;

		// Load user profile
		try
		{
			return new UsageRecord(dirUser);
		}
		catch (Exception e)
		{
			String message = "[UserConverter.loadDbsUser] "
					+ "Failed to parse user profile '" +
					fileProfile.getAbsolutePath() + "'";
			
			ServerContext.getSystemLog().log(message, e, "", "", Type.SystemError);
		}
		
		return null;
	}

	public static ArrayList<Contact> mergeContacts(ArrayList<Contact> fromAdmin, ArrayList<Contact> fromMobile)
	{
		// A null admin list returns null. A null client list is treated as empty.
		if(fromAdmin == null)
			return null;

		if(fromMobile == null)
			fromMobile = new ArrayList<Contact>(fromAdmin.size());

		int index;
		Contact newContact;
		ArrayList<Contact> newList = new ArrayList<Contact>(fromAdmin.size());
		for (Contact fromContact : fromAdmin)
		{
			// A matched mobile contact is removed, so it cannot match a second admin contact.
			// Example: admin [X, Y] and mobile [Y', Z] give [clone of X, Y cloned with Y'], and Z
			// is dropped.
			index = Key.indexOfKey(fromMobile, fromContact);
			if (index == -1)
				newContact = fromContact.clone();
			else
				newContact = fromContact.clone(fromMobile.remove(index));

			newList.add(newContact);
		}

		// The caller's mobile list object is emptied and refilled, so the returned list is that
		// same instance and the caller sees the change.
		fromMobile.clear();
		fromMobile.addAll(newList);

		return fromMobile;
	}

	public static ArrayList<DestinationQuotaBean> mergeDestinationQuotas(ArrayList<DestinationQuotaBean> fromAdmin, ArrayList<DestinationQuotaBean> fromClient)
	{
		if(fromAdmin == null)
			return null;

		if(fromClient == null)
			fromClient = new ArrayList<DestinationQuotaBean>(fromAdmin.size());

		int index;
		DestinationQuotaBean newQuota;
		ArrayList<DestinationQuotaBean> newList = new ArrayList<DestinationQuotaBean>(fromAdmin.size());
		for (DestinationQuotaBean from : fromAdmin)
		{
			// Same pattern as mergeContacts: admin order is kept, matched client quotas are
			// consumed, and client-only quotas are dropped from the returned client list.
			index = Key.indexOfKey(fromClient, from);
			if (index == -1)
				newQuota = from.clone();
			else
				newQuota = from.clone(fromClient.remove(index));

			newList.add(newQuota);
		}

		fromClient.clear();
		fromClient.addAll(newList);

		return fromClient;
	}

	public static X509Certificate parseCertificate(String string)
	{
		X509Certificate cert = null;
		// Null or empty input returns null. The string is Base64-decoded and parsed as X.509, and
		// any failure prints the stack trace and also returns null.
		if(string != null && string.length() > 0)
		{
			try
			{
				CertificateFactory factory = CertificateFactory.getInstance("X.509");
				cert = (X509Certificate)factory.generateCertificate(new ByteArrayInputStream(Base64Codec.decode(string)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return cert;
	}

}
