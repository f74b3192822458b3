/*
 * A Struts action that returns every ad group as JSON. Parameters come from the "reqParam" request
 * attribute for internal calls. Otherwise they come from the request body, and only then is the
 * reply written to the output stream. After the system password and license checks, each
 * AdGroupInfo is wrapped in a bean and converted. The reply holds "Status" plus "Data" on success,
 * or "Message" on error.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdGroupInfo;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.ListAdGroupForm$AdGroupBean;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * ListAdGroups
 * 
 */
public class ListAdGroups extends AdvertisementUtil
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
						// A failed cast or lookup is ignored and leaves reqParam null, so the
						// request body is parsed instead.
						reqParam = (JSONObject) request.getAttribute("reqParam");
					}
					catch (Exception e)
					{
						// ignore
					}
					if (reqParam != null)
					{
						// For internal calls the writer stays null, so the finally block writes
						// nothing and resp is dropped.
						isInternal = true;
					}
					else
					{
						writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
						reqParam = Util.getReqJSONObj(request);
					}
					checkSysPwd(reqParam, isInternal, Util.getRemoteAddr(request));

					JSONArray adGroupListArray = listAdGroups();
					resp.put("Status", "OK");
					// "Data" holds the array as a serialized string, not a nested array.
					resp.put("Data", adGroupListArray.toString());
				}
				catch (Exception e)
				{
					// Log Error
					ServerContext.getSystemLog().logError("[Api][ListAdGroups]", e, "", "", SystemLog.Type.APIServiceError);
		
					// Output error
					resp.put("Status", "Error");
					if (e.getMessage() == null)
					{
						// An exception with no message reports its class name, such as
						// "java.lang.NullPointerException".
						resp.put("Message", e.getClass().getName());
					}
					else
					{
						resp.put("Message", e.getMessage());
					}
				}
				finally
				{
					// This runs for both the success and the error reply, so an external caller
					// always gets a body.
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
	 * List all the AdGroups
	 * 
	 * @return JSONArray of AdGroup infos
	 */
	private JSONArray listAdGroups()
	{
		// Any exception from the license check goes to the catch in execute and becomes an "Error"
		// reply.
		checkRestrictedLicense();
		
		Collection<AdGroupInfo> adGroups = ServerContext.getAdvertisementManager().getAdGroups();
		JSONArray jsonAdGroups = new JSONArray();
		for (AdGroupInfo adGroup : adGroups)
		{
			jsonAdGroups.put(Util.getJSONReqParam(new ListAdGroupForm$AdGroupBean(adGroup), null));
		}
		return jsonAdGroups;
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
