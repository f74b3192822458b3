/*
 * Handles a request that drops deselected backup sources from a backup set, with keys read from
 * the "Src" parameter by RemoveSubKey. After the removals it passes a copy of the set taken
 * beforehand, together with the edited set, to BackupSetHandler.resetDscIfChanged.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveDeselectSrc extends RemoveSubKey {
	@Override
	protected String getIDName() {
		return "Src";
	} // getIDName() - End

	@Override
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		for (String key : idList) {
			// contains matches a new DeselectedSource built from the key against the stored list,
			// so the check relies on DeselectedSource equality.
			if (!backupSet.getDeselectedSourceKeyList().contains(new DeselectedSource(key))) {
				throw new Exception("Deselected source not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID() + " ("
						+ backupSet.getName() + ")");
			}
		}
		// remove keys
		BackupSet oriBac = backupSet.clone();
		// The clone above is taken after validation but before any removal, so it holds the
		// pre-change state that the comparison needs.
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			DeselectedSource anObject = backupSet.removeDeselectedSource(key);
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		BackupSetHandler.resetDscIfChanged(oriBac, backupSet);
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemoveDeselectSrc";
	} // getActionName() - End
}
