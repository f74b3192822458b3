/*
 * Answers a JSON API request with a list of advertisements. execute takes the request parameters
 * either from a "reqParam" request attribute or from the request body, then checks them with
 * checkSysPwd. listAdvertisements builds one JSON object per advertisement, adding details through
 * appendAdvertisementDetails and a day/week/month impression string from getStatistic. Success
 * gives {"Status":"OK","Data":[...]}, and any exception gives {"Status":"Error","Message":...}.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.AdManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdvertisements extends AdvertisementUtil
{
	public ListAdvertisements()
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

				// A preset attribute means the call came through another controller: no writer is
				// opened, so this method does not write the reply it builds below.
				if(reqJSONObj != null)
				{
					fromReqSetCtl = true;
				}
				else 
				{
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					reqJSONObj = Util.getReqJSONObj(request);
				}

				// Runs before any data is read, so an exception it raises skips the listing and
				// becomes the Error reply.
				checkSysPwd(reqJSONObj, fromReqSetCtl, Util.getRemoteAddr(request));
				
				JSONArray adInfoJsonArray = listAdvertisements(request, reqJSONObj);
				resJSONObj.put("Status", "OK");
				resJSONObj.put("Data", adInfoJsonArray);
			}
			catch(Exception e)
			{
				ServerContext.getSystemLog().logError("[Api][listAdvertisements]", e, "", "", SystemLog.Type.APIServiceError);
				resJSONObj.put("Status", "Error");
				
				// Exceptions whose message is null are reported by their class name, so the
				// Message key is always filled.
				if (e.getMessage() == null)
				{
					resJSONObj.put("Message", e.getClass().getName());
				}
				else
					resJSONObj.put("Message",e.getMessage());
			}
			finally
			{
				// Written in finally so that both the OK and the Error reply reach the client; it
				// is skipped when the parameters came from the request attribute.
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

	private JSONArray listAdvertisements(HttpServletRequest request, JSONObject reqParam)
	{	
		checkRestrictedLicense();
		AdManager adm = ServerContext.getAdManager();
		Collection listToPrint = new ArrayList();
		// When the request names a valid AdvertisementID, only that advertisement is listed;
		// otherwise every advertisement in the configuration is listed.
		if(validateAdvertisementIdParam(reqParam, adm, false))
		{
			listToPrint.add(adm.findAdvertisement((String)reqParam.getString("AdvertisementID")));
		}
		else
		{
			listToPrint = adm.getConfig().getAdvertisements();
		}		
		JSONArray adInfoJsonArray = new JSONArray();
		Iterator iterator=listToPrint.iterator();
		while (iterator.hasNext())
		{
			Advertisement2 advertisement = (Advertisement2)iterator.next();
			JSONObject adJsonObj = new JSONObject();
			adJsonObj.put("Name", advertisement.getName());	
			adJsonObj.put("ID", advertisement.getId());
			
			// Optional flag: a missing or non-boolean value makes getBoolean throw, which leaves
			// it false, so full details are included by default.
			boolean AdvertisementNameOnly = false;
			try
			{
				AdvertisementNameOnly = reqParam.getBoolean("AdvertisementNameOnly");
			}
			catch(JSONException e)
			{
			}
			
			if(!AdvertisementNameOnly)
			{
				appendAdvertisementDetails(advertisement, adJsonObj);
			}

			adInfoJsonArray.put(adJsonObj);
		}
		
		return adInfoJsonArray;
	}

	private void appendAdvertisementDetails(Advertisement2 advertisement, JSONObject adJsonObj)
	{
		Collection adGroupList = advertisement.getAdGroups();
		String adGroupListStr = "";
		// Joins the group ids with commas, e.g. groups 1 and 4 give "1,4"; an advertisement with
		// no groups gives an empty string.
		Iterator listIterator=adGroupList.iterator();
		while (listIterator.hasNext())
		{
			Long id = (Long)listIterator.next();
			if(adGroupListStr.length() > 0)
			{
				adGroupListStr += ",";
			}
			adGroupListStr += id;
		}
		adJsonObj.put("AdGroupList", adGroupListStr);
		adJsonObj.put("StartDate", advertisement.getStartDate());
		adJsonObj.put("Text", advertisement.getText());
		adJsonObj.put("TextAnimation", advertisement.getTextAnimation());
		adJsonObj.put("TextAlign", advertisement.getTextAlign());
		adJsonObj.put("Target", advertisement.getTargetUrl());
		adJsonObj.put("Tracking", advertisement.isTracking());
		adJsonObj.put("DisplayTime", advertisement.getDisplayTime());
		adJsonObj.put("Hits", getStatistic(advertisement));
	}
	
	// Impressions within the last day, week and month, as "day/week/month"
	private String getStatistic(Advertisement2 advertisement)
	{
		long ONE_DAY_MILLIS   = (1000 * 60 * 60 * 24);
		long ONE_WEEK_MILLIS  = (ONE_DAY_MILLIS * 7);
		// 365 / 12 is integer division and yields 30, so the month window is 30 days, i.e. 30 ×
		// 86,400,000 = 2,592,000,000 ms.
		long ONE_MONTH_MILLIS = (ONE_DAY_MILLIS * (365 / 12));

		String statistic = "";
		long now = System.currentTimeMillis();
		// Each count is taken with its window's start time as the argument, and the three counts
		// are joined with slashes, e.g. "3/10/25".
		statistic += "" + advertisement.countRecentImpressions(now - ONE_DAY_MILLIS) + "/";
		statistic += "" + advertisement.countRecentImpressions(now - ONE_WEEK_MILLIS) + "/";
		statistic += "" + advertisement.countRecentImpressions(now - ONE_MONTH_MILLIS);
		return statistic;
	}
}
