/*
 * Sends the license edit from the settings page to the internal JSON UpdateLicense endpoint and
 * turns a failed reply into an error forward. updateLic builds the request from the form's
 * EditLicenseBean and the session's "system" SystemSession, marks it with FromServlet "Y", and
 * adds the session privileges before dispatching.
 */
package com.ixdaria.cbs.system.lic.rdr;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.lic.IndexBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.www.ContextListener;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLic extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
	{
		try {
			// The form is cast to IndexBean; a different form type raises ClassCastException,
			// which is caught below like any other failure.
			updateLic((IndexBean)form, request, response);
		} catch (Exception e) {
			return ErrorForwards.getErrorForward(e.getMessage());
		}

		return null;
	}
	
	private void updateLic(IndexBean bean, HttpServletRequest request, HttpServletResponse response) throws AtlException, JSONException, ServletException, IOException
	{
		HttpSession session = request.getSession();
		SystemSession sessionInstance = (SystemSession)session.getAttribute("system");

		JSONObject jsonReqParam = Util.getJSONReqParam(bean.getEditLicenseBean(), sessionInstance);
		jsonReqParam.put("FromServlet", "Y");

		Util.setPrivileges(jsonReqParam, session);

		JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/UpdateLicense.do");
		// getString throws JSONException when Status is missing; a Status of "Error" turns the
		// bracket-stripped Message into the error forward text.
		if (jsonResponse.getString("Status").equals("Error"))
		{
			throw new AtlException(Util.getMessageWithoutBracket(jsonResponse.getString("Message")));
		}
		// An Info entry is also treated as a failure, so its text reaches the user through the
		// error forward even when Status is not "Error".
		if (jsonResponse.has("Info"))
		{
			throw new AtlException(Util.getMessageWithoutBracket(jsonResponse.getString("Info")));
		}
	}
}
