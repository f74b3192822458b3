package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.UserKeyBuilder;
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

/**
 * This API is for listing the backup jobs of each backup set.
 */
public class ListBackupJobs extends ApiStructsAction
{

	/**
	 * Placeholder written when the JSON action returns no backup sets.
	 */
	public static final String NOT_FOUND = "Not Found";

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will
	 * create it). Return an <code>ActionForward</code> instance describing where and how control should be forwarded, or
	 * <code>null</code> if the response has already been completed.
	 * 
	 * @param mapping The ActionMapping used to select this instance.
	 * @param actionform The ActionForm bean for this request (if any).
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 * @return The forward to be used.
	 */
	@SneakyThrows
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm actionform,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		// set content type header
		response.setContentType("text/plain");
		Writer writer = null;

		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		// Built before the try block so the catch can log against this user.
		String user = UserKeyBuilder.appendAdminSuffix(loginName, owner);

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			listBackupJob(request, response, writer, loginName, owner);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:ListBackupJobs]", ex, user, "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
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

	private void listBackupJob(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner) throws Exception
	{
		// Use json API to get result
		JSONObject jReq = new JSONObject();
		jReq.put("SysUser", request.getParameter("SysUser"));
		jReq.put("SysPwd", request.getParameter("SysPwd"));
		jReq.put("LoginName", loginName);
		jReq.put("Owner", owner);
		// Cdp and SkipEmpty accept "Y" in either case; any other value sends false.
		jReq.put("Cdp", "Y".equalsIgnoreCase(request.getParameter("Cdp")));
		jReq.put("SkipEmpty", "Y".equalsIgnoreCase(request.getParameter("SkipEmpty")));

		JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/ListBackupJobs.do");
		if (jResp.getString("Status").equals("Error"))
		{
			throw new Exception(jResp.getString("Message"));
		}

		StringBuffer sb = new StringBuffer("");
		sb.append("<BackupSets>");

		JSONArray jList = null;
		try {
			// A missing or non-array Data field is treated as no backup sets.
			jList = jResp.getJSONArray("Data");
		} catch (JSONException e) {}
		if (jList != null && jList.length() > 0)
		{
			for (int i = 0; i < jList.length(); i++)
			{
				JSONObject jData = jList.getJSONObject(i);
				// getString throws if an entry lacks BackupSetID, which fails the whole request
				// with an err reply.
				sb.append("<BackupSet ID=\"" + jData.getString("BackupSetID") + "\" >");

				JSONArray jJobList = null;
				try {
					// A set without a BackupJob array still gets an empty BackupSet element.
					jJobList = jData.getJSONArray("BackupJob");
				} catch (JSONException e) {}

				for (int ii = 0; jJobList != null && ii < jJobList.length(); ii++)
				{
					sb.append("<BackupJob");
					// Each job entry is read as a plain string holding the job ID.
					sb.append(getAttrib("ID", jJobList.getString(ii)));
					sb.append(" />");
				}

				sb.append("</BackupSet>");
			}
		}
		else
		{
			// With no sets, a single placeholder attribute carrying NOT_FOUND is written instead
			// of any BackupSet element.
			sb.append(getAttrib("BackupSet ID", NOT_FOUND));
		}

		sb.append("</BackupSets>");
		writer.write(sb.toString());
	}
}
