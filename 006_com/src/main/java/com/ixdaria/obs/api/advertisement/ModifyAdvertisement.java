/*
 * Updates an existing advertisement through the API. execute opens a UTF-8 writer on the response,
 * modifyAdvertisement runs the system password and license checks, and modifyAd validates the
 * request. modifyAd then copies the request parameters into a JSON request and forwards it to
 * /api/json/UpdateAdvertisement.do via Util.getJSONResponse. Any exception from that chain is
 * written as a single <err> element carrying the exception message; a normal return ends as <OK/>.
 */
package com.ixdaria.obs.api.advertisement;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyAdvertisement extends AdvertisementUtil
{
	/**
	 * The text/plain body holds either <OK/> or <err>message</err>, and null is returned so Struts
	 * forwards nowhere after the body is written.
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			modifyAdvertisement(request, response);
			// Reached whenever modifyAdvertisement returns without throwing, including the path
			// where the advertisement ID check returns false and no update is sent.
			writer.write("<OK/>");
			return null;
		}
		catch (Exception e)
		{
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			return null;
		}
		finally
		{
			if (writer != null)
				writer.close();
		}
	}
	
	private void modifyAdvertisement(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		checkSysPwd(request);
		checkRestrictedLicense();
		modifyAd(request, response, ServerContext.getAdManager());
	}
	
	private void modifyAd(HttpServletRequest request, HttpServletResponse response, AdManager aManager) throws Exception
	{
        // On false the method returns quietly, so nothing is forwarded; the display time is
        // checked only after the ID passes.
        if (!validateAdvertisementIdParam(request, aManager, true))
            return;

        // modify specific parameter check
        validateDisplayTimeParam(request);
        
		JSONObject jReqParamObject = new JSONObject();

        jReqParamObject.put("SysUser", request.getParameter("SysUser"));
        jReqParamObject.put("SysPwd", request.getParameter("SysPwd"));
        jReqParamObject.put("Id", request.getParameter("AdvertisementID"));
        jReqParamObject.put("Name", request.getParameter("AdvertisementName"));
        jReqParamObject.put("DisplayTime", request.getParameter("DisplayTime"));
        jReqParamObject.put("Target", request.getParameter("Target"));
        jReqParamObject.put("Text", request.getParameter("Text"));
        jReqParamObject.put("TextAnimation", request.getParameter("TextAnimation"));
        jReqParamObject.put("TextAlign", request.getParameter("TextAlign"));

        // Optional "Tracking" parameter
		if (validateTrackingParam(request))
		    jReqParamObject.put("Tracking", ("Y".equals(request.getParameter("Tracking"))));

		Collection<Long> groupIds = new ArrayList<Long>();

		// Each parsed group ID becomes an AdGroupBean with an empty name and a true flag,
		// converted by Util.getJSONReqParam; two IDs give a two-element AdGroups array, and zero
		// IDs leave AdGroups out.
		if (validateAdGroupListParam(request))
		{
		    parseAdGroupList(request.getParameter("AdGroupList"), aManager, groupIds);

		    JSONArray jAdGroupListArray = new JSONArray();
		    for (Object adGroupIdObj : groupIds)
		    {
		        jAdGroupListArray.put(Util.getJSONReqParam(
                        new EditAdvertisementForm.AdGroupBean(
                                ((Long) adGroupIdObj).longValue(), "", true),
                        null));
            }

		    if (jAdGroupListArray.length() > 0)
                jReqParamObject.put("AdGroups", jAdGroupListArray);
		}
		
		jReqParamObject.put("GifImage", request.getParameter("GifImage"));
		jReqParamObject.put("SwfImage", request.getParameter("SwfImage"));

        // Optional "ResetStats" parameter
        if (validateResetStatsParam(request))
            jReqParamObject.put("ResetStats", ("Y".equals(request.getParameter("ResetStats"))));

        JSONObject jRespObject = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqParamObject, "/api/json/UpdateAdvertisement.do");
		
        // An "Error" status becomes an exception carrying the upstream Message, which execute
        // writes inside <err>.
        String status = jRespObject.getString("Status");
        if (status.equals("Error"))
        {
        	throw new Exception(jRespObject.getString("Message"));
        }		
	}
}
