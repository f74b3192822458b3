/*
 * A Struts action that renames an ad group. Parameters come from the "reqParam" request attribute
 * for internal calls, or from the request body, in which case the reply is written to the stream.
 * modifyAdGroup checks the system password and license, renames the group, then saves the
 * advertisement store. The reply holds only "Status", plus "Message" on error.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdGroupInfo;
import com.ixdaria.cbs.AdvertisementManager;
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
 * ModifyAdGroup
 * 
 */
public class ModifyAdGroup extends AdvertisementUtil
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
					// The password check happens inside modifyAdGroup here, so its failure is
					// handled by the same catch as the rename.
					modifyAdGroup(reqParam, isInternal, Util.getRemoteAddr(request));
					resp.put("Status", "OK");
				}
				catch (Exception e)
				{
					// Log Error
					ServerContext.getSystemLog().logError("[Api][listAdvertisements]", e, "", "", SystemLog.Type.APIServiceError);
		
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
					// Only external callers get a written reply. For internal calls the writer
					// stays null.
					if (writer != null)
					{
						writer.write(resp.toString());
						writer.close();
					}
				}
			}
			catch (JSONException e)
			{
				// IOException from writing is not caught here; the outer catch rethrows it.
				e.printStackTrace();
			}

			return null;
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	private void modifyAdGroup(JSONObject reqParam, boolean isInternal, String clientIp)
	{
		checkSysPwd(reqParam, isInternal, clientIp);
		checkRestrictedLicense();
		
		AdvertisementManager adManager = ServerContext.getAdvertisementManager();
		modifyAdGroup(reqParam, adManager);
		// The store is saved even when validation skipped the rename, so the reply can be "OK"
		// with nothing changed.
		adManager.getStore().save();
	}

	private void modifyAdGroup(JSONObject reqParam, AdvertisementManager adManager)
	{
		// Both validators must return true. && short-circuits, so the name is not checked when the
		// id check returns false.
		if (validateAdGroupIdParam(reqParam, adManager) && validateAdGroupNameParam(reqParam))
		{
			// AdGroupID arrives as a string and is parsed as a long, so "12" becomes 12L. A
			// non-numeric value throws NumberFormatException.
			AdGroupInfo group = adManager.getAdGroup(Long.parseLong(reqParam.getString("AdGroupID")));
			group.setName(reqParam.getString("AdGroupName"));
		}
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
