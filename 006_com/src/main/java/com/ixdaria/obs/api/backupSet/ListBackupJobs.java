package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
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
 * A API for launch a list backup sets and the backup jobs related to supplied login name.
 */

public class ListBackupJobs extends ApiStructsAction
{
	public static final String NOT_FOUND = "Not Found";

	/*
	 * (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 * org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		response.setContentType("text/plain");
		Writer outStream = null;

		// get params
		final String loginName = request.getParameter("LoginName");
		final String owner = request.getParameter("Owner");

		final String ownerKey = ServerContext.getUserAccessManager().getOwnerKey(loginName, owner);

		try
		{
			outStream = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			listBackupJob(request, response, outStream, loginName, owner);
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException("[Api][ListBackupJobs]", e, ownerKey, "", Type.APIServiceError);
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
	 * Main process to call the ListBackupJobs.do
	 * @param request HttpServletRequest that contains caller's HTTP request.
	 * @param response HttpServletResponse that represents caller's HTTP response.
	 * @param outStream Writer to response.
	 * @param loginName Login name supplied by user.
	 * @param owner Owner type supplied by user.
	 * @throws Exception Fail to call the API, parse JSON or write the response.
	 */
	private void listBackupJob(HttpServletRequest request, HttpServletResponse response, Writer outStream, final String loginName,
			final String owner) throws Exception
	{
		// prepare JSONObject for request and response
		JSONObject jsonReq = new JSONObject();
		JSONObject jsonResp;
		String jsAPI = "/api/json/ListBackupJobs.do";

		// pass parameters to jsonReq
		jsonReq.put("SysUser", request.getParameter("SysUser"));
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		jsonReq.put("LoginName", loginName);
		jsonReq.put("Owner", owner);
		jsonReq.put("Cdp", "Y".equalsIgnoreCase(request.getParameter("Cdp")));
		jsonReq.put("SkipEmpty", "Y".equalsIgnoreCase(request.getParameter("SkipEmpty")));

		jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, jsAPI);

		// handle error
		if (jsonResp.getString("Status").equals("Error"))
		{
			throw new Exception(jsonResp.getString("Message"));
		}

		// output response in <BackupSets> XML
		StringBuffer outputBuffer = new StringBuffer("");

		outputBuffer.append("<BackupSets>");

		JSONArray ja = null;
		try
		{
			ja = jsonResp.getJSONArray("Data");
		}
		catch (JSONException e)
		{
			// ja is null
		}

		if (ja != null && ja.length() > 0)
		{
			for (int i = 0; i < ja.length(); i++)
			{
				JSONObject jo = ja.getJSONObject(i);

				String backupSetID = jo.getString("BackupSetID");
				outputBuffer.append("<BackupSet ID=\"" + escapeXmlAttr(backupSetID) + "\" >");
				JSONArray backupJob = null;
				try
				{
					backupJob = jo.getJSONArray("BackupJob");

				}
				catch (JSONException e)
				{
					// backupJob is null
				}
				for (int j = 0; backupJob != null && j < backupJob.length(); j++)
				{
					outputBuffer.append("<BackupJob");
					outputBuffer.append(getAttrib("ID", backupJob.getString(j)));
					outputBuffer.append(" />");
				}
				outputBuffer.append("</BackupSet>");
			}
		}
		else
		{
			outputBuffer.append(getAttrib("BackupSet ID", NOT_FOUND));
		}

		outputBuffer.append("</BackupSets>");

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
