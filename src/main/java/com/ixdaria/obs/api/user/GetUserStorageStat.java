/*
 * Serves a user storage-statistics request by forwarding the caller's credentials, the user key
 * and YearMonth to the internal JSON GetUserStorageStat endpoint and rewriting the reply as
 * XML-like UTF-8 text. execute opens the writer and hands off to getStatistics; any exception is
 * logged, printed and written as an err element, and the writer is closed in finally. The reply's
 * Data object is turned into a Statistics element of average attributes with one Storage child for
 * each entry in its Storage array.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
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

public class GetUserStorageStat extends ApiStructsAction
{
	/**
	 * The method serves a request for information about a user storage statistics. All responses
	 * are written using the output stream.
	 * 
	 * @param am
	 *        the action mapping.
	 * @param form
	 *        the form bean.
	 * @param request
	 *        the servlet request.
	 * @param response
	 *        the servlet response.
	 * @return ActionForward null
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping am, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer writer = null;
		String loginName = null;
		String owner = null;

		loginName = request.getParameter("LoginName");
		owner = request.getParameter("Owner");

		// The combined name is used only as the user field of the error log entry.
		String username = UserKeyBuilder.appendAdminSuffix(loginName, owner);

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			getStatistics(request, response, writer, loginName, owner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetUser]",
				e, username, "", SystemLog.Type.APIServiceError);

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

	/***
	 * Get the user statistics.
	 * 
	 * @param loginName
	 * @param owner
	 */
	private void getStatistics(HttpServletRequest request, HttpServletResponse response,
		Writer writer, String loginName, String owner)
		throws Exception
	{
		//get user from the JSON service
		JSONObject reqJSON = new JSONObject();
		reqJSON.put("SysUser", request.getParameter("SysUser"));
		reqJSON.put("SysPwd", request.getParameter("SysPwd"));
		reqJSON.put("LoginName", loginName);
		reqJSON.put("Owner", owner);

		// Passed through as given and echoed in the output; when the parameter is absent,
		// org.json's put with a null value leaves the key out of the request.
		String yearMonth = request.getParameter("YearMonth");
		reqJSON.put("YearMonth", yearMonth);

		JSONObject respJSON = Util.getJSONResponse(ContextListener.getServletContext(),
			request, response, reqJSON, "/api/json/GetUserStorageStat.do");

		// An error status becomes an exception whose message execute writes inside an err element.
		if (respJSON.getString("Status").equals("Error"))
		{
			throw new Exception(respJSON.getString("Message"));
		}

		JSONObject stat = null;

		// A reply without Data leaves stat null, and write then emits an empty Statistics element.
		try
		{
			stat = respJSON.getJSONObject("Data");
		}
		catch (JSONException ex)
		{
			//some response may not have the Data
		}

		write(writer, stat, yearMonth);
	}

	/**
	 * Builds the whole element in a buffer and writes it once at the end, so a JSONException
	 * raised partway through, such as a missing Storage array, puts no partial element on the
	 * writer before the err text.
	 */
	private void write(Writer writer, JSONObject stat, String yearMonth)
		throws IOException
	{
		StringBuffer buf = new StringBuffer("");

		if (stat != null)
		{
			buf.append("<Statistics");
			// Echoes the requested YearMonth rather than any value from the reply.
			buf.append(getAttrib("YearMonth", yearMonth));
			writeRespStr(buf, stat, "AvgDataSize");
			writeRespStr(buf, stat, "AvgDataRawSize");
			writeRespStr(buf, stat, "AvgDataUncompressed");
			writeRespStr(buf, stat, "AvgDataRawUncompressed");
			writeRespStr(buf, stat, "AvgDataNo");

			writeRespStr(buf, stat, "AvgRetainSize");
			writeRespStr(buf, stat, "AvgRetainRawSize");
			writeRespStr(buf, stat, "AvgRetainUncompressed");
			writeRespStr(buf, stat, "AvgRetainRawUncompressed");
			writeRespStr(buf, stat, "AvgRetainNo");

			writeRespStr(buf, stat, "AvgUploadSize");
			writeRespStr(buf, stat, "AvgUploadRawSize");
			writeRespStr(buf, stat, "AvgUploadUncompressed");
			writeRespStr(buf, stat, "AvgUploadRawUncompressed");
			writeRespStr(buf, stat, "AvgUploadNo");

			writeRespStr(buf, stat, "AvgTotalStorageSize");
			writeRespStr(buf, stat, "AvgTotalStorageRawSize");
			writeRespStr(buf, stat, "AvgTotalStorageUncompressed");
			writeRespStr(buf, stat, "AvgTotalStorageRawUncompressed");
			writeRespStr(buf, stat, "AvgTotalStorageNo");
			// Closes the start tag so the Storage entries become its children.
			buf.append(">");

			write(stat, buf);
			buf.append("</Statistics>");
		}
		else
		{
			buf.append("<Statistics />");
		}

		writer.write(buf.toString());
	}

	/**
	 * Requires a Storage array in stat; if it is absent, getJSONArray throws and the exception
	 * reaches execute. Each entry becomes a self-closing Storage element holding Date and then the
	 * Data, Retain, Upload and TotalStorage groups of five keys each; an empty array gives a
	 * Statistics element with no children.
	 */
	private void write(JSONObject stat, StringBuffer buf)
	{
		JSONArray storages = stat.getJSONArray("Storage");
		for (int i = 0; i < storages.length(); i++)
		{
			JSONObject storage = storages.getJSONObject(i);

			buf.append("<Storage");
			writeRespStr(buf, storage, "Date");

			writeRespStr(buf, storage, "DataSize");
			writeRespStr(buf, storage, "DataRawSize");
			writeRespStr(buf, storage, "DataUncompressed");
			writeRespStr(buf, storage, "DataRawUncompressed");
			writeRespStr(buf, storage, "DataNo");

			writeRespStr(buf, storage, "RetainSize");
			writeRespStr(buf, storage, "RetainRawSize");
			writeRespStr(buf, storage, "RetainUncompressed");
			writeRespStr(buf, storage, "RetainRawUncompressed");
			writeRespStr(buf, storage, "RetainNo");

			writeRespStr(buf, storage, "UploadSize");
			writeRespStr(buf, storage, "UploadRawSize");
			writeRespStr(buf, storage, "UploadUncompressed");
			writeRespStr(buf, storage, "UploadRawUncompressed");
			writeRespStr(buf, storage, "UploadNo");

			writeRespStr(buf, storage, "TotalStorageSize");
			writeRespStr(buf, storage, "TotalStorageRawSize");
			writeRespStr(buf, storage, "TotalStorageUncompressed");
			writeRespStr(buf, storage, "TotalStorageRawUncompressed");
			writeRespStr(buf, storage, "TotalStorageNo");
			buf.append(" />");
		}
	}
}
