/*
 * Handles a request that removes selected backup sources from a backup set, keyed by the "Src"
 * parameter. It checks all keys, snapshots the set, removes each source, then gives the snapshot
 * and the edited set to BackupSetHandler.resetDscIfChanged; RemoveSubKey then saves and logs the
 * user.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveSelectSrc extends RemoveSubKey {
	@Override
	protected String getIDName() {
		return "Src";
	} // getIDName() - End

	@Override
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		List<IKey> selectedSourceKeyList = backupSet.getSelectedSourceKeyList();
		for (String key : idList) {
			if (!selectedSourceKeyList.contains(new SelectedSource(key))) {
				throw new Exception("Selected source not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID() + " ("
						+ backupSet.getName() + ")");
			}
		}
		// remove keys
		BackupSet oriBac = backupSet.clone();
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			SelectedSource anObject = backupSet.removeSelectedSource(key);
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		BackupSetHandler.resetDscIfChanged(oriBac, backupSet);
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		// Checked in WRITE mode before any parameter is read; without it, RemoveSubKey returns
		// null and changes nothing.
		return PrivilegeConstant$Privilege.SourceSettingsBackupSource;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemoveSelectSrc";
	} // getActionName() - End
}
