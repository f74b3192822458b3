/*
 * Struts action that sends a license update or deactivation to the JSON API and reports the
 * answer. updateLic builds a JSON request from the form's license data and the session user, adds
 * the deactivate and FromServlet flags and the session privileges, and posts it to
 * /api/json/UpdateLicense.do. Every answer other than a plain success is thrown as an
 * AtlException, which execute turns into an error forward.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.system.lic.IndexBean;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateLic extends StrutsAction<UpdateLic>
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
	{
		try
		{
			updateLic((IndexBean)form, request, response);
		}
		catch (Exception ex)
		{
			return ErrorForwards.errorForward(ex.getMessage());
		}
		return null;
	}

	private void updateLic(IndexBean bean, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		HttpSession rSession = request.getSession();
		LoginUser rUser = (LoginUser)rSession.getAttribute("system");

		JSONObject reqObj = Util.getJSONReqParam(bean.getLicForm(), rUser);
		
		boolean deactivate = false;
		// Any non-empty value counts, so deactivate=false still sets the flag to true; only a
		// missing or empty parameter leaves it false.
		String deactivateStr = request.getParameter("deactivate");
		if (deactivateStr != null && deactivateStr.length() > 0)
		{
			deactivate = true;
		}
		
		reqObj.put("deactivate", deactivate);
		reqObj.put("FromServlet", "Y");

		Util.setPrivileges(reqObj, rSession);

		JSONObject resultObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqObj, "/api/json/UpdateLicense.do");
		
		// org.json's getString throws when Status is absent, so such an answer also ends in an
		// error forward.
		String status = resultObj.getString("Status");
		if (status.equals("Error"))
			throw new AtlException(Util.getMessageWithoutBracket(resultObj.getString("Message")));
		else
		{
			// Checked in order: a true deactivated flag wins over an Info message, and an answer
			// with neither returns normally.
			if (resultObj.has(LicenseConstants.DEACTIVATED_KEY) && resultObj.getBoolean(LicenseConstants.DEACTIVATED_KEY))
				throw new AtlException(LicenseConstants.DEACTIVATED_MESSAGE);
			else if (resultObj.has("Info"))
				throw new AtlException(Util.getMessageWithoutBracket(resultObj.getString("Info")));
		}	
	}
}
