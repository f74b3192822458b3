/*
 * Adds resolution of a target backup user to the JSON API base. doAction works out the login name
 * and owner from the parameters, the session or the request host name. It loads that user, checks
 * that a system admin, if present, may access the user, and only then calls the subclass's
 * doUserAction. The resolved user and user id are kept in fields for doUserAction and for logging,
 * which reports getUserId. The resolved values are also written back into the parameters as
 * LoginNameValidated and OwnerValidated.
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONUserApi extends JSONApi
{
	private User user;
	private String userId;
	private boolean defaultUser = false;
	private boolean defaultFilterUser = false;

	/**
	 * Set when doAction receives a non-empty operator, which JSONApi passes as the system user's
	 * login name.
	 */
	private boolean systemSession = false; // called with a system user

	protected abstract JSONObject doUserAction(JSONObject object, String operator, HttpServletRequest request);

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONObject object, String operator, HttpServletRequest request)
	{
		String debugTag = "[Debug:GetUserAPI] [JSONUserApi.doAction] Thread ID = " + Thread.currentThread().getId();

		// Fields are reused across requests, so each call starts from the defaults.
		defaultUser = false;
		defaultFilterUser = false;
		systemSession = false;

		if (operator != null && operator.length() > 0)
		{
			systemSession = true;
		}

		userId = "";

		String loginName = "";
		String owner = "";

		// With no parameters, the name and owner come from the session's user, if there is one.
		if (object == null)
		{
			object = new JSONObject();
			User _user = (User)request.getSession().getAttribute("user");
			if (_user != null)
			{
				loginName = _user.getName();
				owner = _user.getOwner();
			}
		}
		else
		{
			if (isFromObc())
			{
				// from obc
				try
				{
					// If AuthLoginName is missing, getString throws before the owner is set, so
					// both stay empty.
					loginName = object.getString("AuthLoginName");
					owner = CbsContext.getInstance().getOwnerByServerName(request.getServerName());
				}
				catch (JSONException json)
				{

				}
			}
			else
			{
				try
				{
					// A missing LoginName leaves the name empty, and getValidLoginName below
					// decides whether that is rejected.
					loginName = object.getString("LoginName");
					owner = object.optString("Owner", "");
					String hostName = object.optString("Hostname", null);
					if (hostName != null)
					{
						// Hostname may only be used without an Owner; a valid host name is mapped
						// to the owning admin's login name.
						if (owner != null && !"".equals(owner) && hostName != null && !"".equals(hostName))
						{
							throw new BackupSetException("[Error] Owner and Hostname cannot exist together");
						}
						else if (validateHostname(hostName, owner))
						{
							Admin admin = CbsContext.getInstance().getAdminByHostname(hostName);
							if (admin != null)
							{
								owner = admin.getLoginName();
							}
						}
					}
				}
				catch (JSONException json)
				{

				}
			}
		}

		if (isLoginNameChecked())
		{
			// Subclasses can turn this check off, or make the name optional, through the two hooks
			// at the end.
			loginName = getValidLoginName(loginName, isLoginNameMandatory());
		}

		if (DebugConfig.apiDebug)
		{
			String logPrefix = debugTag + " Login Name = " + loginName + ", Owner = " + owner;
			ServerContext.getSystemLogger().logInfo(logPrefix, "", "", SystemLog.Type.APIServiceInfo);
		}

		validateOwner(owner);

		object.put("LoginNameValidated", loginName);
		object.put("OwnerValidated", owner);

		user = ServerContext.getUserManager().getUser(loginName, true, owner);

		if (getSysUser() != null)
		{
			// A system user whose admin record cannot access this backup user gets a not-found
			// error, as if the user did not exist.
			Admin admin = CbsContext.getInstance().getAdmin(getSysUser().getLoginName());
			if (admin != null && !admin.canAccess(user))
			{
				throw new UserNotFoundException(loginName);
			}
		}

		ServerContext.getInstance();

		userId = AccountUtil.getUserId(loginName, owner);

		if (DebugConfig.apiDebug)
		{
			String logPrefix = debugTag + " User ID = " + userId + ", Login Name = " + loginName;
			logPrefix += ", User = " + user.toString();
			ServerContext.getSystemLogger().logInfo(logPrefix, "", "", SystemLog.Type.APIServiceInfo);
		}

		// Checked again here, now that LoginNameValidated and OwnerValidated have been added to
		// the parameters.
		validateMandatoryParameter(getMandatoryParam(), object);

		return doUserAction(object, operator, request);

	}

	public User getUser()
	{
		return user;
	}

	protected boolean isDefaultUser()
	{
		return defaultUser;
	}

	protected boolean isDefaultFilterUser()
	{
		return defaultFilterUser;
	}

	protected abstract String getClientType();

	protected boolean isSystemSession()
	{
		return this.systemSession;
	}

	@Override
	protected String getUserId()
	{
		// JSONApi's logging helpers call this, so log entries carry the resolved user id, which is
		// empty before resolution.
		return userId;
	}

	protected boolean isLoginNameMandatory()
	{
		return true;
	}

	protected boolean isLoginNameChecked()
	{
		return true;
	}

}
