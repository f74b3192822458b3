// Written for this build: BackupSetResolver under the name the v10 callers use (same composed backup set IDs); members taken from its callers.
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.obs.core.cxp.User;

/** BackupSetResolver's members under the v10 names; getBackupSetName(id, user) is inherited. */
public class BackupSetIdUtil extends BackupSetResolver
{
	public static String parseId(String composedID) { return getBasePart(composedID); }

	public static String parseSubId(String composedID) { return getSuffixPart(composedID); }

	public static String toDisplayBackupSetId(String composedID, User user) { return getBackupSetNameForUser(composedID, user); }

	public static void applyDefaultBackupSetPolicy(com.ixdaria.afc.cpf.User user, DefaultBackupSetPolicy policy) { mergeDefaultPolicy(user, policy); }
}
