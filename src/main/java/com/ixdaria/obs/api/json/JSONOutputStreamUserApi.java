/*
 * Extends the output-stream JSON action for calls about one end user: doAction settles the login
 * name and owner, loads that user and passes it with the response stream to doUserAction. The name
 * comes from the session user when there are no parameters, from AuthLoginName for FromObc calls,
 * or from LoginName, Owner and Hostname otherwise. Subclasses can override isLoginNameMandatory
 * and isLoginNameChecked to change how getValidLoginName is applied.
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONOutputStreamUserApi extends JSONOutputStreamApi {
	protected abstract void doUserAction(CommonParams params, UserParams userParams, OutputStream os) throws Exception;
	
	protected boolean isLoginNameMandatory() {
		return true;
	}
	
	/**
	 * When overridden to false, the resolved name is used as is, without getValidLoginName.
	 */
	protected boolean isLoginNameChecked() {
		return true;
	}
	
	@Override
	protected void doAction(CommonParams params, OutputStream os) throws Exception {
		JSONObject paramJSONObject = params.getParamJSONObject();
		
		String debugTraceId = "[Debug:GetUserAPI] [JSONUserApi.doAction] Thread ID = " + Thread.currentThread().threadId();
		
		String systemLoginName = params.getSystemLoginName();
		
		// A non-empty system login name marks the call as a system call, carried into UserParams.
		boolean isSystem = (systemLoginName != null && systemLoginName.length() > 0);
		
		String loginName = "";
		String owner = "";
		
		if (paramJSONObject == null) {
			// Try LoginName and Owner from session user
			User sessionUser = (User) params.getRequest().getSession().getAttribute("user");
			
			if (sessionUser != null) {
				loginName = sessionUser.getName();
				owner = sessionUser.getOwner();
			}
		} else if (params.isFromObc()) {
			try {
				// Try if AuthLoginName present
				loginName = paramJSONObject.getString("AuthLoginName");

				User user = ServerConfig.getUserManager().findUserByName(loginName);
				
				if (user != null) {
					owner = user.getOwner();
				} else {
					// A login name with no stored user takes as owner the reseller tied to the
					// request's host name.
					owner = AccountManager.getResellerNameByHostname(params.getRequest().getServerName());
				}
			} catch (JSONException e) {
				/* ignore as AuthLoginName may not be present */
			}
		} else {
			// A missing LoginName throws JSONException before Owner and Hostname are read, so name
			// and owner both stay empty for getValidLoginName to judge.
			try {
				// Try LoginName and Owner from JSONObject request parameter
				loginName = paramJSONObject.getString("LoginName");
				owner = paramJSONObject.optString("Owner", "");
				
				if (owner != null && !"".equals(owner)) {
					// Owner arrives as an admin display name and is swapped for that admin's
					// account name.
					owner = AccountManager.getAdminByDisplayName(owner).getName();
				}
				
				String hostname = paramJSONObject.optString("Hostname", null);
				
				if (hostname != null) {
					if (owner != null && !"".equals(owner) && hostname != null && !"".equals(hostname)) {
						// Only a non-empty Owner together with a non-empty Hostname is rejected;
						// an empty Hostname still reaches validateHostname.
						throw new DbsException("[Error] Owner and Hostname cannot exist together");
					}
					
					// Once validateHostname accepts, the owner is re-derived from the stored user,
					// or from the server name's reseller, replacing any Owner value.
					if (validateHostname(hostname, owner)) {
						User user = ServerConfig.getUserManager().findUserByName(loginName);
						
						if (user != null) {
							owner = user.getOwner();
						} else {
							owner = AccountManager.getResellerNameByHostname(params.getRequest().getServerName());
						}
					}
				}
			} catch (JSONException e) {
				/* ignore as LoginName or Owner may not be present */
			}
		}
		
		if (isLoginNameChecked()) {
			loginName = getValidLoginName(loginName, isLoginNameMandatory());
		}
		
		if (DebugFlags.userApiDebug) {
			String debugTrace = debugTraceId + " Login Name = " + loginName + ", Owner = " + owner;
			
			ServerConfig.getSystemLogger().log(debugTrace, "", "", Type.APIServiceInfo);
		}
		
		validateOwner(params.getRequest(), owner, false);

		if (paramJSONObject != null) {
			// The resolved values are written back into the parameters, where doUserAction can
			// read them as LoginNameValidated and OwnerValidated.
			paramJSONObject.put("LoginNameValidated", loginName);
			paramJSONObject.put("OwnerValidated", owner);
		}

        User user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, true, owner);

        // When the call carries a system user that is a known admin, a user outside that admin's
        // view is reported as not found rather than as refused.
        if (params.getSysUser() != null) {
            Admin admin = AccountManager.getAdminByName(params.getSysUser().getName());

            if (admin != null) {
                if (!admin.canViewUser(user))
                    throw new UserNotFoundException(loginName);
            }
        }
		
		String userId = UserKeyBuilder.appendAdminSuffix(loginName, owner);
		
		if (DebugFlags.userApiDebug) {
			String debugTrace = debugTraceId + " User ID = " + userId + ", Login Name = " + loginName + ", User = " + user.toString();
			
			ServerConfig.getSystemLogger().log(debugTrace, "", "", Type.APIServiceInfo);
		}
		
		// Mandatory parameters are checked again, now that LoginNameValidated and OwnerValidated
		// are present.
		validateMandatoryParameter(getMandatoryParam(), paramJSONObject);

		doUserAction(params, new UserParams(user, userId, false, false, isSystem), os);
	}
}
