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
import org.json.JSONObject;

/**
 * This API is for listing backup set(s).
 */
public class ListBackupSets extends ApiStructsAction
{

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

			listBackupSets(request, response, writer, loginName, owner);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:ListBackupSets]", ex, user, "", SystemLog.Type.APIServiceError);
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

	private void listBackupSets(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner) throws Exception
	{
		// Use json API to get result
		JSONObject jReq = new JSONObject();
		jReq.put("SysUser", request.getParameter("SysUser"));
		jReq.put("SysPwd", request.getParameter("SysPwd"));
		jReq.put("LoginName", loginName);
		jReq.put("Owner", owner);

		JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/ListBackupSets.do");
		// An Error status becomes an exception whose Message execute writes as the err reply.
		if (jResp.getString("Status").equals("Error"))
		{
			throw new Exception(jResp.getString("Message"));
		}

		// Data is required here: getJSONArray throws when it is missing, giving an err reply,
		// while an empty array yields an empty BackupSets element.
		JSONArray jList = jResp.getJSONArray("Data");
		StringBuffer sb = new StringBuffer("");
		sb.append("<BackupSets>");
		for (int i = 0; i < jList.length(); i++)
		{
			JSONObject jData = jList.getJSONObject(i);

			sb.append("<BackupSet");
			// ID, Name and Type are written as attributes in this order for every entry.
			writeRespStr(sb, jData, "ID");
			writeRespStr(sb, jData, "Name");
			writeRespStr(sb, jData, "Type");
			sb.append(" />");
		}

		sb.append("</BackupSets>");
		writer.write(sb.toString());
	}
}
