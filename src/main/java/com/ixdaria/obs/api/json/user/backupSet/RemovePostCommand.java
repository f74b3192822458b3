/*
 * Handles a request that deletes post-backup command entries from a backup set, keyed by the
 * default "ID" parameter. RemoveSubKey checks the command-line tool privilege returned here, then
 * saves and logs the change.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemovePostCommand extends RemoveSubKey {
	@Override
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		for (String key : idList) {
			// Existence is checked with getPostCommand, matching the "post" kind that
			// removeCommand is told to use below.
			if (backupSet.getPostCommand(key) == null) {
				throw new Exception("Post-backup command line tool not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: "
						+ backupSet.getID() + " (" + backupSet.getName() + ")");
			}
		}
		// remove keys
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			// The "post" argument picks the command kind; RemovePreCommand passes "pre" to the
			// same method.
			Command anObject = backupSet.removeCommand(key, "post");
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.CommandLineToolSettings;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemovePostCommand";
	} // getActionName() - End
}
