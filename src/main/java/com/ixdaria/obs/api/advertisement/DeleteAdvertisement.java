/*
 * Struts action that deletes one advertisement. It checks the system password and license,
 * validates the AdvertisementID against the advertisement config, and forwards it to the internal
 * /api/json/DeleteAdvertisement.do handler. execute writes <OK/> when this returns normally and
 * <err>message</err> when any step throws.
 */
package com.ixdaria.obs.api.advertisement;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class DeleteAdvertisement extends AdvertisementUtil
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		res.setContentType("text/plain");
		Writer w = null;

		try
		{
			w = new OutputStreamWriter(res.getOutputStream(), "UTF8");
			deleteAdvertisements(req, res);
			// Reached only when deleteAdvertisements returns without throwing.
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
	private void deleteAdvertisements(final HttpServletRequest req, final HttpServletResponse res)
	{
		checkSysPwd(req);
		checkRestrictedLicense();
		deleteAd(req, res, ServerConfig.getAdvertisementConfig());
	}

	@SneakyThrows
	private void deleteAd(final HttpServletRequest req, final HttpServletResponse res, final AdManager adRes)
	{
		// When the ID check returns false nothing is sent and no exception follows, so execute
		// still replies <OK/>.
		if (validateAdvertisementIdParam(req, adRes, true))
		{
			JSONObject request = new JSONObject();
			request.put("SysUser", req.getParameter("SysUser"));
			request.put("SysPwd", req.getParameter("SysPwd"));
			// The AdvertisementID parameter is passed as the handler's ID field.
			request.put("ID", req.getParameter("AdvertisementID"));

			//Get Result from Api/Controller
			JSONObject response = Util.getJSONResponse(ContextListener.getServletContext(), req, res, request, "/api/json/DeleteAdvertisement.do");
			//validate response
			if (response.getString("Status").equals("Error"))
			{
				throw new Exception(response.getString("Message"));
			}
		}
	}
}
