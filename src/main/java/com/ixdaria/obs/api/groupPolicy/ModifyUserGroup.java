/*
 * Serves an API request that changes a user group. execute opens a UTF-8 writer and calls
 * modifyUserGroup, which puts the credentials and group fields into a JSON request for an internal
 * JSON action. An Error status from that action becomes an exception. execute writes OK when no
 * exception occurs; otherwise it logs the error and writes its message inside err.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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

public class ModifyUserGroup extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			modifyUserGroup(request, response);
			// Reached only when modifyUserGroup returned without throwing, so OK means the
			// endpoint did not report an Error status.
			writer.write("<OK/>");
		}
		catch (Exception e)
		{
			e.printStackTrace();
	    	ServerConfig.getSystemLogger().logError("[API:ModifyUserGroup]", e, "", "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if(writer != null)
				writer.close();
		}
		return null;
	}
	
	@SneakyThrows
	private void modifyUserGroup (HttpServletRequest request, HttpServletResponse response)
	{
		JSONObject jsonReq = new JSONObject();
		
		// Admin credential part
		jsonReq.put("SysUser", request.getParameter("SysUser"));	
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		
		// REST part
		jsonReq.put("ID", request.getParameter("UserGroupID"));
		jsonReq.put("UserGroupName", request.getParameter("UserGroupName"));
		jsonReq.put("UserIdList", request.getParameter("UserIdList"));
		jsonReq.put("Mode", request.getParameter("Mode"));
		
		// SysUser & SysPwd credential checking
		JSONObject jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, "/api/json/ModifyUserGroup.do");	
		// Only the status is read; no reply data is returned to the caller.
		if (jsonResp.getString("Status").equals("Error"))
			throw new Exception(jsonResp.getString("Message"));
	}  	
}
