/*
 * A Struts action that deletes an advertisement by its "ID" parameter. Parameters come from the
 * "reqParam" request attribute for internal calls, or from the request body, in which case the
 * reply is written to the stream. After the password and license checks, an existing advertisement
 * is removed, the settings store is saved and the removal is logged under the calling SysUser. An
 * unknown id changes nothing and still gets "OK".
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement;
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
 * RemoveAdvertisement
 * 
 */
public class RemoveAdvertisement extends AdvertisementUtil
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
					// log.
					String actionUser = reqParam.getString("SysUser");
					try
					{
						removeAd(reqParam, actionUser);
					}
					catch (Exception e)
					{
						// A failure is logged under actionUser and then rethrown. The outer catch
						// logs it again and builds the "Error" reply.
						ServerContext.getSystemLog().logError(e, "", actionUser, SystemLog.Type.APIServiceError);

						throw e;
					}
					resp.put("Status", "OK");
				}
				catch (Exception e)
				{
					// Log Error
					ServerContext.getSystemLog().logError("[Api][RemoveAdvertisement]", e, "", "", SystemLog.Type.APIServiceError);
		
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
					if (writer != null)
					{
						writer.write(resp.toString());
						writer.close();
					}
				}
			}
			catch (JSONException e)
			{
				// Only JSONException lands here. An IOException from writing goes to the outer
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
	 * Remove a given Advertisement
	 * 
	 * @param reqParam
	 *            - API parameter
	 * @param actionUser
	 *            - The user who call this API
	 */
	private void removeAd(JSONObject reqParam, String actionUser)
	{
		checkRestrictedLicense();
		
		String adId = reqParam.getString("ID");
		Advertisement advertisement = ServerContext.getAdvertisementManager().getAdvertisement(adId);
		// Remove data only when the advertisement exists
		if (advertisement != null)
		{
			ServerContext.getAdvertisementManager().removeAdvertisement(adId);
			// The settings store is saved only when something was removed.
			ServerContext.getSettingsStore().save();
			ServerContext.getSystemLog().log(actionUser, "[RemoveAdvertisement] Removed advertisement \"" + advertisement.getName() + "\"");
		}
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
