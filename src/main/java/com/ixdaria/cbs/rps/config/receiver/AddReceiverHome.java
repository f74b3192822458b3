/*
 * Saves a new receiver from the submitted EditReceiverBean. The id is reset to 0, traffic limits
 * and the CRC schedule are cleared, and a default system home gets the login name appended as a
 * subdirectory. The bean is then sent with FromServlet=Y and the session privileges to
 * /api/json/UpdateReceivers.do. An Error status returns an error forward built from the message;
 * otherwise an ajaxOK header pointing to the replication config index is added and the success
 * forward is returned.
 */
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.www.ContextListener;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddReceiverHome extends EditTabs implements IConstant
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		SystemSession sysSess = (SystemSession)session.getAttribute("system");
		
		if (sysSess == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		EditReceiverBean erb = (EditReceiverBean)form;
		// The id is forced to 0 whatever the form sent, and CRC is turned off at 00:00.
		erb.setId(0L);
		erb.setTrafficLimits(new ArrayList());
		erb.setCrcEnabled(false);
		erb.setCrcHour(0);
		erb.setCrcMinute(0);
		
		// For example, the default home plus login name r1 becomes the default home, then the file
		// separator, then r1, so each receiver left on the default gets its own folder.
		if (ArsServiceMarker.DEFAULT_SYSTEM_HOME.equals(erb.getSystemHome()))
		{
			erb.setSystemHome(ArsServiceMarker.DEFAULT_SYSTEM_HOME + File.separator + erb.getLoginName());
		}
		
		try
		{
			JSONObject reqParam = Util.getJSONReqParam(erb, sysSess);
			reqParam.put("FromServlet", "Y");
			Util.setPrivileges(reqParam, session);
			JSONObject resp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqParam, "/api/json/UpdateReceivers.do");
			if ("Error".equals(resp.optString("Status")))
			{
				throw new AtlException(Util.getMessageWithoutBracket(resp.optString("Message")));
			}
		}
		catch (Exception ex)
		{
			try
			{
				return ErrorForwards.fromMessage(ex.getMessage());
			}
			catch (Exception e) // AtlException -> Exception: ErrorForwards.fromMessage declares none (never-thrown catch widened)
			{
				e.printStackTrace();
			}
		}

		// The forward returned by executeNAddHeader is not used; only the header it adds matters
		// before the success forward.
		executeNAddHeader(request, response, IConstant$ParentAction.RPS_CONFIG_INDEX.getUrl(), "ajaxOK");

		return getActionForward(mapping, "success", request, response);
	}
}
