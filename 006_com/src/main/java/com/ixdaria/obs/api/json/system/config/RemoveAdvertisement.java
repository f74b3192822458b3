/*
 * Deletes an advertisement through the JSON API. execute takes the parameters from the "reqParam"
 * attribute or from the request body, checks the system password, reads SysUser and calls
 * removeAd. When the id matches an advertisement, removeAd removes it, saves the configuration and
 * logs an event naming it. Exceptions are logged against the user, rethrown, and then reported as
 * an Error reply.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveAdvertisement extends AdvertisementUtil 
{
	public RemoveAdvertisement()
	{
		super();
	}
	
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("application/json");
		
		try
		{
			JSONObject resJSONObj = new JSONObject();
			Writer writer = null;

			try
			{
				JSONObject reqJSONObj = null;
				boolean fromReqSetCtl = false;

				try
				{
				    reqJSONObj = (JSONObject) request.getAttribute("reqParam");
				}
				catch(Exception e)
				{
				}

				if(reqJSONObj != null)
				{
					fromReqSetCtl = true;
				}
				else 
				{
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					reqJSONObj = Util.getReqJSONObj(request);
				}

				checkSysPwd(reqJSONObj, fromReqSetCtl, Util.getRemoteAddr(request));
				
				String sysUser = reqJSONObj.getString("SysUser");

				try
				{
					removeAd(reqJSONObj, sysUser);
				}
				catch (Exception e)
				{
					// Logged against SysUser and rethrown so that the outer handler still logs the
					// failure and reports it to the client.
					ServerContext.getSystemLog().logError(e, "", sysUser, SystemLog.Type.APIServiceError);
					throw e;
				}
				
				resJSONObj.put("Status", "OK");
			}
			catch(Exception e)
			{
				ServerContext.getSystemLog().logError("[Api][RemoveAdvertisement]", e, "", "", SystemLog.Type.APIServiceError);
				resJSONObj.put("Status", "Error");
				
				if (e.getMessage() == null)
				{
					resJSONObj.put("Message", e.getClass().getName());
				}
				else
					resJSONObj.put("Message",e.getMessage());
			}
			finally
			{
				if(writer != null)
				{
            		writer.write(resJSONObj.toString());
					writer.close();
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	private void removeAd(JSONObject reqParam, String sysUser)
	{
		checkRestrictedLicense();

		// The id is passed as a string both to the lookup and to the removal.
		String adId = reqParam.getString("ID");
		
		Advertisement2 ad = ServerContext.getAdManager().findAdvertisement(adId);

		// An unknown id changes nothing and writes no event, yet execute still replies OK.
		if(ad != null)
		{
			// The name is captured before removal for the event message; the configuration is
			// saved before the event is logged, so a failed save skips the event.
			String name = ad.getName();	
			ServerContext.getAdManager().removeAdvertisement(adId);
			ServerContext.getConfigManager().save();
			ServerContext.getSystemLog().logEvent(sysUser, "[RemoveAdvertisement] Removed advertisement \"" + name + "\"");
		}
	}
}
