/*
 * Struts action that updates an existing advertisement. After the system password and license
 * checks, the AdvertisementID is validated against the advertisement config and DisplayTime is
 * validated. A JSON request is then built from the HTTP parameters and passed to the internal
 * /api/json/UpdateAdvertisement.do handler. execute writes <OK/> when this returns normally and
 * <err>message</err> when any step throws.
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

public class ModifyAdvertisement extends AdvertisementUtil
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		res.setContentType("text/plain");
		Writer w = null;

		try
		{
			w = new OutputStreamWriter(res.getOutputStream(), "UTF8");
			modifyAdvertisement(req, res);
			w.write("<OK/>");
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
	private void modifyAdvertisement(final HttpServletRequest req, final HttpServletResponse res)
	{
		checkSysPwd(req);
		checkRestrictedLicense();
		modifyAd(req, res, ServerConfig.getAdvertisementConfig());
	}

	@SneakyThrows
	private void modifyAd(final HttpServletRequest req, final HttpServletResponse res, final AdManager adRes)
	{
		// When the ID check returns false nothing is sent and no exception follows, so execute
		// still replies <OK/>.
		if (validateAdvertisementIdParam(req, adRes, true))
		{
			//validate DisplayTime parameter
			validateDisplayTimeParam(req);

			//Create Request
			JSONObject request = new JSONObject();
			request.put("SysUser", req.getParameter("SysUser"));
			request.put("SysPwd", req.getParameter("SysPwd"));
			// The Id comes from the AdvertisementID parameter just validated, not from the clock
			// as in the add action.
			request.put("Id", req.getParameter("AdvertisementID"));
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
				// parseAdGroupList fills lstIds from the parameter text, given adRes. Each id
				// becomes an AdGroupBean with an empty name and the flag true before conversion to
				// JSON.
				parseAdGroupList(req.getParameter("AdGroupList"), adRes, lstIds);
				JSONArray jArray = new JSONArray();
				for (Long i : lstIds)
				{
					jArray.put(Util.getJSONReqParam(new EditAdvertisementForm$AdGroupBean(i.longValue(), "", true), null));
				}
				// An empty array is not sent, so the handler receives no AdGroups field.
				if (jArray.length() > 0)
				{
					request.put("AdGroups", jArray);
				}
			}

			request.put("GifImage", req.getParameter("GifImage"));
			request.put("SwfImage", req.getParameter("SwfImage"));
			//validate ResetStats if exists
			if (validateResetStatsParam(req))
			{
				request.put("ResetStats", "Y".equals(req.getParameter("ResetStats")));
			}
			//Get Result from Api/Controller
			JSONObject response = Util.getJSONResponse(ContextListener.getServletContext(), req, res, request, "/api/json/UpdateAdvertisement.do");
			//validate Response Status
			if (response.getString("Status").equals("Error"))
			{
				throw new Exception(response.getString("Message"));
			}
		}
	}
}
