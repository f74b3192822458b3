/*
 * Serves an XML API request for policy groups by copying the caller's parameters into a JSON
 * request and forwarding it to the internal endpoint "/api/json/ListPolicyGroups.do", then
 * translating the returned "Data" array into a PolicyGroups document. execute opens a UTF-8 writer
 * and turns any failure into a logged error plus an <err> element. listPolicyGroups builds the
 * request and the whole XML in a buffer, and write emits one PolicyGroup per array entry. In full
 * mode, writePolicy adds the fixed policy children before the remaining nested objects and arrays.
 * A JSON error status or a missing required key surfaces as an exception that ends in the <err>
 * response.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.EditPolicyGroupForm.FunctionAreaBean;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.EditPolicyGroupForm.PrivilegeBean;

import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>Input:
 *
 *     	SysUser
 *     	SysPwd
 *     	LoginName
 *     	Owner
 *     	PolicyGroupNameOnly (Y/N)
 *     	Type
 *
 * Output:
 *
 *   XML result in the following format:
 *
 *   <PolicyGroups>
 *       <PolicyGroup ...>
 *           <SharedQuota .../>
 *           <PolicyControls>
 *               <PolicyControl .../>
 *           </PolicyControls>
 *           <FileSizeFilter .../>
 *           <ExcludeNetworkShare .../>
 *           <Privileges>
 *               <Privilege .../>
 *           </Privileges>
 *       </PolicyGroup>
 *   </PolicyGroups>
 * </pre>
 */
public class ListPolicyGroups extends ApiStructsAction {
	/**
	 * Key names handed to writeJSONKeys as its name set; among them is every key that the
	 * attribute writers and writePolicy read explicitly, such as EnableSharedDiskQuota,
	 * NoFunctionArea and Privileges.
	 */
	private static final String paramNames[] = { "PolicyGroupName"
			  									,"PolicyGroupID"
												,"EnableSharedDiskQuota"
												,"SharedDiskQuota"
												,"MaxQuotaPercentage"
					  							,"NoDefaultBackupSet"
												,"NoFunctionArea"
												,"ObsFunctionAreas"
												,"ObmFunctionAreas" 
												,"AcbFunctionAreas"
												,"NoGlobalFilter"
												,"EnableFileSizeFilter"
												,"FileSizeLimit"
												,"EnableExcludeNetworkShare"
												,"AcbFunctionAreaGroup"
												,"ObmFunctionAreaGroup"
												,"ObsFunctionAreaGroup"
												,"DefaultAutoLoadOBMFileNetwareBSet"
												,"DefaultEnforcementOBMFileNetwareBSet"
												,"Error"
												,"Section"
												,"NoPolicyGroups"
												,"IsNew"
												,"IsEdit"
												,"ObmFileNetwareNormalFilter"
												,"ObmFileNetwareCdpFilter"
												,"Owner"
												,"NewPolicyGroup"
												,"PrivilegeGroup"
												,"PolicyGroupId"
												,"EnableSharedBackupUser"
												,"PrivilegeGroupList"
												,"ObmFunctionAreaGroupList"
												,"ObsFunctionAreaGroupList"
												,"AcbFunctionAreaGroupList"
												,"NoPrivilege"
												,"Privileges"
												};

	/**
	 * Built once at class load from paramNames and only read afterwards.
	 */
	private static final HashSet paramNameSet = new HashSet();
	
	static {
		for (int i = 0; i < paramNames.length; i++) {
			paramNameSet.add(paramNames[i]);
		}
	}
	
	private static boolean firstCall = true;	
	private static final Object lock = new Object();
	
	/**
	 * Returns null so Struts performs no forward; the response body is written directly to the
	 * servlet output stream.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {

		// prepare the response
		response.setContentType("text/plain");

		// prepare the data output stream
		Writer res = null;

		String LoginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		ServerContext.getInstance();
		// The owner-qualified login name is used only to tag the error log entry below;
		// listPolicyGroups reads LoginName and Owner from the request again.
		LoginName = UserAccessManager.appendOwnerSuffix(LoginName, owner);
		
		try {
			res = new java.io.OutputStreamWriter(response.getOutputStream(), "UTF8");
			listPolicyGroups(request, response, res);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an "Error" status from the JSON endpoint, is logged as an API
			// service error before its message is written back as an <err> element.
			ServerContext.getSystemLog().logError("[Api][ListPolicyGroups]", e, LoginName, "", SystemLog.Type.APIServiceError);
			res.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			// Closing flushes the writer's buffered characters to the response stream; without it
			// the XML or error text could be lost.
			if (res != null) res.close();
		}
		
		return null;
	}
	
	/**
	 * Sends SysUser, SysPwd, LoginName, Owner, PolicyGroupNameOnly and Type to the JSON endpoint.
	 * The translated XML is written to res only after the whole document has been built, so a
	 * failure partway through writes no half-built XML.
	 */
	public void listPolicyGroups(HttpServletRequest request, HttpServletResponse response, Writer res) throws Exception {
		try {			
			JSONObject json = new JSONObject();
			json.put("SysUser",			request.getParameter("SysUser"));
			json.put("SysPwd",			request.getParameter("SysPwd"));
			json.put("LoginName",		request.getParameter("LoginName"));
			json.put("Owner", request.getParameter("Owner"));
			
			String tmp = request.getParameter("PolicyGroupNameOnly");
			validateBooleanParam("PolicyGroupNameOnly", tmp);
			// Only an exact "Y" selects name-only output; any other value that passes validation,
			// such as "N", gives false.
			boolean policyGroupNameOnly = "Y".equals(tmp);
			json.put("PolicyGroupNameOnly",	policyGroupNameOnly);
			json.put("Type", request.getParameter("Type"));
			
			JSONObject jsonrsp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/ListPolicyGroups.do");
			
			// A missing Status key makes getString throw JSONException, so that case also ends in
			// the caller's error handling.
			if(jsonrsp.getString("Status").equals("Error"))
				throw new Exception(jsonrsp.getString("Message"));
						
			JSONArray data = null;
			try{
				// A missing or non-array Data entry is treated as no results and yields an empty
				// <PolicyGroups></PolicyGroups> document.
				data = jsonrsp.getJSONArray("Data");
			}catch(JSONException e){
				// no data returned
			}
						
			StringBuffer xmlSb = new StringBuffer("");
			xmlSb.append("<PolicyGroups>");
			if (null != data) {
				write(xmlSb, data, policyGroupNameOnly);				
			}
			xmlSb.append("</PolicyGroups>");
			
			res.write(xmlSb.toString());
		} catch (Throwable t) {
			throw t;			
		}
	}
	
	/**
	 * In name-only mode each PolicyGroup element is written as an empty element with only ID and
	 * name attributes.
	 */
	private void write(StringBuffer sb, JSONArray data, boolean policyGroupNameOnly) {
		for (int i = 0; i < data.length(); i++) {
			JSONObject resObj = data.getJSONObject(i);

			sb.append("<PolicyGroup");
			// These attributes are appended while the start tag is still open, so they must come
			// before either "/>" or ">".
			writeRespStr(sb, resObj, "PolicyGroupID");
			writeRespStr(sb, resObj, "PolicyGroupName");
						
			if (policyGroupNameOnly) {				
				sb.append("/>");				
			} else {
				synchronized (lock) {
					if (firstCall) {
						firstCall = false;
					}
				}

				ArrayList objectPairs = new ArrayList();
				ArrayList arrayPairs = new ArrayList();
				// Writes further attributes onto the open start tag and fills objectPairs and
				// arrayPairs, which are emitted as child elements only after ">" closes the tag.
				writeJSONKeys(sb, resObj, paramNameSet, objectPairs, arrayPairs);

				sb.append(">");			
				// Fixed policy children come first, followed by every collected nested object and
				// then every nested array, each rendered by getXmlTag.
				writePolicy(resObj, sb);

				for (Iterator it = objectPairs.iterator(); it.hasNext(); ) {
					JSONRespPair pair = (JSONRespPair) it.next();
					sb.append(getXmlTag(pair.getJSONObj(), pair.getKey()));
				}
				for (Iterator it = arrayPairs.iterator(); it.hasNext(); ) {
					JSONRespPair pair = (JSONRespPair) it.next();
					sb.append(getXmlTag(pair.getJSONArray(), pair.getKey()));
				}

				sb.append("</PolicyGroup>");
			}
		}
	}
	
	private void writePolicy(JSONObject resObj, StringBuffer sb) {
		writeSharedQuota(resObj, sb);
		writePolicyControl(resObj, sb);
		writeFileSizeFilter(resObj, sb);
		writeExcludeNetworkShare(resObj, sb);
		writePrivilege(resObj, sb);
	}
	
	/**
	 * Always emitted; a missing EnableSharedDiskQuota, SharedDiskQuota or MaxQuotaPercentage key
	 * throws JSONException, which aborts the whole listing into an <err> response.
	 */
	private void writeSharedQuota(JSONObject resObj, StringBuffer sb) {
		sb.append("<SharedQuota");
		sb.append(getAttrib("Enabled", resObj.getBoolean("EnableSharedDiskQuota")));
		sb.append(getAttrib("SharedSize", resObj.getString("SharedDiskQuota")));
		sb.append(getAttrib("MaxPercentage", resObj.getString("MaxQuotaPercentage")));
		sb.append("/>");
	}
	
	/**
	 * With NoFunctionArea true nothing is written. Otherwise PolicyControls appears only when at
	 * least one of the OBS, OBM and ACB arrays has entries, and their controls are written in that
	 * order. For example, an empty OBS array, two OBM entries and a null ACB array give one
	 * PolicyControls element holding two PolicyControl elements.
	 */
	private void writePolicyControl(JSONObject resObj, StringBuffer sb) {
		if (resObj.getBoolean("NoFunctionArea")) return;
		Object[] obsFAAry	= Util.getBeanArray(resObj, FunctionAreaBean.class, "ObsFunctionAreas");
		Object[] obmFAAry	= Util.getBeanArray(resObj, FunctionAreaBean.class, "ObmFunctionAreas");
		Object[] acbFAAry	= Util.getBeanArray(resObj, FunctionAreaBean.class, "AcbFunctionAreas");

		if ((obsFAAry != null && obsFAAry.length != 0) 
	      ||(obmFAAry != null && obmFAAry.length != 0) 
	      ||(acbFAAry != null && acbFAAry.length != 0)
	      ) { 
			sb.append("<PolicyControls>");
			writeFunctionArea(obsFAAry, sb);
			writeFunctionArea(obmFAAry, sb);
			writeFunctionArea(acbFAAry, sb);
			sb.append("</PolicyControls>");
		}
		
	}
	
	/**
	 * Null or empty arrays write nothing, and entries that are not FunctionAreaBean instances are
	 * skipped silently. Each kept entry becomes one self-closing PolicyControl carrying its show
	 * and enable flags for read, write, execute and delete.
	 */
	private void writeFunctionArea(Object[] faAry, StringBuffer sb) {
		if (faAry == null || faAry.length == 0 || sb == null) return;

		for (int i = 0, len = faAry.length; i < len; i++) {
			Object obj = faAry[i];
			if (obj instanceof FunctionAreaBean) {
				FunctionAreaBean faBn = (FunctionAreaBean) obj;
				sb.append("<PolicyControl");
				sb.append(getAttrib("ID", faBn.getId()));
				sb.append(getAttrib("Name", faBn.getName()));
				sb.append(getAttrib("ShowRead", faBn.getShowRead()));
				sb.append(getAttrib("ShowWrite", faBn.getShowWrite()));
				sb.append(getAttrib("ShowExecute", faBn.getShowExecute()));
				sb.append(getAttrib("ShowDelete", faBn.getShowDelete()));
				sb.append(getAttrib("EnableRead", faBn.getEnableRead()));
				sb.append(getAttrib("EnableWrite", faBn.getEnableWrite()));
				sb.append(getAttrib("EnableExecute", faBn.getEnableExecute()));
				sb.append(getAttrib("EnableDelete", faBn.getEnableDelete()));
				sb.append("/>");
			}
		}
	}
	
	/**
	 * Both attributes are read with throwing getters, so this element is required data for every
	 * group in full mode.
	 */
	private void writeFileSizeFilter(JSONObject resObj, StringBuffer sb) {
		sb.append("<FileSizeFilter");
		sb.append(getAttrib("EnableFileSizeFilter", resObj.getBoolean("EnableFileSizeFilter")));
		sb.append(getAttrib("FileSizeLimit", resObj.getString("FileSizeLimit")));
		sb.append("/>");
	}
	
	private void writeExcludeNetworkShare(JSONObject resObj, StringBuffer sb) {
		sb.append("<ExcludeNetworkShare");
		sb.append(getAttrib("EnableExcludeNetworkShare", resObj.getBoolean("EnableExcludeNetworkShare")));
		sb.append("/>");
	}

	/**
	 * NoPrivilege true suppresses the element entirely; otherwise the Privileges wrapper is
	 * written only when the bean array is non-empty, and non-PrivilegeBean entries are skipped.
	 * Unlike PolicyControl, each Privilege carries only read and write flags.
	 */
	private void writePrivilege(JSONObject resObj, StringBuffer sb) {
		if (resObj.getBoolean("NoPrivilege")) return;
		Object[] privAry = Util.getBeanArray(resObj, PrivilegeBean.class, "Privileges");
		if (privAry != null && privAry.length != 0) {
			sb.append("<Privileges>");
			for (int i = 0, len = privAry.length; i < len; i++) {
				Object obj = privAry[i];
				if (obj instanceof PrivilegeBean) {
					PrivilegeBean privBn = (PrivilegeBean) obj;
					sb.append("<Privilege");
					sb.append(getAttrib("ID", privBn.getId()));
					sb.append(getAttrib("Name", privBn.getName()));
					sb.append(getAttrib("ShowRead", privBn.getShowRead()));
					sb.append(getAttrib("ShowWrite", privBn.getShowWrite()));
					sb.append(getAttrib("EnableRead", privBn.getEnableRead()));
					sb.append(getAttrib("EnableWrite", privBn.getEnableWrite()));
					sb.append("/>");
				}
			}
			sb.append("</Privileges>");
		}
	}
	
	private void validateType(String type) throws BackupSetException {
		if (!"system-user".equals(type) && !"backup-user".equals(type)) {
			throw new BackupSetException("[Error] Parameter Type must be system-user or backup-user");
		}
	}
}
