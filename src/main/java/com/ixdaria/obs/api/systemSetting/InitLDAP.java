/*
 * Applies LDAP authentication settings by turning the request parameters into a JSON request and
 * handing it to the JSON InitLDAP action within the same servlet context. execute writes OK when
 * initLDAP returns normally and an err element with the exception message otherwise, without
 * logging the failure. initLDAP validates Enabled itself, and it treats an Error status in the
 * JSON reply as a failure by rethrowing its Message.
 */
package com.ixdaria.obs.api.systemSetting;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.DbsException;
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

public class InitLDAP extends ApiStructsAction
{
	/**
	 * Initialize the LDAP authentication setting.
	 * 
	 * HTTP Parameter:
	 * SysUser			System user name for verifying the access right
	 * SysPwd			System password for verifying the access right
	 * Enabled			Enable/Disable Y/N
	 * DomainName		Domain to access
	 * PDC				Primary Domain Controller
	 *  
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		Writer writer = null;
		response.setContentType("text/plain");
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(),"UTF8");
			
			initLDAP(request, response);  
			// OK is written only after initLDAP returns, so every failure path replaces it with an
			// err element.
			writer.write("<OK/>");
			
		}
		catch (Exception e)
		{
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}

		return null;
	}
	
	@SneakyThrows
	public void initLDAP(HttpServletRequest request, HttpServletResponse response)
	{
		JSONObject jsonRequest = new JSONObject();
		// org.json drops a key whose value is null, so a parameter absent from the request is left
		// out of the JSON rather than sent as null.
		jsonRequest.put("SysUser", request.getParameter("SysUser"));
		jsonRequest.put("SysPwd", request.getParameter("SysPwd"));
		
		String enabled = request.getParameter("Enabled");
		// Enabled is the only parameter checked locally. A missing or empty value fails before any
		// JSON request is made.
		if (enabled == null || "".equals(enabled))
		{
			throw new DbsException("[Error] Parameter Enabled is null/empty!");
		}
		
		// Only the exact value "Y" enables; "N", "y" or any other non-empty value becomes false.
		jsonRequest.put("Enabled", "Y".equals(enabled));
		jsonRequest.put("DomainName", request.getParameter("DomainName"));
		jsonRequest.put("PDC", request.getParameter("PDC"));
		
		// re-direct the request to json action
		String url = "/api/json/InitLDAP.do";
		// The reply must carry a Status field, because getString throws if it is absent. Message
		// is read only when Status is "Error".
		JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(),
			request, response, jsonRequest, url);
		
		// check for error
		if ("Error".equals(jsonResponse.getString("Status")))
		{
			throw new Exception(jsonResponse.getString("Message"));
		}
	}	
}
