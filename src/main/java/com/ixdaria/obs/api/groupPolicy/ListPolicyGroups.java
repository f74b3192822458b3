/*
 * Serves an API request that lists policy groups as XML. execute checks the login name, owner and
 * administrator password, then calls listPolicyGroups. listPolicyGroups turns request parameters
 * into a JSON request, forwards it to an internal JSON action, and converts the returned Data
 * array into one PolicyGroups document. In name-only mode each group is a self-closed element with
 * just its ID and name. Otherwise write adds the other scalar keys, then the quota, filter and
 * privilege child nodes, then nested objects and arrays. Any failure is logged and written back as
 * an err element.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.ApiStructsAction$JSONRespPair;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPolicyGroups extends ApiStructsAction
{
	/**
	 * Key names gathered into knownKeySet, which write hands to writeJSONKeys together with each
	 * group object.
	 */
	private static final String[] knownKeys = new String [] {
        "PolicyGroupName", 
        "PolicyGroupID",
        "EnableSharedDiskQuota",
        "SharedDiskQuota",
        "MaxQuotaPercentage",
        "NoDefaultBackupSet",
        "NoFunctionArea",
        "ObsFunctionAreas",
        "ObmFunctionAreas",
        "AcbFunctionAreas",
        "NoGlobalFilter",
        "EnableFileSizeFilter",
        "FileSizeLimit",
        "EnableExcludeNetworkShare",
        "AcbFunctionAreaGroup",
        "ObmFunctionAreaGroup",
        "ObsFunctionAreaGroup",
        "DefaultAutoLoadOBMFileNetwareBSet",
        "DefaultEnforcementOBMFileNetwareBSet",
        "Error",
        "Section",
        "NoPolicyGroups",
        "IsNew",
        "IsEdit",
        
        "ObmFileNetwareNormalFilter",
        "ObmFileNetwareCdpFilter",
        "Owner",
        "NewPolicyGroup",
        "PrivilegeGroup",
        "PolicyGroupId",
        
        "EnableSharedBackupUser",
        
        "PrivilegeGroupList",
        "ObmFunctionAreaGroupList",
        "ObsFunctionAreaGroupList",
        "AcbFunctionAreaGroupList",
        
        "NoPrivilege",
        "Privileges"
	};
	
	/**
	 * Filled once from knownKeys in the static block below and only read afterwards; a name
	 * repeated in the array would collapse into one entry.
	 */
	private static final HashSet<String> knownKeySet = new HashSet<String>();
	private static boolean firstPass = true;
	private static final Object syncLock = new Object();
	
	static {
        // Convert the String array into a hash set
        for (int i = 0; i < knownKeys.length; i++) {
            knownKeySet.add(knownKeys[i]);
        }
	}
	
  	@SneakyThrows
  	public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  	{
 		response.setContentType("text/plain");
 		
 		Writer writer = null;
 		String loginName = request.getParameter("LoginName");
 		String owner = request.getParameter("Owner");
 		// Built before the try block so the catch block can log the failure against the combined
 		// admin login name.
 		String combinedLoginName = UserKeyBuilder.appendAdminSuffix(loginName, owner);
  		try
  		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			
			// Validate parameters
			getValidLoginName(loginName, true);
			// Login name, owner and then system password are checked before any data is fetched; a
			// failure at any step throws straight to the catch block.
			this.validateOwner(request, owner);
			// Validate role and administrator's credential
			checkSysPwd(request);
			
			// Retrieve data
			listPolicyGroups ( request, response, writer );
		}
		catch (Exception e)
		{
			e.printStackTrace();
	    	ServerConfig.getSystemLogger().logError("[API:ListPolicyGroups]", e, combinedLoginName, "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if(writer != null)
				writer.close();
		}
		// Returning null tells Struts not to forward, because the response body has already been
		// written here.
		return null;
  	}
  	
	@SneakyThrows
	public void listPolicyGroups (HttpServletRequest request, HttpServletResponse response, Writer writer)
	{
		JSONObject jsonReq = new JSONObject();
		
		// Admin credential part
		jsonReq.put("SysUser", request.getParameter("SysUser"));	
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		
		// REST part
		jsonReq.put("LoginName", request.getParameter("LoginName"));
		jsonReq.put("Owner", request.getParameter("Owner"));

		String policyGroupNameOnly = request.getParameter("PolicyGroupNameOnly");
		validateBooleanParam("PolicyGroupNameOnly", policyGroupNameOnly);
		// Only the exact string Y selects name-only output; any other value that passes
		// validateBooleanParam selects full output.
		boolean bPolicyGroupNameOnly = "Y".equals(policyGroupNameOnly);
		jsonReq.put("PolicyGroupNameOnly", bPolicyGroupNameOnly);
		String type = request.getParameter("Type");
		jsonReq.put("Type", type);
		// Type is stored before it is checked, but an invalid value throws here, before any
		// request is sent.
		validateType(type);
		
		// SysUser & SysPwd credential checking + obtain policy group list
		JSONObject jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, "/api/json/ListPolicyGroups.do");	
		// An Error status turns the endpoint's Message into the exception text that execute writes
		// inside err.
		if (jsonResp.getString("Status").equals("Error"))
			throw new Exception(jsonResp.getString("Message"));
		
		JSONArray data = null;
		// A missing or non-array Data leaves data null, so the reply is an empty PolicyGroups
		// element.
		try {
			data = jsonResp.getJSONArray("Data");
		} catch (JSONException e) {
			// ignored
		}
		
		StringBuffer sb = new StringBuffer("");

		sb.append("<PolicyGroups>");
		if (data != null)
			write(sb, data, bPolicyGroupNameOnly);
		sb.append("</PolicyGroups>");
		writer.write(sb.toString());
	}
	
	/**
	 * Appends one PolicyGroup element per entry of data, in array order.
	 */
	private void write(StringBuffer sb, JSONArray data, boolean policyGroupNameOnly)
	{
		for (int i=0; i < data.length(); i++)
		{
			JSONObject o = data.getJSONObject(i);
			sb.append("<PolicyGroup");
			// The name-only branch closes the element at once, so it has no child nodes.
			if (policyGroupNameOnly) {
				writeRespStr(sb, o, "PolicyGroupID");
				writeRespStr(sb, o, "PolicyGroupName");
				sb.append("/>");
			}
			else {
				writeRespStr(sb, o, "ID", "PolicyGroupID");
				writeRespStr(sb, o, "Name", "PolicyGroupName");
				
				// Clear the first-pass flag once for the class
				synchronized (syncLock) {
					if (firstPass) {
						firstPass = false;
					}
				}
				
		  		// Extract nested JSONObject and JSONArray keys
	            ArrayList<ApiStructsAction$JSONRespPair> jsonObjectList = new ArrayList<ApiStructsAction$JSONRespPair>();
	            ArrayList<ApiStructsAction$JSONRespPair> jsonArrayList = new ArrayList<ApiStructsAction$JSONRespPair>();
	            // Scalar keys are written as attributes of the still-open start tag, while nested
	            // objects and arrays are collected into the two lists to be written as child
	            // elements afterwards.
	            this.writeJSONKeys(sb, o, knownKeySet, jsonObjectList, jsonArrayList);
				// Close off the opening tag above
				sb.append(">");

				// Write the policy group policy nodes
				// Format:
				// <node><sub-key name="sub-key val" /></node>
				this.writePolicy(o,sb);
				
				// Write JSONObject Pairs encountered in this JSONObject
				for (ApiStructsAction$JSONRespPair pair : jsonObjectList)
					sb.append(getXmlTag(pair.getJSONObj(), pair.getKey()));
	            
	            // Write JSONArray Pairs encountered in this JSONObject
	            for (ApiStructsAction$JSONRespPair pair : jsonArrayList)
	            	sb.append(getXmlTag(pair.getJSONArray(), pair.getKey()));
		        
		  		sb.append("</PolicyGroup>");
			}
		}
	}
	/**
	 * Child nodes always come in this order: SharedQuota, FileSizeFilter, ExcludeNetworkShare,
	 * then Privileges when there are any.
	 */
	private void writePolicy(JSONObject o, StringBuffer sb)
	{
		this.writeSharedQuota(o, sb);
		
		// A missing or disabled exclude setting falls back to an empty object, so defaults are written
		JSONObject exclude = o.optJSONObject("BackupSetSettings")!=null?o.optJSONObject("ExcludeFileSettings"):null;
		
		// For example, Enable false gives EnableFileSizeFilter false, FileSizeLimit 0 and
		// EnableExcludeNetworkShare false.
		if (exclude==null || !exclude.optBoolean("Enable"))
			exclude = new JSONObject();
		this.writeFileSizeFilter(exclude, sb);
		this.writeExcludeNetworkShare(exclude, sb);
		this.writePrivilege(o, sb);
	}
	
	private void writeSharedQuota(JSONObject o, StringBuffer sb)
	{
		JSONObject us = o.optJSONObject("UserSettings");
		// With no UserSettings, qs is an empty object, so the element reads Enabled false,
		// SharedSize 0 and MaxPercentage 0.
		JSONObject qs = us!=null?us.optJSONObject("QuotaSettings"):new JSONObject();
		sb.append("<SharedQuota");
		sb.append(getAttrib("Enabled", qs.optBoolean("SharedQuotaEnable")));
		sb.append(getAttrib("SharedSize", qs.optString("SharedQuota","0")));
		sb.append(getAttrib("MaxPercentage", qs.optString("MaxPercentage","0")));
		sb.append("/>");
	}
	
	private void writeFileSizeFilter(JSONObject o, StringBuffer sb)
	{
		sb.append("<FileSizeFilter");
		// ExcludeFileSize and FileSize are renamed to the API's attribute names; a missing
		// FileSize is written as 0.
		sb.append(getAttrib("EnableFileSizeFilter",o.optBoolean("ExcludeFileSize")));
		sb.append(getAttrib("FileSizeLimit",o.optString("FileSize","0")));
		sb.append("/>");
	}
	
	private void writeExcludeNetworkShare(JSONObject o, StringBuffer sb)
	{
		sb.append("<ExcludeNetworkShare");
		sb.append(getAttrib("EnableExcludeNetworkShare",o.optBoolean("ExcludeMappedDrive")));
		sb.append("/>");
	}
	
	private void writePrivilege(JSONObject o, StringBuffer sb)
	{
		JSONObject guisettings = o.optJSONObject("GuiSettings");
		JSONArray array = guisettings!=null?guisettings.getJSONArray("PrivilegeList"):null;
		// No GuiSettings, or an empty PrivilegeList, writes no Privileges element at all.
		if (array==null || array.isEmpty())
			return;
		
		sb.append("<Privileges>");
		for (Object oo : array)
		{
			// Entries that are not JSON objects are skipped without output.
			if (!(oo instanceof JSONObject))	continue;
			
			JSONObject priv = (JSONObject)oo;
			sb.append("<Privilege");
			sb.append(getAttrib("ID", priv.getString("Id")));
			sb.append(getAttrib("Name", priv.getString("DisplayName")));
			// Show attributes record whether the key exists, while the Enable attributes carry its
			// value, defaulting to false; for example {"EnableRead":false} gives ShowRead true,
			// EnableRead false, ShowWrite false and EnableWrite false.
			sb.append(getAttrib("ShowRead", priv.has("EnableRead")));
			sb.append(getAttrib("ShowWrite", priv.has("EnableWrite")));
			sb.append(getAttrib("EnableRead", priv.optBoolean("EnableRead")));
			sb.append(getAttrib("EnableWrite", priv.optBoolean("EnableWrite")));
			sb.append("/>");
		}
		sb.append("</Privileges>");
	}
	
	private void validateType(String type) throws DbsException {
		// The match is exact and case-sensitive, and a missing parameter is rejected as well.
		if (!"system-user".equals(type) && !"backup-user".equals(type))
			throw new DbsException("[Error] Parameter Type must be system-user or backup-user");
	}
}
