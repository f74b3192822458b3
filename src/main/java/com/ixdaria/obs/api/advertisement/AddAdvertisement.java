/*
 * Struts action that adds an advertisement through the plain-text API. execute opens a UTF-8
 * writer on the response and calls addAdvertisement, which checks the system password and license,
 * builds a JSON request from the HTTP parameters, passes it to the internal
 * /api/json/AddAdvertisement.do handler, and then saves the advertisement configuration. On
 * success the reply is an Advertisement element with ID and Name attributes; any exception from
 * these steps is written as <err>message</err> instead.
 */
package com.ixdaria.obs.api.advertisement;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm$AdGroupBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddAdvertisement extends AdvertisementUtil
{
	/**
	 * Returns null because the reply is written directly to the response; the content type is set
	 * before the stream is opened.
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		res.setContentType("text/plain");
		Writer w = null;

		try
		{
			w = new OutputStreamWriter(res.getOutputStream(), "UTF8");
			addAdvertisement(req, res, w);
		}
		catch (Exception e)
		{
			w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if (w != null)
			{
				w.close();
			}
		}
		return null;
	}

	@SneakyThrows
	private void addAdvertisement(final HttpServletRequest req, final HttpServletResponse res, final Writer w)
	{
		// Both checks run before the config is touched, so an exception from either becomes the
		// <err> reply and nothing is saved.
		checkSysPwd(req);
		checkRestrictedLicense();
		AdManager adResult = ServerConfig.getAdvertisementConfig();
		// addAd throws on any validation or handler error, so the save below runs only after the
		// JSON handler reported success.
		addAd(req, res, adResult, w);
		adResult.getConfig().save(); // getStore -> getConfig: the AdConfig file the manager keeps
	}

	@SneakyThrows
	private void addAd(final HttpServletRequest req, final HttpServletResponse res, final AdManager adres, final Writer w)
	{
		validateAdvertisementNameParam(req, true);
		String name = req.getParameter("AdvertisementName");
		// Current time in milliseconds as text; the reply reports this value as ID.
		String id = System.currentTimeMillis() + "";
		//validate DisplayTimeParam
		validateDisplayTimeParam(req);
		//Construct Request.
		JSONObject request = new JSONObject();
		request.put("SysUser", req.getParameter("SysUser"));
		request.put("SysPwd", req.getParameter("SysPwd"));
		request.put("Id", System.currentTimeMillis());
		request.put("Name", req.getParameter("AdvertisementName"));
		request.put("DisplayTime", req.getParameter("DisplayTime"));
		request.put("Target", req.getParameter("Target"));
		request.put("Text", req.getParameter("Text"));
		request.put("TextAnimation", req.getParameter("TextAnimation"));
		request.put("TextAlign", req.getParameter("TextAlign"));

		//validate Tracking.if exists
		if (validateTrackingParam(req))
		{
			// Tracking is true only for the exact value "Y"; any other value sends false.
			request.put("Tracking", "Y".equals(req.getParameter("Tracking")));
		}
		//validate AdGroupList.if exists
		List<Long> lstIds = new ArrayList<Long>();
		if (validateAdGroupListParam(req))
		{
			// parseAdGroupList fills lstIds from the parameter text, given adres. Each id is then
			// wrapped in an AdGroupBean with an empty name and the flag true, and converted to
			// JSON.
			parseAdGroupList(req.getParameter("AdGroupList"), adres, lstIds);
			JSONArray jArray = new JSONArray();
			for (Long i : lstIds)
			{
				jArray.put(Util.getJSONReqParam(new EditAdvertisementForm$AdGroupBean(i.longValue(), "", true), null));
			}
			// An empty array is not added to the request.
			if (jArray.length() > 0)
			{
				request.put("", jArray);
			}
		}

		request.put("GifImage", req.getParameter("GifImage"));
		request.put("SwfImage", req.getParameter("SwfImage"));
		//getResponse from api/json controller
		JSONObject response = Util.getJSONResponse(ContextListener.getServletContext(), req, res, request, "/api/json/AddAdvertisement.do");
		//validate Api returned value.
		if (response.getString("Status").equals("Error"))
		{
			throw new Exception(response.getString("Message"));
		}
		//Response message
		w.write("<Advertisement");
		// Attributes are built by getAttrib from AdvertisementUtil.
		w.write(getAttrib("ID", id));
		w.write(getAttrib("Name", name));
		w.write(" />");
	}
}
