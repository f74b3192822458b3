/*
 * Handles a request that deletes backup schedules from a backup set's ScheduleSettings.
 * RemoveSubKey checks the schedule privilege and reads the keys from the default "ID" parameter as
 * a string or array. After this method returns, it writes the user and logs each removed schedule.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveSchedule extends RemoveSubKey {
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		ScheduleSettings settings = backupSet.getScheduleSettings();
		// Validation pass over every key; one unknown schedule aborts the request before the user
		// is written.
		for (String key : idList) {
			if (settings.getSchedule(key) == null) {
				throw new Exception("Backup schedule not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID() + " ("
						+ backupSet.getName() + ")");
			}
		}

		// remove keys
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			AbstractSchedule anObject = settings.removeSchedule(key);
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.BackupScheduleSettings;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		// RemoveSubKey passes this to compareProfile as the action name.
		return "RemoveSchedule";
	} // getActionName() - End
}
