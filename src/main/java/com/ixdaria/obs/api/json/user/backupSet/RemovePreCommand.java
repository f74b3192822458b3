/*
 * Handles a request that deletes pre-backup command entries from a backup set. It is the
 * counterpart of RemovePostCommand, with the same privilege and the default "ID" parameter, and
 * RemoveSubKey does the saving and logging.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemovePreCommand extends RemoveSubKey {
	@Override
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		for (String key : idList) {
			// A missing key throws before any command is removed, so nothing is removed unless
			// every key passes this check.
			if (backupSet.getPreCommand(key) == null) {
				throw new Exception("Pre-backup command line tool not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: "
						+ backupSet.getID() + " (" + backupSet.getName() + ")");
			}
		}
		// remove keys
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			Command anObject = backupSet.removeCommand(key, "pre");
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		// This privilege is shared with RemovePostCommand, so one write grant covers both.
		return PrivilegeConstant$Privilege.CommandLineToolSettings;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemovePreCommand";
	} // getActionName() - End
}
