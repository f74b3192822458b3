/*
 * A Struts action that removes an ad group by its "ID" parameter. Parameters come from the
 * "reqParam" request attribute for internal calls, or from the request body, in which case the
 * reply is written to the stream. After the system password check, removeAdGroup checks the
 * license, looks up the group's name for the log, removes the group, and records the action
 * against the calling SysUser.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * RemoveAdGroup
 * 
 */
public class RemoveAdGroup extends AdvertisementUtil
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			response.setContentType("application/json");

			try
			{
				JSONObject resp = new JSONObject();
				Writer writer = null;
				try
				{	
					JSONObject reqParam = null;
					boolean isInternal = false;
					try
					{
						// A failed cast or lookup is ignored and leaves reqParam null, so the body
						// is parsed instead.
						reqParam = (JSONObject) request.getAttribute("reqParam");
					}
					catch (Exception e) {
						// Ignore
					}
					if (reqParam != null)
					{
						isInternal = true;
					}
					else
					{
						writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
						reqParam = Util.getReqJSONObj(request);
					}
					checkSysPwd(reqParam, isInternal, Util.getRemoteAddr(request));

					// SysUser is read only after the password check. It names the caller in the
					// system log.
					String actionUser = reqParam.getString("SysUser");
					try
					{
						removeAdGroup(reqParam, actionUser);
					}
					catch (Exception e)
					{
						// A failure is logged under actionUser and then rethrown. The outer catch
						// logs it again and builds the "Error" reply, so each failure is logged
						// twice.
						ServerContext.getSystemLog().logError(e, "", actionUser, SystemLog.Type.APIServiceError);

						throw e;
					}
					resp.put("Status", "OK");
				}
				catch (Exception e)
				{
					// Log Error
					ServerContext.getSystemLog().logError("[Api][RemoveAdGroup]", e, "", "", SystemLog.Type.APIServiceError);
		
					// Output error
					resp.put("Status", "Error");
					if (e.getMessage() == null)
					{
						// An exception with no message reports its class name.
						resp.put("Message", e.getClass().getName());
					}
					else
					{
						resp.put("Message", e.getMessage());
					}
				}
				finally
				{
					// The reply is written only for external callers. Internal callers get nothing
					// written.
					if (writer != null)
					{
						writer.write(resp.toString());
						writer.close();
					}
				}
			}
			catch (JSONException e)
			{
				// Only JSONException lands here. An IOException from the writer reaches the outer
				// catch and is rethrown.
				e.printStackTrace();
			}

			return null;
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Remove a given AdGroup
	 * 
	 * @param reqParam
	 *            - API parameter
	 * @param actionUser
	 *            - The user who call this API
	 */
	private void removeAdGroup(JSONObject reqParam, String actionUser)
	{
		checkRestrictedLicense();
		
		String groupName = "";
		// The id is kept as a string. It is parsed only for the name lookup and is passed as is to
		// removeAdGroup.
		String groupId = reqParam.getString("ID");
		try
		{
			// Any exception here, such as NumberFormatException for a value like "abc", is
			// ignored. groupName stays "" and the log then reads Removed AdGroup "".
			groupName = ServerContext.getAdvertisementManager().getAdGroup(Long.parseLong(groupId)).getName();
		}
		catch (Exception e) {
			// ignore
		}
		// Removal is attempted whether or not the name lookup succeeded.
		ServerContext.getAdvertisementManager().removeAdGroup(groupId);
		// The log entry is written only if removeAdGroup returns without throwing.
		ServerContext.getSystemLog().log(actionUser, "[RemoveAdGroup] Removed AdGroup \"" + groupName + "\"");
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
