/*
 * Handles a request that deletes filters from a backup set's FilterSettings, keyed by the default
 * "ID" parameter that RemoveSubKey parses. Like the source removals, it snapshots the backup set
 * before removing and hands both versions to BackupSetHandler.resetDscIfChanged.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.FilterSettings;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveFilter extends RemoveSubKey {
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		FilterSettings settings = backupSet.getFilterSettings();
		// Any unknown filter key throws here, before the snapshot is taken and before anything is
		// removed.
		for (String key : idList) {
			if (settings.getFilter(key) == null) {
				throw new Exception("Filter not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID() + " ("
						+ backupSet.getName() + ")");
			}
		}

		// remove keys
		BackupSet oriBac = backupSet.clone();
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			AbstractFilter anObject = settings.removeFilter(key);
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		// Runs after the whole loop, so it sees every removal from this request at once.
		BackupSetHandler.resetDscIfChanged(oriBac, backupSet);
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.SourceSettingsFilter;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemoveFilter";
	} // getActionName() - End
}
