/*
 * Handles a JSON user-API request that deletes advanced retention policies from a backup set.
 * RemoveSubKey checks the write privilege, reads BackupSetID and the key list, calls
 * doRemoveAction, then saves and logs the user. Keys come from the default "ID" parameter, since
 * getIDName is not overridden here.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveAdvancedRetentionPolicy extends RemoveSubKey {
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		RetentionPolicySettings settings = backupSet.getRetentionPolicySettings();
		// All keys are checked before any is removed, so one unknown key aborts the request with
		// the backup set unchanged.
		for (String key : idList) {
			if (settings.getAdvancedRetentionPolicy(key) == null) {
				throw new Exception("Advanced retention policy (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID()
						+ " (" + backupSet.getName() + ")");
			}
		}

		// remove keys
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			AdvancedRetentionPolicy anObject = settings.removeAdvancedRetentionPolicy(key);
			// Only non-null results reach the list that RemoveSubKey writes to the system log.
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.RetentionPolicySettings;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemoveAdvancedRetentionPolicy";
	} // getActionName() - End
}
