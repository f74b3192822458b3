/*
 * Handles a request that deletes IP entries allowed for restore from a backup set. It runs as the
 * RemoveSubKey step between the base class's privilege check and its save and log. Keys arrive
 * under the JSON parameter "AllowedIP", either as one string or as an array.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveAllowedIP extends RemoveSubKey {
	/**
	 * The same name is also listed as a mandatory parameter by RemoveSubKey.getMandatoryParam.
	 */
	@Override
	protected String getIDName() {
		return "AllowedIP";
	} // getIDName() - End

	@Override
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		for (String key : idList) {
			// A missing key throws here, before any removal; @SneakyThrows lets this checked
			// Exception escape without a throws clause.
			if (backupSet.getAllowedIP(key) == null) {
				throw new Exception("IP allowed for restore (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID() + " ("
						+ backupSet.getName() + ")");
			}
		}
		// remove keys
		List<IKey> removedKeyList = new ArrayList<IKey>();
		for (String key : idList) {
			AllowedIP anObject = backupSet.removeAllowedIP(key);
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.AllowedIPSettings;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemoveAllowedIP";
	} // getActionName() - End
}
