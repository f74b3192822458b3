/*
 * Returns one user's storage statistics for a requested YearMonth as a <Statistics> element.
 * execute opens a UTF-8 writer and calls getStatistics. getStatistics forwards SysUser, SysPwd,
 * LoginName, Owner and YearMonth to /api/json/GetUserStorageStat.do and turns a Status of "Error"
 * into an exception. The first write overload renders the reply's averages as attributes, and the
 * second adds one <Storage> child per entry of its Storage array. Failures are logged and written
 * as an <err> element.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserStorageStat
	extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
		
			HttpServletRequest request,
			HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer writer = null;
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		ServerContext.getInstance();
		String user = UserAccessManager.appendOwnerSuffix(loginName, owner);
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			getStatistics(request, response, writer, loginName, owner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemManager().logException("[Api][GetUser]", e, user, "", SystemLog.Type.APIServiceError);
			// The client sees only the exception message inside <err>, while the stack trace goes
			// to standard error.
			writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {e.getMessage()}));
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

	@SneakyThrows
	private void getStatistics(
			HttpServletRequest request,
			HttpServletResponse response,
			Writer writer,
			String loginName,
			String owner)
	{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("SysUser", request.getParameter("SysUser"));
			jsonRequest.put("SysPwd", request.getParameter("SysPwd"));
			jsonRequest.put("LoginName", loginName);
			jsonRequest.put("Owner", owner);
			// YearMonth is passed through unchanged, and the output echoes this request value, not
			// anything from the reply.
			String yearMonth = request.getParameter("YearMonth");
			jsonRequest.put("YearMonth", yearMonth);

			JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonRequest, "/api/json/GetUserStorageStat.do");
			if (jsonResponse.getString("Status").equals("Error"))
			{
				throw new Exception(jsonResponse.getString("Message"));
			}
			JSONObject jsonData = null;
			// A missing or non-object Data leaves jsonData null, which write renders as an empty
			// <Statistics /> element rather than an error.
			try
			{
				jsonData = (JSONObject) jsonResponse.getJSONObject("Data");
			}
			catch (JSONException ex)
			{
			}

			write(writer, jsonData, yearMonth);
	}

	/**
	 * Builds the whole element in a buffer and writes it once, so a failure while reading the
	 * reply leaves no partial statistics output.
	 */
	private void write(Writer writer, JSONObject jsonData, String yearMonth)
		throws IOException
	{
		StringBuffer data = new StringBuffer("");
		if (jsonData != null)
		{
			data.append("<Statistics");
			data.append(getAttrib("YearMonth", yearMonth));
			// Twelve average values are copied from the reply by key, each through writeRespStr.
			writeRespStr(data, jsonData, "AvgDataSize");
			writeRespStr(data, jsonData, "AvgDataRawSize");
			writeRespStr(data, jsonData, "AvgDataNo");
			writeRespStr(data, jsonData, "AvgRetainSize");
			writeRespStr(data, jsonData, "AvgRetainRawSize");
			writeRespStr(data, jsonData, "AvgRetainNo");
			writeRespStr(data, jsonData, "AvgUploadSize");
			writeRespStr(data, jsonData, "AvgUploadRawSize");
			writeRespStr(data, jsonData, "AvgUploadNo");
			writeRespStr(data, jsonData, "AvgTotalStorageSize");
			writeRespStr(data, jsonData, "AvgTotalStorageRawSize");
			writeRespStr(data, jsonData, "AvgTotalStorageNo");
			data.append(">");
			// The nested call needs a Storage array; without it getJSONArray throws and the
			// request ends in <err> instead of a partial element.
			write(jsonData, data);
			data.append("</Statistics>");
		}
		else
		{
			data.append("<Statistics />");
		}
		writer.write(data.toString());
	}

	private void write(JSONObject jsonData, StringBuffer data)
	{
		JSONArray jsonArray = jsonData.getJSONArray("Storage");
		// An empty array yields an opening and closing Statistics pair with no children. Otherwise
		// each entry becomes one self-closing <Storage> element carrying its date and its data,
		// retention, upload and total storage figures.
		for (int i = 0; i < jsonArray.length(); i++)
		{
			JSONObject storageDetail = jsonArray.getJSONObject(i);
			data.append("<Storage");
			writeRespStr(data, storageDetail, "Date");
			writeRespStr(data, storageDetail, "DataSize");
			writeRespStr(data, storageDetail, "DataRawSize");
			writeRespStr(data, storageDetail, "DataNo");
			writeRespStr(data, storageDetail, "RetainSize");
			writeRespStr(data, storageDetail, "RetainRawSize");
			writeRespStr(data, storageDetail, "RetainNo");
			writeRespStr(data, storageDetail, "UploadSize");
			writeRespStr(data, storageDetail, "UploadRawSize");
			writeRespStr(data, storageDetail, "UploadNo");
			writeRespStr(data, storageDetail, "TotalStorageSize");
			writeRespStr(data, storageDetail, "TotalStorageRawSize");
			writeRespStr(data, storageDetail, "TotalStorageNo");
			data.append(" />");
		}
	}
}
