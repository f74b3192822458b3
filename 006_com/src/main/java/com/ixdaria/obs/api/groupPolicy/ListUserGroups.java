/*
 * Serves an XML API request for user groups. execute opens a UTF-8 writer and converts failures
 * into a logged error and an escaped <err> element. listUserGroup forwards SysUser, SysPwd,
 * UserGroupOnly, UserId and UserGroupID to the internal endpoint "/api/json/ListUserGroups.do" and
 * rebuilds its "Data" array as a UserGroups document. Unless UserGroupOnly is "Y", each group also
 * gets its member users and linked policy groups from appendUserGroupDetails.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * <pre>Input:
 *
 *     	SysUser
 *     	SysPwd
 *     	UserGroupOnly (Y/N)
 *     	UserId
 *     	UserGroupID
 *
 * Output:
 *
 *   XML result in the following format:
 *
 *   <UserGroups>
 *   	<UserGroup ...>
 *   		<Users>
 *   			<User ... />
 *   		</Users>
 *          <PolicyGroups>
 *   			<PolicyGroup ... />
 *          </PolicyGroups>
 *   	</UserGroup>
 *   </UserGroups>
 *
 * </pre>
 */
public class ListUserGroups extends ApiStructsAction {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {

		// Prepare the response
		response.setContentType("text/plain");

		// Prepare the data output stream
		Writer res = null;

		try {
			res = new java.io.OutputStreamWriter(response.getOutputStream(), "UTF8");
			listUserGroup(request, response, res);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getSystemLog().logError("[Api][ListUserGroups]", e, "", "", SystemLog.Type.APIServiceError);
			// String.valueOf turns a null message into the text "null" before escaping, and
			// XML.escape replaces markup characters, so a message such as a<b is written as
			// <err>a&lt;b</err>.
			res.write(MessageFormat.format("<err>{0}</err>", XML.escape(String.valueOf(e.getMessage()))));
		} finally {
			if (res != null) res.close();
		}

		return null;
	}
	
	private void listUserGroup(HttpServletRequest request, HttpServletResponse response, Writer res) throws Exception {
		try {
			JSONObject json = new JSONObject();
			json.put("SysUser",		request.getParameter("SysUser"));
			json.put("SysPwd",		request.getParameter("SysPwd"));
			
			String tmp = request.getParameter("UserGroupOnly");
			validateBooleanParam("UserGroupOnly", tmp);
			// Only an exact "Y" gives the short form with self-closing UserGroup elements.
			boolean userGroupOnly = "Y".equals(tmp);
			json.put("UserGroupOnly", userGroupOnly);
			json.put("UserId", request.getParameter("UserId")); 
			json.put("UserGroupID", request.getParameter("UserGroupID"));
			
			JSONObject jsonrsp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/ListUserGroups.do");
			
			// An "Error" status becomes an exception carrying the endpoint's Message, which
			// execute logs and returns as <err>.
			if(jsonrsp.getString("Status").equals("Error"))
				throw new Exception(jsonrsp.getString("Message"));
			
			JSONArray data = null;
			try{
				// A missing Data entry leaves data null, producing an empty
				// <UserGroups></UserGroups> document.
				data = jsonrsp.getJSONArray("Data");
			}catch(JSONException ex){
				// no data returned
			}

			// The document is assembled in memory and written only once complete, so a failure
			// midway emits just the <err> element.
			StringBuffer xmlSb = new StringBuffer("");
			xmlSb.append("<UserGroups>");					
			if (null != data) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject resObj = data.getJSONObject(i);

					xmlSb.append("<UserGroup");
					writeRespStr(xmlSb, resObj, "ID");
					writeRespStr(xmlSb, resObj, "Name");
					writeRespStr(xmlSb, resObj, "Type");
					writeRespStr(xmlSb, resObj, "Owner");

					if (!userGroupOnly) {
						xmlSb.append(" >");
						appendUserGroupDetails(resObj, xmlSb);
						xmlSb.append("</UserGroup>");
					} else {
						xmlSb.append(" />");
					}
				}
			}
			xmlSb.append("</UserGroups>");
			res.write(xmlSb.toString());
			
		} catch (Throwable t) {
			throw t;			
		}

	}
	
	/**
	 * Users and PolicyGroups entries that are missing or not arrays are treated as absent, and an
	 * empty array writes no wrapper either, so a group with neither yields just its start and end
	 * tags. Each user contributes LoginName, Owner and UserId attributes; each policy group
	 * contributes only ID and Name.
	 */
	private void appendUserGroupDetails(JSONObject resObj, StringBuffer sb) {
		JSONArray userArray = null;
		try{
			userArray = resObj.getJSONArray("Users");
		}catch(JSONException e){}
		
		JSONArray pogArray = null;
		try{
			pogArray = resObj.getJSONArray("PolicyGroups");
		}catch(JSONException e){}
		
		if (userArray != null && userArray.length() > 0) {
			sb.append("<Users>");
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject user = (JSONObject) userArray.getJSONObject(i);
				sb.append("<User");
				writeRespStr(sb, user, "LoginName");
				writeRespStr(sb, user, "Owner");
				writeRespStr(sb, user, "UserId");
				sb.append(" />");
			}
			sb.append("</Users>");
		}
		if (pogArray != null && pogArray.length() > 0) {
			sb.append("<PolicyGroups>");			
			for (int i = 0; i < pogArray.length(); i++) {
				JSONObject pog = pogArray.getJSONObject(i);
				sb.append("<PolicyGroup");
				writeRespStr(sb, pog, "ID");
				writeRespStr(sb, pog, "Name");
				sb.append(" />");
			}
			sb.append("</PolicyGroups>");
		}
	}
}
