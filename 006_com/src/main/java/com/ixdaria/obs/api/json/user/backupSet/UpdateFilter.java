/*
 * Updates a filter in one of the user's backup sets through DbsManager.updateFilter, then logs any
 * changes that call reports. For requests that are not OBS requests, the stored filter is first
 * loaded into an EditFilterForm bean, and its values are merged into jParam as defaults before the
 * update. Logging takes one of three forms: for the default user, for the default filter user, or
 * for other users.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.EditFilter;
import com.ixdaria.obs.www.user.bean.EditFilterForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class UpdateFilter extends JSONUserApi {
	private static String[] mandatoryParams = {
			"BackupSetID",
			"ID"
	};
	
	@Override
	protected String getActionName() {
		return "UpdateFilter";
	}
	
	@Override
	protected String getClientType() {
		return "OBM";
	}
	
	@Override
	protected String[] getMandatoryParam() {
		return mandatoryParams;
	}
	
	@Override
	protected JSONObject doUserAction(JSONObject jParam, String usrName, HttpServletRequest rqt) {
		// prepare the form bean value
		if (!Util.isOBSRequest(jParam)) {
			// extract the relevant parameters
			String bsid = jParam.getString("BackupSetID");
			// ID names the filter inside the backup set given by BackupSetID.
			String id = jParam.getString("ID");
			EditFilterForm bean = new EditFilterForm();
			EditFilter field = new EditFilter();
			// Fills the bean with the filter's current stored values.
			field.setBean(
					bean,
					this.getUser(),
					bsid,
					id);
			// set default updated JSON parameter
			Util.setDefaultJSONParam(
					jParam,
					Util.getJSONReqParam(
							bean,
							null,
							this.getUser(),
							null));
		}
		
		// updateFilter adds one entry to this list for each change it applies; an empty list means
		// nothing is logged.
		ArrayList changes = new ArrayList();
		ServerContext.getDbsManager().updateFilter(jParam, getUser(), changes);
		
		String bsname = BackupSetResolver.getBackupSetNameForUser(jParam.getString("BackupSetID"), getUser());
		if (changes.size() > 0) {
			// Changes are joined with ", ", so ["a","b"] gives "[Update Filter][name]a, b".
			if (isDefaultUser()) { // Default System User
				String chg = "";
				for (int i = 0; i < changes.size(); i++) {
					chg += changes.get(i);
					if ( i != changes.size() - 1 ) chg += ", ";
				}
				ServerContext.getSystemLog().logChange(
						usrName,
						"[Update Filter][" + bsname + "]" + chg);
			}
			else if (isDefaultFilterUser()) { // Default Filter User
				// The global filter entry carries no backup set name, only the joined changes.
				String chg = "";
				for (int i = 0; i < changes.size(); i++) {
					chg += changes.get(i);
					if ( i != changes.size() - 1 ) chg += ", ";
				}
				ServerContext.getSystemLog().logChange(
						usrName,
						"[Update Global Filter]" + chg);
			}
			else {
				// The action name depends on the client type: OBM users log UpdateObmFilter and
				// all others log UpdateAcbFilter.
				ServerContext.getSystemLog().logChanges(
						"OBM".equals(getUser().getClientType()) ?
								"UpdateObmFilter" : "UpdateAcbFilter",
						getUser().getName(),
						Util.getRemoteAddr(rqt),
						bsname,
						changes,
						getUser().getOwner(),
						SystemLog.Type.UserChangeLog);
			}
		}
		return null;
	}
}
