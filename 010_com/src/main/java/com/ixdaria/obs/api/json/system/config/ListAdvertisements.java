/*
 * A Struts action that lists advertisements as JSON: one advertisement when a valid
 * "AdvertisementID" is given, otherwise every advertisement in the store. Parameters come from the
 * "reqParam" request attribute for internal calls, or from the request body. In the second case
 * the reply is written to the output stream. Each entry always has "Name" and "ID". Group ids,
 * display settings and hit counts are added unless "AdvertisementNameOnly" is true.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement;
import com.ixdaria.cbs.AdvertisementManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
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
 * ListAdvertisements - Obtain the details of one or all Advertisement in system
 * 
 */
public class ListAdvertisements extends AdvertisementUtil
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
					catch (Exception e) {
						// Ignore
					}
					if (reqParam != null)
					{
						// For internal calls the writer stays null, so the finally block writes
						// nothing.
						isInternal = true;
					}
					else
					{
						writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
						reqParam = Util.getReqJSONObj(request);
					}
					checkSysPwd(reqParam, isInternal, Util.getRemoteAddr(request));

					JSONArray listAdvertisements = listAdvertisements(request, reqParam);
					resp.put("Status", "OK");
					// Here "Data" holds the JSONArray itself, not its string form.
					resp.put("Data", listAdvertisements);
				}
				catch (Exception e)
				{
					// Log Error
					ServerContext.getSystemLog().logError("[Api][listAdvertisements]", e, "", "", SystemLog.Type.APIServiceError);
		
					// Output error
					resp.put("Status", "Error");
					if (e.getMessage() == null)
					{
						// An exception with no message reports its class name instead.
						resp.put("Message", e.getClass().getName());
					}
					else
					{
						resp.put("Message", e.getMessage());
					}
				}
				finally
				{
					// Writes the success or error reply for external callers, then closes the
					// stream.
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
	 * List Advertisement details according to the parameter
	 * 
	 * @param request
	 * @param reqParam
	 *            API parameters
	 * @return JSONArray list of advertisement
	 */
	private JSONArray listAdvertisements(HttpServletRequest request, JSONObject reqParam)
	{
		checkRestrictedLicense();
		
		Advertisement ad = null;
		AdvertisementManager adManager = ServerContext.getAdvertisementManager();
		Collection<Advertisement> advertisements = new ArrayList();
		
		// The false argument is passed to validateAdvertisementIdParam. Only when it returns true
		// is the list narrowed to one advertisement.
		if (validateAdvertisementIdParam(reqParam, adManager, false))
		{
			ad = adManager.getAdvertisement(reqParam.getString("AdvertisementID"));
			advertisements.add(ad);
		}
		else
		{
			// Replaces the empty list with the store's full collection.
			advertisements = adManager.getStore().getAll();
		}
		
		JSONArray jsonAdvertisements = new JSONArray();
		for (Advertisement advertisement : advertisements)
		{
			JSONObject jsonAdvertisement = new JSONObject();
			jsonAdvertisement.put("Name", advertisement.getName());
			jsonAdvertisement.put("ID", advertisement.getId());
			boolean advertisementNameOnly = false;
			try
			{
				// If the key is missing or not a boolean, a JSONException is thrown and ignored,
				// so details are included by default. The flag is read again on each pass but is
				// the same for every advertisement.
				advertisementNameOnly = reqParam.getBoolean("AdvertisementNameOnly");
			}
			catch (JSONException e)
			{
				// Ignore
			}
			
			if (advertisementNameOnly == false)
			{
				appendAdvertisementDetails(advertisement, jsonAdvertisement);
			}
			jsonAdvertisements.put(jsonAdvertisement);
		}
		return jsonAdvertisements;
	}
	
	/**
	 * get advertisement details and append to the JSON Object
	 * 
	 * @param ad - The advertisement to get details 
	 * @param jsonAd - The JSON Object class to put advertisement details
	 */
	private void appendAdvertisementDetails(Advertisement ad, JSONObject jsonAd)
	{
		// The group ids are joined with commas and no trailing comma. Ids 3, 7 and 9 give "3,7,9",
		// and no ids give "".
		Collection<Long> adGroupIdList = ad.getAdGroupIds();
		String adGroupIds = "";
		for (Long id : adGroupIdList)
		{
			if(adGroupIds.length()>0)
				adGroupIds += ",";
			adGroupIds += id;
		}
		jsonAd.put("AdGroupList", adGroupIds);
		jsonAd.put("StartDate", ad.getStartDate());
		jsonAd.put("Text", ad.getText());
		jsonAd.put("TextAnimation", ad.getTextAnimation());
		jsonAd.put("TextAlign", ad.getTextAlign());
		jsonAd.put("Target", ad.getTarget());
		jsonAd.put("Tracking", ad.getTracking());
		jsonAd.put("DisplayTime", ad.getDisplayTime());
		// "Hits" is the X/Y/Z string built by getStatistic.
		jsonAd.put("Hits", getStatistic(ad));
	}
	
	/**
	 * Get the advertisement hits statistic
	 * 
	 * @param ad - The advertisement to get statistic 
	 * @return String - The statistic result. format: X/Y/Z. X, Y, Z stands for hits, recent 1, 7, 30 days.
	 */
	private String getStatistic(Advertisement ad)
	{
		// 1000*60*60*24 = 86,400,000 fits in an int. ONE_MONTH = 2,592,000,000 would not, but it
		// is computed in long because ONE_DAY is long.
		long ONE_DAY = 1000 * 60 * 60 * 24;
		long ONE_WEEK = ONE_DAY * 7;
		long ONE_MONTH = ONE_DAY * 30;
		String result = "";
		// Each cutoff is the current time minus the window, and System.currentTimeMillis() is read
		// again for each of the three calls.
		result += ad.getHitCount(System.currentTimeMillis() - ONE_DAY) + "/";
		result += ad.getHitCount(System.currentTimeMillis() - ONE_WEEK) + "/";
		result += ad.getHitCount(System.currentTimeMillis() - ONE_MONTH);
		return result;
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
