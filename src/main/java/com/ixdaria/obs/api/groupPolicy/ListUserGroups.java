/*
 * Serves an API request that lists user groups as XML. execute opens a UTF-8 writer and calls
 * listUserGroup, which forwards the credentials and filter parameters to an internal JSON action.
 * Each entry of the returned Data becomes a UserGroup element with ID, Name, Type and Owner
 * attributes. Unless UserGroupOnly is Y, each group also holds its member users and linked policy
 * groups. Failures are logged and returned as an err element.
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class ListUserGroups extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			listUserGroup(request, response, writer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
	    	ServerConfig.getSystemLogger().logError("[API:ListUserGroups]", e, "", "", SystemLog.Type.APIServiceError);
			// String.valueOf turns a null message into the text null before escaping, so the error
			// text is valid XML.
			writer.write(MessageFormat.format("<err>{0}</err>", XML.escape(String.valueOf(e.getMessage()))));
		}
		finally
		{
			if(writer != null)
				writer.close();
		}
		return null;
	}
	
	@SneakyThrows
	private void listUserGroup (HttpServletRequest request, HttpServletResponse response, Writer writer)
	{
		JSONObject jsonReq = new JSONObject();
		
		// Admin credential part
		jsonReq.put("SysUser", request.getParameter("SysUser"));	
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		
		// REST part
		String userGroupOnly = request.getParameter("UserGroupOnly");
		validateBooleanParam("UserGroupOnly", userGroupOnly);
		// Only the exact string Y gives attribute-only groups; other values that pass
		// validateBooleanParam include the details.
		boolean bUserGroupOnly = "Y".equals(userGroupOnly);
		jsonReq.put("UserGroupOnly", bUserGroupOnly);
		jsonReq.put("UserId", request.getParameter("UserId"));
		jsonReq.put("UserGroupID", request.getParameter("UserGroupID"));
		
		// SysUser & SysPwd credential checking + obtain user group list
		JSONObject jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, "/api/json/ListUserGroups.do");	
		// An Error status becomes an exception carrying the endpoint's Message, which execute
		// reports.
		if (jsonResp.getString("Status").equals("Error"))
			throw new Exception(jsonResp.getString("Message"));
		
		JSONArray data = null;
		try {
			// A missing Data array leaves data null, giving an empty UserGroups element.
			data = jsonResp.getJSONArray("Data");
		} catch (JSONException e) {
			// ignored
		}
		
		StringBuffer sb = new StringBuffer("");

		sb.append("<UserGroups>");
		if (data != null)
		{
			for (int i=0; i < data.length(); i++)
			{
				JSONObject o = data.getJSONObject(i);
				sb.append("<UserGroup");
				writeRespStr(sb, o, "ID");
				writeRespStr(sb, o, "Name");
				writeRespStr(sb, o, "Type");
				writeRespStr(sb, o, "Owner");
				
				// Full mode keeps the start tag open so details nest inside; otherwise the element
				// is self-closed.
				if (!bUserGroupOnly)
				{
					sb.append(" >");
					appendUserGroupDetails(o, sb);
					sb.append("</UserGroup>");
				}
				else {
					sb.append(" />");
				}
			}
		}
		sb.append("</UserGroups>");
		
		writer.write(sb.toString());
	}
	
	/**
	 * Each list is written only when present and non-empty; for example, a group with two users
	 * and no policy groups gives a Users node with two User elements and no PolicyGroups node.
	 */
	private void appendUserGroupDetails(JSONObject user, StringBuffer sb) {
		JSONArray users = null;
		try {
			users = user.getJSONArray("Users");
		} catch (JSONException e) {
			// ignored
		}
		JSONArray policyGroups = null;
		try {
			policyGroups = user.getJSONArray("PolicyGroups");
		} catch (JSONException e) {
			// ignored
		}
		
		if (users != null && users.length() > 0) {
			sb.append("<Users>");
			for (int i=0; i < users.length(); i++) {
				JSONObject o = users.getJSONObject(i);
				sb.append("<User");
				writeRespStr(sb, o, "LoginName");
				writeRespStr(sb, o, "Owner");
				writeRespStr(sb, o, "UserId");
				sb.append(" />");
			}
			sb.append("</Users>");
		}
		
		if (policyGroups != null && policyGroups.length() > 0) {
			sb.append("<PolicyGroups>");
			for (int i=0; i < policyGroups.length(); i++) {
				JSONObject o = policyGroups.getJSONObject(i);
				sb.append("<PolicyGroup");
				writeRespStr(sb, o, "ID");
				writeRespStr(sb, o, "Name");
				sb.append(" />");
			}
			sb.append("</PolicyGroups>");
		}
		
	}
}
