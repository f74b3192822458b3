package com.ixdaria.obs.api.json;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON API action that answers with one JSON object: the object doAction returns, with a "Status" of
 * "OK", or "Status" "Error" with "ExptType" and "Message". A request forwarded by the web console (its
 * parameters in the "reqParam" attribute) gets its answer back in the "jsonResponse" attribute.
 */
public abstract class JSONApi extends JSONApiCommon
{
	protected abstract JSONObject doAction(CommonParams params) throws Exception;

	/** A note (e.g. of deprecation) that a successful answer carries as its "Message"; empty for none. */
	protected String getCustomMessage()
	{
		return "";
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		response.setContentType("application/json");

		try
		{
			JSONObject result = new JSONObject();
			Writer writer = null;
			boolean isFromServlet = false;

			try
			{
				// Check for servlet bridged request
				JSONObject paramJSONObject = null;
				Object reqObj = new Object();
				try
				{
					paramJSONObject = (JSONObject) request.getAttribute("reqParam");
				}
				catch (Exception e)
				{
					/* ignore */
				}

				if (paramJSONObject != null)
				{
					isFromServlet = true;
					reqObj = request.getAttribute("reqObj");
				}
				else
				{
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					try
					{
						paramJSONObject = Util.getReqJSONObj(request);
					}
					catch (JSONException e)
					{
						paramJSONObject = null;
					}
				}

				if (paramJSONObject == null)
				{
					paramJSONObject = new JSONObject();
				}

				boolean isLoggedIn = false;

				HttpSession session = request.getSession();

				LoginUser sessionLogin = (LoginUser) session.getAttribute("system");
				User sessionUser = (User) session.getAttribute("user");

				if (sessionLogin != null || sessionUser != null)
				{
					isLoggedIn = true;
				}

				// isFromObc is set when OBC requests are allowed and the request carries FromObc=Y
				boolean isFromObc = false;

				if (isAllowObc())
				{
					isFromObc = "Y".equals(paramJSONObject.optString("FromObc"));
				}

				isFromServlet = isFromServlet && "Y".equals(paramJSONObject.optString("FromServlet"));

				if (isLoggedIn || isFromObc || isFromServlet)
				{
					if (isFromObc)
					{
						authClientRequest(paramJSONObject, request.getServerName());
					}
				}
				else
				{
					try
					{
						checkSysPwd(paramJSONObject, isFromServlet, request);

						if (!isFromServlet)
						{
							logInfo("Logon to API from IP address " + Util.getRemoteAddr(request, true) + " successfully");
						}
					}
					catch (Exception e) // checkSysPwd (ApiStructsAction) fails with DbsException/IOException rethrown undeclared
					{
						String msg = "Failed login attempt from IP address " + Util.getRemoteAddr(request, true);
						logAuthError(new DbsException(msg));
						throw e;
					}
				}

				if (sessionUser != null && !paramJSONObject.has("LoginName"))
				{
					paramJSONObject.put("LoginName", sessionUser.getName());
					paramJSONObject.put("Owner", sessionUser.getOwner());
				}

				LoginUser loginUser = sessionLogin;

				if (!isLoggedIn)
				{
					isLoggedIn = RANDOM_UI_STR.equals(paramJSONObject.optString("Random"));
				}

				if (sessionLogin == null)
				{
					String userName = paramJSONObject.optString("SysUser");
					String password = paramJSONObject.optString("SysPwd");

					loginUser = AccountManager.authenticate(userName, password, isFromServlet);
				}

				// Check for mandatory parameter
				validateMandatoryParameter(getMandatoryParam(), paramJSONObject);

				JSONObject json = doAction(new CommonParams(request, paramJSONObject, isFromObc, isLoggedIn, isFromServlet, loginUser, reqObj));
				if (json != null)
				{
					result = json;
				}

				result.put("Status", "OK");

				String customMessage = getCustomMessage();
				if (customMessage != null && customMessage.length() > 0)
				{
					result.put("Message", customMessage);
				}
			}
			catch (JSONObjExpt e)
			{
				logError(e);

				// JSONObjExpt carries a partial result; the error fields are added to it.
				result = e.getObj();

				result.put("Status", "Error");
				result.put("ExptType", e.getCause().getClass().getName());
				result.put("Message", e.getCause().getMessage() != null ? e.getCause().getMessage() : e.getCause().getClass().getName());
			}
			catch (Exception e)
			{
				logError(e);

				result.put("Status", "Error");
				result.put("ExptType", e.getClass().getName());
				result.put("Message", e.getMessage() != null ? e.getMessage() : e.getClass().getName());
			}
			finally
			{
				if (writer != null)
				{
					writer.write(result.toString());
					writer.close();
				}
				else
				{
					request.setAttribute("jsonResponse", result);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Checks one JSON input object against the call's input keys: every field must be one of the
	 * keys of that object (objectKey; null for the top level, whose fields carry the call's "none"
	 * object key: the one no ARRAY/OBJECT key holds) and its value must be of the key's type. An
	 * ARRAY or OBJECT key carries the object key of its content, whose fields are checked the same
	 * way. Throws JSONException naming the first field that fails.
	 */
	protected void checkInputKeys(JSONObject obj, JSONApi$ObjectKey objectKey, JSONApi$InputKey[] keys) throws JSONException
	{
		if (obj == null)
		{
			return;
		}
		java.util.Iterator<String> names = obj.keys();
		while (names.hasNext())
		{
			String name = names.next();
			JSONApi$InputKey key = findInputKey(name, objectKey, keys);
			if (key == null)
			{
				throw new JSONException("unknown key \"" + name + "\"");
			}
			Object value = obj.get(name);
			if (!isInputType(key, value))
			{
				throw new JSONException("wrong type of \"" + name + "\"");
			}
			if (key.isObject())
			{
				checkInputKeys((JSONObject) value, key.getObjectKey(), keys);
			}
			else if (key.isArray())
			{
				JSONArray array = (JSONArray) value;
				for (int i = 0; i < array.length(); i++)
				{
					Object item = array.get(i);
					if (item instanceof JSONObject)
					{
						checkInputKeys((JSONObject) item, key.getObjectKey(), keys);
					}
				}
			}
		}
	}

	/** The key named name among the fields of objectKey (null: the top level). */
	private static JSONApi$InputKey findInputKey(String name, JSONApi$ObjectKey objectKey, JSONApi$InputKey[] keys)
	{
		for (JSONApi$InputKey key : keys)
		{
			if (!key.getName().equals(name))
			{
				continue;
			}
			// A container key's object key is that of its content, so it may stand at any level.
			if (key.isArray() || key.isObject())
			{
				return key;
			}
			if (objectKey != null ? key.isObjectType(objectKey) : !isContentKey(key.getObjectKey(), keys))
			{
				return key;
			}
		}
		return null;
	}

	/** Whether some ARRAY/OBJECT key holds objectKey as the key of its content. */
	private static boolean isContentKey(JSONApi$ObjectKey objectKey, JSONApi$InputKey[] keys)
	{
		for (JSONApi$InputKey key : keys)
		{
			if ((key.isArray() || key.isObject()) && key.isObjectType(objectKey))
			{
				return true;
			}
		}
		return false;
	}

	/** Whether value is of the key's type; the *AsString types are numbers sent as JSON strings. */
	private static boolean isInputType(JSONApi$InputKey key, Object value)
	{
		if (key.isString())
		{
			return value instanceof String;
		}
		if (key.isBoolean())
		{
			return value instanceof Boolean;
		}
		if (key.isInteger())
		{
			return value instanceof Integer;
		}
		if (key.isLong())
		{
			return value instanceof Integer || value instanceof Long;
		}
		if (key.isIntegerAsString() || key.isLongAsString())
		{
			if (!(value instanceof String))
			{
				return false;
			}
			try
			{
				if (key.isIntegerAsString())
				{
					Integer.parseInt(((String) value).trim());
				}
				else
				{
					Long.parseLong(((String) value).trim());
				}
				return true;
			}
			catch (NumberFormatException e)
			{
				return false;
			}
		}
		if (key.isArray())
		{
			return value instanceof JSONArray;
		}
		if (key.isObject())
		{
			return value instanceof JSONObject;
		}
		return false;
	}

	protected boolean isReload(String visibleColumn, ArrayList<String> oldVisibleColumn)
	{
		return isReload(visibleColumn, oldVisibleColumn, false);
	}

	/**
	 * Returns true when the column keys in the JSON array differ from oldVisibleColumn. Without
	 * isCompareOrder each key found is removed from the caller's list.
	 */
	protected static boolean isReload(String visibleColumn, ArrayList<String> oldVisibleColumn, boolean isCompareOrder)
	{
		JSONArray visibleColumnArr = visibleColumn != null ? new JSONArray(visibleColumn) : null;
		int visibleColumnSize = visibleColumnArr != null ? visibleColumnArr.length() : 0;
		int oldVisibleColumnSize = oldVisibleColumn != null ? oldVisibleColumn.size() : 0;
		if (visibleColumnSize != oldVisibleColumnSize)
		{
			return true;
		}
		else if (visibleColumnSize == 0)
		{
			return false;
		}

		for (int i = 0; i < visibleColumnSize; i++)
		{
			JSONObject json = visibleColumnArr.optJSONObject(i);
			String key = json != null ? json.optString("key", null) : null;
			if (isCompareOrder)
			{
				if (!StringUtil.isEqual(key, oldVisibleColumn.get(i)))
				{
					return true;
				}
			}
			else if (!oldVisibleColumn.remove(key))
			{
				return true;
			}
		}

		return false;
	}
}
