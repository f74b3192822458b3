package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdGroup;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.ListAdGroupForm;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * 
 * Return JSON object: key Value Status String "OK" or "Error" Message String Only available when "Error"
 * Data String the advertisement groups as a JSON array, only available when "OK"
 */
public class ListAdGroups extends AdvertisementUtil
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			response.setContentType("application/json");
			try
			{
				JSONObject result = new JSONObject();
				Writer out = null;
				try
				{
					JSONObject reqParam = null;
					boolean fromAttribute = false;
					try
					{
						reqParam = (JSONObject) request.getAttribute("reqParam");
					}
					catch (Exception e)
					{
						// attribute is not a JSONObject
					}
					if (reqParam != null)
					{ // parameters were supplied as a request attribute
						fromAttribute = true;
					}
					else
					{
						out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
						reqParam = Util.getReqJSONObj(request);
					}
					
					checkSysPwd(reqParam, fromAttribute, Util.getRemoteAddr(request));
					
					JSONArray data = listAdGroups();
					result.put("Status", "OK");
					result.put("Data", data.toString());
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logError("[Api][ListAdGroups]", e, "", "",
							SystemLog.Type.APIServiceError);
					result.put("Status", "Error");
					if (e.getMessage() == null)
						result.put("Message", e.getClass().getName());
					else
						result.put("Message", e.getMessage());
				}
				finally
				{
					if (out != null)
					{
						out.write(result.toString());
						out.close();
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	private JSONArray listAdGroups()
	{
		checkRestrictedLicense();
		Collection groups = ServerContext.getAdGroupManager().listAdGroups();
		JSONArray result = new JSONArray();
		Iterator it = groups.iterator();
		while (it.hasNext())
		{
			AdGroup group = (AdGroup) it.next();
			result.put(Util.getJSONReqParam(new ListAdGroupForm.AdGroupBean(group), null));
		}

		return result;
	}

	// rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
