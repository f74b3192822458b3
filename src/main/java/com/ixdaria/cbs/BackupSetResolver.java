// Written for this build: the server's composed backup set IDs (set ID + default-set owner) and the default backup set policy merge; members taken from their callers.
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * A default backup set is created in a user's account from an owner's group policy, so several
 * sets of one user may share an ID and differ only in their default-set owner. Pages and API
 * replies show such a set under a composed ID: the set's ID, SEPARATOR, then the owner
 * (joinParts). getBasePart and getSuffixPart split a composed ID again; a plain ID has no owner
 * part. The SEPARATOR is this build's own form: a backup set ID is a number (or "-" and a number
 * for an enforced set), so the first SEPARATOR always ends the ID, whatever the owner's name holds.
 */
public class BackupSetResolver
{
	public static final String SEPARATOR = "@";

	public BackupSetResolver()
	{
	}

	/** ID "1700000000000" and owner "admin" give "1700000000000@admin"; no owner gives the ID. */
	public static String joinParts(String backupSetID, String owner)
	{
		if (owner == null || "".equals(owner))
		{
			return backupSetID;
		}
		return backupSetID + SEPARATOR + owner;
	}

	/** The backup set ID of a composed ID; a plain ID is returned as it is. */
	public static String getBasePart(String composedID)
	{
		if (composedID == null)
		{
			return null;
		}
		int i = composedID.indexOf(SEPARATOR);
		return (i < 0) ? composedID : composedID.substring(0, i);
	}

	/**
	 * The default-set owner of a composed ID, or null for a plain ID (User.getBackupSet(id, null)
	 * then looks the set up by its ID alone).
	 */
	public static String getSuffixPart(String composedID)
	{
		if (composedID == null)
		{
			return null;
		}
		int i = composedID.indexOf(SEPARATOR);
		return (i < 0) ? null : composedID.substring(i + SEPARATOR.length());
	}

	/** The name of the user's backup set with this (plain or composed) ID; "" when there is none. */
	public static String getBackupSetNameForUser(String composedID, User user)
	{
		if (composedID == null || user == null)
		{
			return "";
		}
		BackupSet backupSet = user.getBackupSet(getBasePart(composedID), getSuffixPart(composedID));
		return (backupSet == null) ? "" : backupSet.getName();
	}

	/** Same as getBackupSetNameForUser. */
	public static String getBackupSetName(String composedID, User user)
	{
		return getBackupSetNameForUser(composedID, user);
	}

	/**
	 * Merges a group's default backup set policy into the user's: a user without one gets a copy
	 * of it; otherwise the user's policy gains the group's entries for the (mode, type, client
	 * type, OS) combinations it lacks (DefaultBackupSetPolicy.merge).
	 */
	public static void mergeDefaultPolicy(com.ixdaria.afc.cpf.User user, DefaultBackupSetPolicy policy)
	{
		if (user == null || policy == null)
		{
			return;
		}
		DefaultBackupSetPolicy current = user.getDefaultBackupSetPolicy();
		if (current == null)
		{
			user.addDefaultBackupSetPolicy(policy.clone());
		}
		else
		{
			current.merge(policy);
		}
	}
}
