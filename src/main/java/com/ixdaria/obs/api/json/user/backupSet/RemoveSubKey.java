package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class for JSON calls that remove one or more keyed entries from a user's backup set, then
 * save, diff and log the change.
 */
public abstract class RemoveSubKey extends JSONUserApi {
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(CommonParams commonParams, UserParams userParams) {
		// Without write access for the subclass privilege, nothing is parsed, changed or logged,
		// and the call returns null without an error.
		if (Util.isUpdatable(commonParams.getRequest().getSession(), getRequiredPrivilege(), PrivilegeConstant$Mode.WRITE)) {
			// 1. parse param list
			JSONObject param = commonParams.getParamJSONObject();
			String backupSetID = param.getString("BackupSetID");
			// This accepts either a single string or an array under the getIDName() parameter.
			List<String> idList = getIDList(param);

			// 2. verify user and backup set exist
			User user = userParams.getUser();
			String userName = user.getName();
			BackupSet backupSet = user.getBackupSet(backupSetID);
			if (backupSet == null) {
				throw new Exception("Backup set not found (BackupSetID: " + backupSetID + "); User: " + userName);
			}
			String backupSetName = backupSet.getName();

			// The clone is taken before any removal so compareProfile can diff the old profile
			// against the new one.
			User oriUser = user.clone();

			// 3. process requests
			List<IKey> removedKeyList = doRemoveAction(userName, backupSet, idList);

			// save user
			user.write();
			String remoteAddress = commonParams.getRemoteAddress();
			user.compareProfile(oriUser, remoteAddress, getActionName());

			// 4. add log entry
			String removedKeyDesc = "";
			for (IKey key : removedKeyList) {
				// Entries are joined with "; ", so keys a and b give "[a]; [b]"; an empty list
				// gives an empty string.
				removedKeyDesc += (!"".equals(removedKeyDesc)? "; " : "") + "[" + key.toString() + "]";
			}
			String log = " Removed " + removedKeyDesc + "; User: " + userName + "; Backup Set: " + backupSetID + " (" + backupSetName + ")";
			ServerConfig.getSystemLogger().addLog(log, userName, remoteAddress, Type.UserChangeLog); // (msg, user, "", type, ip, false) -> the logger's (msg, user, ip, type)
		}
		return null;
	} // doUserAction() - End

	private List<String> getIDList(JSONObject param) {
		List<String> idList = new ArrayList<String>();
		// for detecting whether there are multiple keys
		JSONArray keyArray = param.optJSONArray(getIDName());
		if (keyArray != null) {
			// An empty array gives an empty idList, so no key is removed but the user is still
			// written and logged.
			for (int i = 0; i < keyArray.length(); i++)
				idList.add(keyArray.getString(i));
		} else {
			idList.add(param.getString(getIDName()));
		}
		return idList;
	} // getIDList() - End

	protected String getIDName() {
		// Subclasses override this to change both the parameter read by getIDList and the one
		// demanded as mandatory.
		return "ID";
	} // getIDName() - End

	/**
	 * Remove Action
	 * <p>
	 * @param userName User name
	 * @param backupSet Backup Set
	 * @param idList ID List
	 * @return List of Removed Key
	 */
	protected abstract List<IKey> doRemoveAction(String userName, BackupSet backupSet, List<String> idList);

	@Override
	protected String[] getMandatoryParam() {
		// The ID parameter name comes from getIDName(), so overriding subclasses require their own
		// name here.
		return new String[] {
			"BackupSetID", getIDName()
		};
	} // getMandatoryParam() - End

	/**
	 * Get required privilege for request
	 * <p>
	 * @return privilege object
	 */
	protected abstract PrivilegeConstant$Privilege getRequiredPrivilege();
}
