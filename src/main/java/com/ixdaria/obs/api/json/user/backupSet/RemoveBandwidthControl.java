/*
 * Handles a request that deletes bandwidth-control entries from a backup set's
 * BandwidthControlSettings. RemoveSubKey supplies the privilege check, parses the keys under the
 * default "ID" parameter, saves the profile and writes the change log.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RemoveBandwidthControl extends RemoveSubKey {
	@SneakyThrows
	protected List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList) {
		// verify key exists
		BandwidthControlSettings settings = backupSet.getBandwidthControlSettings();
		// Every key is checked first; for example, with ID ["a","x"] and no "x" present, the
		// request throws on "x" and "a" is kept.
		for (String key : idList) {
			if (settings.getBandwidthControl(key) == null) {
				throw new Exception("Bandwidth control not found (" + getIDName() + ": " + key + "); User: " + userName + "; Backup Set: " + backupSet.getID() + " ("
						+ backupSet.getName() + ")");
			}
		}

		// remove keys
		List<IKey> removedKeyList = new ArrayList<IKey>();
		// Removes through the same settings object that was validated, collecting each returned
		// entry for the log.
		for (String key : idList) {
			BandwidthControl anObject = settings.removeBandwidthControl(key);
			if (anObject != null) {
				removedKeyList.add(anObject);
			}
		}
		return removedKeyList;
	} // doRemoveAction() - End

	@Override
	protected PrivilegeConstant$Privilege getRequiredPrivilege() {
		return PrivilegeConstant$Privilege.BandwidthControlSettings;
	} // getRequiredPrivilege() - End

	@Override
	protected String getActionName() {
		return "RemoveBandwidthControl";
	} // getActionName() - End
}
