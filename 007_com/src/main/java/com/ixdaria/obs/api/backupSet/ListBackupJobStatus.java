/*
 * Serves a day's backup job statuses as XML text. execute opens a UTF-8 writer on the response.
 * listBackupJobStatus checks the caller, either by the IMC handshake or by the system password,
 * forwards the request parameters as JSON to the internal JSON endpoint, and turns the reply into
 * a BackupJobs document with writeRecords. Failures become <err> text. A day with no jobs becomes
 * an empty BackupJobs element carried by JSONApiInfoExpt.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.RequestHook;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.json.JSONApiInfoExpt;
import com.ixdaria.obs.api.www.ImcRequestHandler;
import com.ixdaria.obs.api.www.ImcRequestHandler$ImcSeqIncorrectExpt;
import com.ixdaria.obs.core.DebugFlags;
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

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This API is for listing details of each backup job status for a particular day.
 */
public class ListBackupJobStatus extends ApiStructsAction
{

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
		if (DebugFlags.debugMemoryUsage)
		{
			Runtime rt = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + String.format("[API:ListBackupJobStatus](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + request.getQueryString());
		}

		// set content type header
		response.setContentType("text/plain");
		Writer writer = null;

		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		// The combined user key is only used to tag the log entries written by the catch blocks.
		String user = UserKeyBuilder.appendAdminSuffix(loginName, owner);

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			listBackupJobStatus(request, response, writer, loginName, owner);
		}
		catch (ImcRequestHandler$ImcSeqIncorrectExpt imcEx)
		{
			// The error byte goes straight to the raw stream, while the <err> text goes through
			// the writer, so an IMC caller reads the status byte ahead of the message.
			response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
			writer.write(MessageFormat.format("<err>{0}</err>", imcEx.getMessage()));
		}
		catch (DbsException de)
		{
			ServerConfig.getSystemLogger().logError("[API:ListBackupJobStatus]", de, user, "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", de.getMessage()));
		}
		catch (JSONApiInfoExpt infoEx)
		{
			// A day with no jobs is logged at info level, not as an error. Its getInfoMsg payload,
			// an empty BackupJobs element, becomes the response body, so the caller still gets
			// well-formed XML rather than <err>.
			ServerConfig.getSystemLogger().logInfo("[API:ListBackupJobStatus]" + infoEx.getMessage(), user, "", SystemLog.Type.APIServiceInfo);
			writer.write(infoEx.getInfoMsg());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:ListBackupJobStatus]", ex, user, "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
		}
		finally
		{
			// Closing the writer flushes its buffered text to the response, so text written
			// through it may not reach the client without this close.
			if (writer != null)
			{
				writer.close();
			}

			if (DebugFlags.debugMemoryUsage)
			{
				Runtime rt = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " + String.format("[API:ListBackupJobStatus](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + request.getQueryString());
			}
		}

		// Returning null tells Struts the response is already complete and no forward is needed.
		return null;
	}

	private void listBackupJobStatus(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner) throws Exception
	{
		// The imc flag is compared case-insensitively, whereas Cdp below uses equals, so only an
		// uppercase "Y" turns Cdp on.
		boolean isImc = "Y".equalsIgnoreCase(request.getParameter("imc"));
		HttpServletRequest httpRequest = request;
		if (isImc)
		{
			RequestHook rhook = new RequestHook();
			// Only BackupDate is read from the request returned by verifySystemLogin; every other
			// parameter comes from the original request.
			httpRequest = ImcRequestHandler.verifySystemLogin(request, rhook);
			// The OK byte is sent once verification returns, before the JSON call runs. A later
			// failure then appends its error output after it.
			response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
		}
		else
		{
			checkSysPwd(request, isImc);
		}

		// Use json API to get result
		JSONObject jReq = new JSONObject();
		jReq.put("SysUser", request.getParameter("SysUser"));
		jReq.put("SysPwd", request.getParameter("SysPwd"));
		jReq.put("LoginName", loginName);
		jReq.put("Owner", owner);
		boolean isCdp = "Y".equals(request.getParameter("Cdp"));
		jReq.put("Cdp", isCdp);
		String backupDate = httpRequest.getParameter("BackupDate");
		jReq.put("BackupDate", backupDate);
		jReq.put("imc", isImc);

		// The internal JSON action is called with the same request and response objects.
		JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/ListBackupJobStatus.do");
		if (jResp.getString("Status").equals("Error"))
		{
			throw new Exception(jResp.getString("Message"));
		}

		// An OK status that carries a Message is treated as "no jobs", the same outcome as an
		// empty Data array in writeRecords.
		if (jResp.getString("Status").equals("OK") && jResp.has("Message"))
		{
			JSONApiInfoExpt infoEx = new JSONApiInfoExpt("No Backup Job on that day", "<BackupJobs BackupDate=\"" + escapeXmlAttr(backupDate) + "\" ></BackupJobs>");
			throw infoEx;
		}

		// The whole document is built in memory before it reaches the writer, so a failure in
		// writeRecords leaves no partial BackupJobs output.
		StringBuffer sb = new StringBuffer("");
		sb.append("<BackupJobs BackupDate=\"" + escapeXmlAttr(backupDate) + "\" >");

		JSONArray jList = jResp.getJSONArray("Data");
		writeRecords(jList, sb, backupDate);

		sb.append("</BackupJobs>");
		writer.write(sb.toString());
	}

	private void writeRecords(JSONArray jList, StringBuffer sb, String backupDate) throws Exception
	{
		// A null or empty Data array is turned into the info exception, not an empty element list.
		if (jList == null || jList.length() == 0)
		{
			JSONApiInfoExpt infoEx = new JSONApiInfoExpt("No Backup Job on that day", "<BackupJobs BackupDate=\"" + escapeXmlAttr(backupDate) + "\" ></BackupJobs>");
			throw infoEx;
		}

		for (int i = 0; i < jList.length(); i++)
		{
			JSONObject jData = jList.getJSONObject(i);

			sb.append("<BackupJob");

			writeRespStr(sb, jData, "ID");
			writeRespStr(sb, jData, "LoginName");
			writeRespStr(sb, jData, "Owner");
			writeRespStr(sb, jData, "UserId");
			writeRespStr(sb, jData, "StartTime");
			writeRespStr(sb, jData, "EndTime");

			writeRespStr(sb, jData, "BackupJobStatus");
			writeRespStr(sb, jData, "BackupSetID");
			writeRespStr(sb, jData, "BackupSetName");
			// UploadSize is the only attribute written through writeRespLong, not writeRespStr.
			writeRespLong(sb, jData, "UploadSize");
			writeRespStr(sb, jData, "RunVersion");
			
			// Records without database entries report virtual machines instead
			String successKey;
			String missedKey;
			// If a record has either database key, both database attributes are requested.
			// Otherwise both virtual machine attributes are. For example, a record with only
			// MissedDatabase still requests SuccessDatabase and MissedDatabase.
			if(jData.has("SuccessDatabase") || jData.has("MissedDatabase")){
				successKey = "SuccessDatabase";
				missedKey = "MissedDatabase";
			} else	{
				successKey = "SuccessVirtualMachine";
				missedKey = "MissedVirtualMachine";
			}
			writeRespStr(sb, jData, successKey);
			writeRespStr(sb, jData, missedKey);
			writeRespStr(sb, jData, "SuccessPublicFolder");
			writeRespStr(sb, jData, "MissedPublicFolder");
			writeRespStr(sb, jData, "DestinationID");

			sb.append("/>");
		}
	}

	private static String escapeXmlAttr(String value)
	{
		// String.valueOf turns a null date into "null". The ampersand is replaced first so later
		// entities are not escaped twice, for example a<"b becomes a&lt;&quot;b.
		return String.valueOf(value)
			.replace("&", "&amp;")
			.replace("<", "&lt;")
			.replace(">", "&gt;")
			.replace("\"", "&quot;")
			.replace("'", "&apos;");
	}
}
