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
import org.json.JSONObject;

/**
 * A API for launch a list all backup sets for the specified account.
 */
public class ListBackupSets extends ApiStructsAction
{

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

		final String ownerKey = ServerContext.getUserAccessManager().getOwnerKey(loginName, ownerType);

		try
		{
			outStream = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			listBackupSets(request, response, outStream, loginName, ownerType);
			return null;
		}

		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException("[Api][ListBackupSets]", e, ownerKey, "", Type.APIServiceError);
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
	 * 
	 * Main process to call the ListBackupSets.do
	 * 
	 * @param request HttpServletRequest that contains caller's HTTP request.
	 * @param response HttpServletResponse that represents caller's HTTP response.
	 * @param outStream Writer to response.
	 * @param loginName Login name supplied by user.
	 * @param ownerType Owner type supplied by user.
	 * @throws Exception Fail to call the API, parse JSON or write the response.
	 */
	private void listBackupSets(HttpServletRequest request, HttpServletResponse response, Writer outStream, String loginName,
			String ownerType) throws Exception
	{
		// prepare JSONObject for request and response
		JSONObject jsonReq = new JSONObject();
		JSONObject jsonResp;
		String jsAPI = "/api/json/ListBackupSets.do";

		// pass parameters to jsonReq
		jsonReq.put("SysUser", request.getParameter("SysUser"));
		jsonReq.put("SysPwd", request.getParameter("SysPwd"));
		jsonReq.put("LoginName", loginName);
		jsonReq.put("Owner", ownerType);

		jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, jsAPI);

		// handle error
		if (jsonResp.getString("Status").equals("Error"))
		{
			throw new Exception(jsonResp.getString("Message"));
		}

		JSONArray ja = jsonResp.getJSONArray("Data");

		// output response in <BackupSets> XML
		StringBuffer outputBuffer = new StringBuffer("");

		outputBuffer.append("<BackupSets>");

		JSONObject jo;
		for (int i = 0; i < ja.length(); i++)
		{
			jo = ja.getJSONObject(i);
			outputBuffer.append("<BackupSet");
			writeRespStr(outputBuffer, jo, "ID");
			writeRespStr(outputBuffer, jo, "Name");
			writeRespStr(outputBuffer, jo, "Type");
			outputBuffer.append(" />");
		}
		outputBuffer.append("</BackupSets>");

		outStream.write(outputBuffer.toString());
	}
}
