package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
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

/**
 * API to list the backup job mode of the backup jobs on a given date for the specified account.
 */
public class ListBackupJobMode extends ApiStructsAction
{

	final public static String REQUIRED_FIELD = "It is a required field when parameter \"BackupSetID\" is given.";

	/*
	 * (non-Javadoc)
	 * @see
	 * org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		response.setContentType("text/plain");
		Writer outStream = null;

		// get params
		String loginName = request.getParameter("LoginName");
		String ownerType = request.getParameter("Owner");

		String ownerKey = ServerContext.getUserAccessManager().getOwnerKey(loginName, ownerType);

		String backupSetID = request.getParameter("BackupSetID");
		try
		{
			outStream = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			if (backupSetID == null || "".equals(backupSetID))
			{
				loginName = getValidLoginName(loginName, false);
			}
			else
			{
				loginName = getValidLoginName(loginName, true, REQUIRED_FIELD);
			}
			validateOwner(ownerType);
			listBackupJobMode(request, response, outStream, loginName, ownerType, backupSetID);
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException("[Api][ListBackupJobMode]", e, ownerKey, "", Type.APIServiceError);
			outStream.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			return null;
		}
		finally
		{
			if (outStream != null)
			{
				outStream.close();
			}
		}

	}

	/**
	 * Main process to call the ListBackupJobMode.do
	 * @param request HttpServletRequest that contains caller's HTTP request.
	 * @param response HttpServletResponse that represents caller's HTTP response.
	 * @param outStream Writer to response.
	 * @param loginName Login name supplied by user.
	 * @param ownerType Owner type supplied by user.
	 * @param backupSetID Target backup set ID.
	 * @throws Exception Fail to call the API, parse JSON or write the response.
	 */
	private void listBackupJobMode(HttpServletRequest request, HttpServletResponse response, Writer outStream, String loginName,
			String ownerType, String backupSetID) throws Exception
	{
		// prepare JSONObject for request and response
		JSONObject jsonReq = new JSONObject();
		JSONObject jsonResp;
		String jsAPI = "/api/json/ListBackupJobMode.do";

		// pass parameters to jsonReq
		jsonReq.put("SysUser", request.getParameter("SysUser"));
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		jsonReq.put("LoginName", loginName);
		jsonReq.put("Owner", ownerType);
		
		String backupDate = request.getParameter("BackupDate");
		jsonReq.put("BackupDate", backupDate);
		jsonReq.put("BackupSetID", backupSetID);

		jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, jsAPI);

		// handle error
		if (jsonResp.getString("Status").equals("Error"))
		{
			throw new Exception(jsonResp.getString("Message"));
		}
		
		StringBuffer outputBuffer = new StringBuffer("");

		outputBuffer.append("<BackupJobs BackupDate=\"" + escapeXmlAttr(backupDate) + "\" >");

		JSONArray ja = null;
		try
		{
			ja = jsonResp.getJSONArray("Data");
		}
		catch (JSONException e)
		{
			// ja is null
		}

		if (ja == null || ja.length() == 0)
		{
			throw new BackupSetException("[Error] No Backup Job on that day");
		}

		JSONObject jo = null;
		for (int i = 0; i < ja.length(); i++)
		{
			jo = ja.getJSONObject(i);
			if (jo != null)
			{
				outputBuffer.append("<BackupJob");
				writeRespStr(outputBuffer, jo, "ID");
				writeRespStr(outputBuffer, jo, "LoginName");
				writeRespStr(outputBuffer, jo, "Owner");
				writeRespStr(outputBuffer, jo, "UserId");
				writeRespStr(outputBuffer, jo, "StartTime");
				writeRespStr(outputBuffer, jo, "EndTime");
				writeRespStr(outputBuffer, jo, "BackupSetID");
				writeRespStr(outputBuffer, jo, "BackupSetName");
				writeRespStr(outputBuffer, jo, "BackupJobMode");
				outputBuffer.append("/>");
			}
		}
		outputBuffer.append("</BackupJobs>");

		outStream.write(outputBuffer.toString());
	}

	private static String escapeXmlAttr(String value)
	{
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
