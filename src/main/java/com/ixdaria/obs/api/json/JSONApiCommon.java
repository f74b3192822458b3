package com.ixdaria.obs.api.json;

import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JSON API actions (JSONApi, JSONStreamApi, JSONOutputStreamApi and their user forms).
 * Each execute authenticates the caller and hands the request on as a CommonParams; the user forms
 * add a UserParams for the backup user the request names.
 */
public abstract class JSONApiCommon extends ApiStructsAction
{
	/** What every JSON API request carries: the request, its JSON parameters and how the caller signed in. */
	public static class CommonParams
	{
		private final HttpServletRequest request;
		private final JSONObject paramJSONObject;
		private final boolean fromObc;
		private final boolean fromOBSApi;
		private final boolean fromServlet;
		private final LoginUser sysUser;
		private final Object reqObj;
		private boolean startedResponse = false;

		public CommonParams(HttpServletRequest request, JSONObject paramJSONObject, boolean fromObc, boolean fromOBSApi, boolean fromServlet, LoginUser sysUser, Object reqObj)
		{
			this.request = request;
			this.paramJSONObject = paramJSONObject;
			this.fromObc = fromObc;
			this.fromOBSApi = fromOBSApi;
			this.fromServlet = fromServlet;
			this.sysUser = sysUser;
			this.reqObj = reqObj;
		}

		public HttpServletRequest getRequest()
		{
			return request;
		}

		public JSONObject getParamJSONObject()
		{
			return paramJSONObject;
		}

		/** True for a request of the client agent (FromObc=Y on an action that allows it). */
		public boolean isFromObc()
		{
			return fromObc;
		}

		/** True for a signed-in session of the web console, or a request that carries the console's random string. */
		public boolean isFromOBSApi()
		{
			return fromOBSApi;
		}

		/** True for a request forwarded by the web console with its parameters in the "reqParam" attribute. */
		public boolean isFromServlet()
		{
			return fromServlet;
		}

		/** The system user of the session, or the one of the SysUser/SysPwd parameters; null when none signed in. */
		public LoginUser getSysUser()
		{
			return sysUser;
		}

		public String getSystemLoginName()
		{
			return sysUser != null ? sysUser.getName() : "";
		}

		/** The "reqObj" attribute of a forwarded request. */
		public Object getReqObj()
		{
			return reqObj;
		}

		/** A "RemoteAddr" parameter takes precedence over the address of the HTTP request. */
		public String getRemoteAddress()
		{
			String remoteAddress = paramJSONObject != null ? paramJSONObject.optString("RemoteAddr", null) : null;
			return remoteAddress != null ? remoteAddress : Util.getRemoteAddr(request);
		}

		/** The version of the client agent that sent the request ("ObcVersion"), empty for others. */
		public String getRequestVersion()
		{
			return paramJSONObject != null ? paramJSONObject.optString("ObcVersion", "") : "";
		}

		/** Set once the action has begun to write its answer, so an error is no longer written over it. */
		public boolean isStartedResponse()
		{
			return startedResponse;
		}

		public void setStartedResponse(boolean startedResponse)
		{
			this.startedResponse = startedResponse;
		}
	}

	/** The backup user a user action works on. */
	public static class UserParams
	{
		private final User user;
		private final String userId;
		private final boolean defaultUser;
		private final boolean defaultFilterUser;
		private final boolean systemSession;

		public UserParams(User user, String userId, boolean defaultUser, boolean defaultFilterUser, boolean systemSession)
		{
			this.user = user;
			this.userId = userId;
			this.defaultUser = defaultUser;
			this.defaultFilterUser = defaultFilterUser;
			this.systemSession = systemSession;
		}

		public User getUser()
		{
			return user;
		}

		public String getUserId()
		{
			return userId;
		}

		public boolean isDefaultUser()
		{
			return defaultUser;
		}

		public boolean isDefaultFilterUser()
		{
			return defaultFilterUser;
		}

		/** True when a system user made the request. */
		public boolean isSystemSession()
		{
			return systemSession;
		}
	}

	protected abstract String getActionName();

	protected String[] getMandatoryParam()
	{
		return null;
	}

	protected boolean isAllowObc()
	{
		return false;
	}

	/** Authenticates a request of the client agent by its AuthLoginName and AuthHashedPassword, for the backup set it names (BackupSetID). */
	protected void authClientRequest(JSONObject json, String serverName)
	{
		checkBkpUserPwd(json, json.optString(BACKUP_SET_ID, null));
	}

	protected void logError(Throwable e)
	{
		ServerConfig.getSystemLogger().logError("[Api][" + getActionName() + "]", e, "", "", SystemLog.Type.APIServiceError);
	}

	protected void logAuthError(Throwable e)
	{
		ServerConfig.getSystemLogger().logError("[Api][" + getActionName() + "]", e, "", "", SystemLog.Type.APIAuthFailed);
	}

	protected void logInfo(String s)
	{
		ServerConfig.getSystemLogger().logInfo(s, "", "", SystemLog.Type.APIAuthOK);
	}
	/**
	 * One top-level input field of a JSON API call (UpdateReplicationConfig's keys): its JSON name
	 * (an array's ends in "[]", as the form posts it), whether null is allowed and the type its value
	 * must have (boolean/Boolean, String, Object[] for an array, Object for any object).
	 */
	public interface InputKey
	{
		String getName();

		boolean isNullable();

		Class getValueType();
	}

	/** Checks each key obj holds: null only where the key allows it, else a value of the key's type. */
	protected void checkInputKeys(JSONObject obj, Object objectKey, InputKey[] keys) throws JSONException
	{
		for (InputKey key : keys)
		{
			if (obj == null || !obj.has(key.getName()))
			{
				continue;
			}
			Object value = obj.get(key.getName());
			Class type = key.getValueType();
			boolean ok = JSONObject.NULL.equals(value) ? key.isNullable()
				: type == boolean.class || type == Boolean.class ? value instanceof Boolean
				: type == String.class ? value instanceof String
				: type == Object[].class ? value instanceof JSONArray
				: value instanceof JSONObject;
			if (!ok)
			{
				throw new JSONException("wrong type of \"" + key.getName() + "\"");
			}
		}
	}
}
