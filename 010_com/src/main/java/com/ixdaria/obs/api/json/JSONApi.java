/*
 * Serves a Struts action as a JSON endpoint. execute takes the parameters either from a "reqParam"
 * request attribute, for internally forwarded requests, or from the request body. It then decides
 * how the caller is authenticated, resolves the system user and passes the parameters to the
 * subclass's doAction. Each request's outcome (origin flags, parameters, request and system user)
 * is kept in instance fields that the protected getters expose to subclasses during doAction, so
 * execute is synchronized to run one request per instance at a time. The result is a JSON object
 * whose Status is OK or Error, written to the response or, for forwarded requests, stored on the
 * request as "jsonResponse".
 */
package com.ixdaria.obs.api.json;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONApi extends ApiStructsAction
{
	/**
	 * Assigned just before validation and doAction; getRemoteAddress reads it, so it only works
	 * from that point on.
	 */
	private JSONObject requestParams = null;

	private HttpServletRequest request;
	/**
	 * True when the session holds a system user or user, or when the Random parameter equals
	 * RANDOM_UI_STR; subclasses read it through isFromOBSApi.
	 */
	private boolean fromSession = false;

	private boolean fromServlet = false;
	protected BackupJobQuery sysUser;

	private boolean fromObc = false;
	/**
	 * Only assigned when the request carries a "reqParam" attribute, from the "reqObj" attribute
	 * of the same request.
	 */
	private Object reqObj = null;

	@SneakyThrows
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("application/json");

		try
		{
			JSONObject result = new JSONObject();
			Writer writer = null;
			JSONObject object;
			// These flags are instance fields reused across requests, so each one is reset before
			// it is worked out again.
			fromServlet = false;

			try
			{
				object = null;
				try
				{
					// A wrong attribute type throws ClassCastException, which is swallowed so the
					// code falls back to reading the body.
					object = (JSONObject)request.getAttribute("reqParam");
				}
				catch (Exception ex)
				{
				}

				if (object != null)
				{
					fromServlet = true;
					reqObj = request.getAttribute("reqObj");
				}
				else
				{
					try
					{
						// An unparsable body is treated as no parameters, which becomes an empty
						// object below.
						object = Util.getReqJSONObj(request);
					}
					catch (JSONException jsone)
					{
						object = null;
					}
				}

				if (!fromServlet)
				{
					// The response stream is opened only for direct HTTP calls; forwarded requests
					// get their result as a request attribute in the finally block.
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
				}

				if (object == null)
				{
					object = new JSONObject();
				}

				fromSession = false;
				HttpSession session = request.getSession();
				BackupJobQuery system = (BackupJobQuery)session.getAttribute("system");
				User _user = (User)session.getAttribute("user");

				// A logged-in system user or backup user in the session counts as already
				// authenticated.
				if (system != null || _user != null)
				{
					fromSession = true;
				}

				// Authentication
				fromObc = false;
				if (object != null)
				{
					// from Obc
					if (isAllowObc())
					{
						// FromObc is honoured only when a subclass overrides isAllowObc to return
						// true.
						fromObc = "Y".equals(object.optString("FromObc"));
					}

					// from servlet (only for requests forwarded internally with the "reqParam" attribute)
					fromServlet = fromServlet && "Y".equals(object.optString("FromServlet"));

					// With no session, agent or forward origin, the parameters must carry valid
					// system credentials; on failure the attempt is logged as an auth error and
					// the original exception is rethrown so the generic catch reports Error.
					if (!fromSession && !fromObc && !fromServlet)
					{
						try
						{
							checkSysPwd(object, fromServlet, Util.getRemoteAddr(request));

							if (!fromServlet)
							{
								logInfo("Logon to API from IP address " + request.getRemoteAddr() + " successfully");
							}
						}
						catch (BackupSetException e)
						{
							// For API, we also need to track failed login attempts
							String msg = "Failed login attempt from IP address " + request.getRemoteAddr();
							logAuthError(new BackupSetException(msg));
							throw e;
						}
					}
					else if (fromObc)
					{
						// from OBC
						String domainName = CbsContext.getInstance().getOwnerByServerName(request.getServerName());
						checkBkpUserPwd(object, domainName);
					}

					// put user's login information into request object
					if (_user != null && !object.has("LoginName"))
					{
						object.put("LoginName", _user.getName());
						object.put("Owner", _user.getOwner());
					}
				}

				String sysUserStr = "";
				if (system != null)
				{
					// system user logged in through the session
					sysUserStr = system.getLoginName();
					sysUser = system;
				}

				// Authentication
				if (object != null)
				{
					if (!fromSession)
					{
						String random = object.optString("Random");
						// A Random value equal to RANDOM_UI_STR also marks the call as coming from
						// a session.
						fromSession = RANDOM_UI_STR.equals(random);
					}

					if (system == null)
					{
						// user login using standalone API
						sysUserStr = object.optString("SysUser");
						// Without a session system user, the system user comes from the SysUser
						// and SysPwd parameters.
						sysUser = CbsContext.getInstance().getSystemUser(sysUserStr, object.optString("SysPwd"), fromServlet);
					}
				}

				// process request and create JSON response
				requestParams = object;
				this.request = request;
				validateMandatoryParameter(getMandatoryParam(), object);
				JSONObject json = doAction(object, sysUserStr, request);
				// If doAction returns null, the reply is the empty result object with Status OK.
				if (json != null)
				{
					result = json;
				}

				result.put("Status", "OK");
			}
			catch (JSONObjExpt e)
			{
				logError(e);

				// JSONObjExpt carries a partly built response; the error fields are added to it,
				// and the type and message come from its cause.
				result = e.getObj();

				result.put("Status", "Error");
				result.put("ExptType", e.getCause().getClass().getName());
				// A null message is replaced by the exception class name, so Message is never left
				// out.
				if (e.getCause().getMessage() == null)
				{
					result.put("Message", e.getCause().getClass().getName());
				}
				else
				{
					result.put("Message", e.getCause().getMessage());
				}
			}
			catch (Exception e)
			{
				logError(e);

				result.put("Status", "Error");
				result.put("ExptType", e.getClass().getName());
				if (e.getMessage() == null)
				{
					result.put("Message", e.getClass().getName());
				}
				else
				{
					result.put("Message", e.getMessage());
				}
			}
			finally
			{
				// Running in finally means an error reply is delivered the same way as a success.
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
		catch (JSONException jsone)
		{
			jsone.printStackTrace();
		}
		return null;
	}

	protected String getRemoteAddress()
	{
		// A RemoteAddr parameter overrides the address taken from the request.
		final String remoteAddress = requestParams.optString("RemoteAddr", null);

		return remoteAddress != null ? remoteAddress : Util.getRemoteAddr(request);
	}

	protected abstract JSONObject doAction(JSONObject object, String operator, HttpServletRequest request);

	protected String getUserId()
	{
		return "";
	}

	protected boolean isFromOBSApi()
	{
		return fromSession;
	}

	protected BackupJobQuery getSysUser()
	{
		return sysUser;
	}

	protected boolean isFromServlet()
	{
		return fromServlet;
	}

	protected abstract String getActionName();

	protected String[] getMandatoryParam()
	{
		return null;
	}

	protected Object getReqObj()
	{
		return reqObj;
	}

	protected boolean isFromObc()
	{
		return fromObc;
	}

	protected boolean isAllowObc()
	{
		return false;
	}

	protected boolean isReload(String visibleColumn, ArrayList<String> oldVisibleColumn)
	{
		return isReload(visibleColumn, oldVisibleColumn, false);
	}

	/**
	 * Tells whether the visible columns differ from the old list of column keys. Example:
	 * visibleColumn [{"key":"a"},{"key":"b"}] and old list [b, a]. Both sizes are 2; without
	 * order, removing "a" and then "b" succeeds, giving false; with isCompareOrder, "a" is
	 * compared with "b", giving true. Null and empty inputs both count as size 0, and two of them
	 * give false. In the unordered mode, matched keys are removed from the caller's list.
	 */
	protected static boolean isReload(String visibleColumn, ArrayList<String> oldVisibleColumn, boolean isCompareOrder)
	{
		JSONArray visibleColumnArr = visibleColumn != null ? new JSONArray(visibleColumn) : null;
		int visivleColumnSize = visibleColumnArr != null ? visibleColumnArr.length() : 0;
		int oldVisibleColumnSize = oldVisibleColumn != null ? oldVisibleColumn.size() : 0;
		if (visivleColumnSize != oldVisibleColumnSize)
		{
			return true;
		}
		else if (visivleColumnSize == 0)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < visivleColumnSize; i++)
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
				else
				{
					if (!oldVisibleColumn.remove(key))
					{
						return true;
					}
				}
			}

			return false;
		}
	}

	protected void logError(Throwable e)
	{
		ServerContext.getSystemLogger().logError("[Api][" + getActionName() + "]", e, getUserId(), "", SystemLog.Type.APIServiceError);
	}

	protected void logAuthError(Throwable e)
	{
		ServerContext.getSystemLogger().logError("[Api][" + getActionName() + "]", e, getUserId(), "", SystemLog.Type.APIAuthFailed);
	}

	protected void logInfo(String s)
	{
		ServerContext.getSystemLogger().logInfo(s, getUserId(), "", SystemLog.Type.APIAuthOK);
	}

	/**
	 * When several flags are set, the forwarded-request origin wins over the agent, and the API is
	 * the fallback.
	 */
	protected String getFrom()
	{
		if (isFromServlet())
		{
			return "Web Console";
		}
		else if (isFromObc())
		{
			return "Client Agent";
		}
		else
		{
			return "API";
		}
	}
}
